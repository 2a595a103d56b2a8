// Stand-in for a datatransport callback type (renamed in the app): the SDK only keeps its listeners,
// so the type has no members here.
package events;

public final class EventChannel {
    private EventChannel() {}

    public interface Listener {
    }
}
