// Stand-in for Lottie's LottieTask (com.airbnb.lottie), renamed in the app's lottie package: the result
// of a load once there is one, and the listeners told it: successListeners get the value
// (notifySuccess), listeners the failure.
package lottie;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class ResultTask<T> {
    public volatile HostHolder<T> result;
    public final Set<ResultListener<T>> successListeners = new LinkedHashSet<>();
    public final Set<ResultListener<Throwable>> listeners = new LinkedHashSet<>();

    public synchronized void notifySuccess(T value) {
        for (ResultListener<T> listener : new ArrayList<>(successListeners)) {
            listener.onResult(value);
        }
    }
}
