// Stand-in for Firebase Remote Config's activate() continuation (renamed in the app): once both cache
// reads are done, a fetched container newer than the active one becomes active and the fetched cache
// is emptied. The task's result says whether anything was activated.
package persistence;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.a_2;

import config.RemoteConfig;

import java.util.List;

public final class ActivationContinuation implements Continuation<List<Task<?>>, Task<Boolean>> {
    public final RemoteConfig remoteConfig;
    public final Task<a_2> fetchedTask;
    public final Task<a_2> activatedTask;

    public ActivationContinuation(RemoteConfig remoteConfig, Task<a_2> fetchedTask, Task<a_2> activatedTask) {
        this.remoteConfig = remoteConfig;
        this.fetchedTask = fetchedTask;
        this.activatedTask = activatedTask;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> unused) {
        if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
            return Tasks.forResult(false);
        }
        a_2 fetched = fetchedTask.getResult();
        if (activatedTask.isSuccessful()) {
            a_2 activated = activatedTask.getResult();
            if (activated != null && !fetched.fetchTime.after(activated.fetchTime)) {
                return Tasks.forResult(false);
            }
        }
        return remoteConfig.activatedConfigs.put(fetched).continueWith(remoteConfig.executor, put -> {
            if (!put.isSuccessful()) {
                return false;
            }
            // Unlike Remote Config, the activated experiments are not passed on to A/B Testing
            // here.
            remoteConfig.fetchedConfigs.clear();
            return true;
        });
    }
}
