// Stand-in for the Facebook SDK's FacebookSdk statics (renamed in the app), with the one member the
// first commit calls: the SDK's shared background executor.
package sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ContextProvider {
    public static final ContextProvider INSTANCE = new ContextProvider();

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private ContextProvider() {}

    public static Executor getExecutor() {
        return executor;
    }
}
