// Stand-in for Firebase components' Provider (com.google.firebase.inject.Provider), renamed in the app:
// gives a component.
package deferred;

public interface ComponentProvider {
    Object get();
}
