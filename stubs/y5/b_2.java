// Stand-in for datatransport's SynchronizationGuard (transport-runtime) under its obfuscated name
// (y5.b_2): a_2 is its CriticalSection, the code run under the guard.
package y5;

public final class b_2 {
    private b_2() {
    }

    public interface a_2 {
        Object execute();
    }
}
