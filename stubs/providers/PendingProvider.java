// Stand-in for Firebase components' OptionalProvider (com.google.firebase.components), renamed in the
// app's providers package: a provider whose value is set once later. Until then it hands out null and
// keeps the handler waiting for it; delegate is NOT_PROVIDED until set.
package providers;

import inject.Deferred;
import inject.ValueProvider;

public final class PendingProvider<T> implements ValueProvider<T>, Deferred<T> {
    public static final ValueProvider<Object> NOT_PROVIDED = () -> null;

    public Deferred.Handler<T> handler;
    public volatile ValueProvider<T> delegate;

    @SuppressWarnings("unchecked")
    public PendingProvider() {
        this.delegate = (ValueProvider<T>) (ValueProvider<?>) NOT_PROVIDED;
    }

    @Override
    public T get() {
        return delegate.get();
    }

    @Override
    public void whenAvailable(Deferred.Handler<T> handler) {
        ValueProvider<T> provider = delegate;
        if (provider != (Object) NOT_PROVIDED) {
            handler.handle(provider);
            return;
        }
        synchronized (this) {
            provider = delegate;
            if (provider == (Object) NOT_PROVIDED) {
                Deferred.Handler<T> previous = this.handler;
                // This stub has no set() to run a queued handler, unlike Firebase.
                this.handler = previous == null ? handler : p -> {
                    previous.handle(p);
                    handler.handle(p);
                };
                return;
            }
        }
        handler.handle(provider);
    }
}
