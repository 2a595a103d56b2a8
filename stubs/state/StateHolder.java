// Stand-in for a library state holder the app's merged runnables read (renamed in the app's state
// package; its origin is not known): the current state that StateListeners are told.
package state;

public class StateHolder {
    public volatile Object state;
}
