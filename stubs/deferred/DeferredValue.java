// Stand-in for Firebase components' Deferred (com.google.firebase.inject.Deferred), renamed in the app:
// Handler is told once the value is available.
package deferred;

public final class DeferredValue {
    private DeferredValue() {
    }

    public interface Handler {
        void onAvailable(ValueProvider provider);
    }
}
