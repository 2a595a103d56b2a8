// Stand-in for the no-op handler Firebase components hold before a deferred component's real handler
// is set (OptionalProvider's NOOP_HANDLER), renamed in the app: until then, a provider is only queued
// by its owner, so this handler has nothing to do with it.
package deferred;

public final class PlaceholderHandler implements DeferredHandler {
    @Override
    public void handle(ComponentProvider provider) {
        // Nothing to do: the owner queues the provider for the real handler.
    }
}
