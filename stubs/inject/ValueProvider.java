// Stand-in for Firebase components' Provider (com.google.firebase.inject.Provider), renamed in the
// app's inject package: something that hands out a value on demand.
package inject;

public interface ValueProvider<T> {
    T get();
}
