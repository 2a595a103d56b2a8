// Stand-in for Firebase Messaging's merged executor lambdas (renamed in the app). Kind 3, the only one
// the app builds, is the direct executor (Runnable::run): the continuation runs on the thread that
// completes the task.
package executors;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {
    public final int kind;

    public TaskExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
