// Stand-in for a library callback registry the app's merged runnables use (renamed in the app's
// callbacks package; its origin is not known): Callback is something waiting on it, and
// DefaultCallback runs its action when onComplete tells it the work is done.
package callbacks;

public final class CallbackRegistry {
    private CallbackRegistry() {}

    public interface Callback {
    }

    public static class DefaultCallback implements Callback {
        private final Runnable action;

        public DefaultCallback(Runnable action) {
            this.action = action;
        }

        public void onComplete() {
            action.run();
        }
    }
}
