// Stand-in for Firebase components' Deferred.DeferredHandler (com.google.firebase.inject), renamed in
// the app: told when a component that was deferred becomes available.
package deferred;

public interface DeferredHandler {
    void handle(ComponentProvider provider);
}
