// Stand-in for Firebase components' Deferred (com.google.firebase.inject.Deferred), renamed in the
// app's inject package: a value that may become available later. Handler is its DeferredHandler, told
// once the provider is there.
package inject;

public interface Deferred<T> {
    void whenAvailable(Handler<T> handler);

    interface Handler<T> {
        void handle(ValueProvider<T> provider);
    }
}
