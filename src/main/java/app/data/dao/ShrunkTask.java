package app.data.dao;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

/**
 * A Play services Task under the member names the app's shrinker gave Task's methods, which the
 * merged callbacks call: q isSuccessful, l getException, m getResult and n getResult rethrowing an
 * IOException the task failed with.
 */
final class ShrunkTask {
    private final Task<?> task;

    ShrunkTask(Task<?> task) {
        this.task = task;
    }

    boolean q() {
        return task.isSuccessful();
    }

    Exception l() {
        return task.getException();
    }

    Object m() {
        return task.getResult();
    }

    Object n() throws IOException {
        return task.getResult(IOException.class);
    }
}
