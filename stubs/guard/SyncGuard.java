// Stand-in for datatransport's SynchronizationGuard (renamed in the app): only its CriticalSection type,
// the work run while the event store is locked.
package guard;

public final class SyncGuard {
    private SyncGuard() {}

    public interface CriticalSection<T> {
        T execute();
    }
}
