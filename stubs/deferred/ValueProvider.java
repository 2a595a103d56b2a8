// Stand-in for Firebase components' Provider (com.google.firebase.inject.Provider), renamed in the app:
// gives the deferred value.
package deferred;

public interface ValueProvider {
    Object get();
}
