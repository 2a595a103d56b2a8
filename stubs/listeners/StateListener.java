// Stand-in for a library listener the app's merged runnables call (renamed in the app's listeners
// package; its origin is not known): it is told a holder's current state.
package listeners;

public interface StateListener {
    void onStateChanged(Object state);
}
