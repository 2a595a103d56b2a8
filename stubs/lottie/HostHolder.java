// Stand-in for Lottie's LottieResult (com.airbnb.lottie), renamed in the app's lottie package: what a
// task ended with, a value or the exception that stopped it.
package lottie;

public final class HostHolder<V> {
    public final V value;
    public final Throwable exception;

    public HostHolder(V value) {
        this.value = value;
        this.exception = null;
    }

    public HostHolder(Throwable exception) {
        this.value = null;
        this.exception = exception;
    }
}
