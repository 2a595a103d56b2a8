// Stand-in for Firebase Messaging's merged result lambdas (renamed in the app). Kind 5, the one the app
// builds, ends the bind fallback with ServiceStarter's ERROR_ILLEGAL_STATE_EXCEPTION_FALLBACK_TO_BIND
// (403); any other kind passes the task's result on.
package sdk;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ResultContinuation implements Continuation {
    public static final int FALLBACK_TO_BIND = 403;

    public final int kind;

    public ResultContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        if (kind == 5) {
            return FALLBACK_TO_BIND;
        }
        return task.getResult();
    }
}
