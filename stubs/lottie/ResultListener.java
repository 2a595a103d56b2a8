// Stand-in for Lottie's LottieListener (com.airbnb.lottie), renamed in the app's lottie package: told a
// task's value, or its failure.
package lottie;

public interface ResultListener<T> {
    void onResult(T result);
}
