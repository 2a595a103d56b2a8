// Stand-in for Firebase Crashlytics' Utils (renamed in the app), with the one member the first commit
// reads: the single thread that runs task continuations.
package reports;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskUtils {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private TaskUtils() {}
}
