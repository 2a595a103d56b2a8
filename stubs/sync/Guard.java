// Stand-in for datatransport's SynchronizationGuard (transport-runtime), renamed in the app: Section is
// the code run under the guard.
package sync;

public final class Guard {
    private Guard() {
    }

    public interface Section {
        Object execute();
    }
}
