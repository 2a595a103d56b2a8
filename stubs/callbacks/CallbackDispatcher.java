// Stand-in for the dispatcher of a library callback registry (renamed in the app's callbacks package;
// its origin is not known), which the app's merged runnables only name: state is its dispatch state,
// 0 while idle.
package callbacks;

public final class CallbackDispatcher {
    public static volatile int state;
}
