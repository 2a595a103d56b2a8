// Stand-in for the Facebook SDK's activation job (renamed in the app), run on the SDK executor once
// per process. There are no Facebook servers here, so publishing the activation records the app id
// in ActivationTracker and logs it.
package appevents;

import android.util.Log;

public final class ActivationTask implements Runnable {
    public final String appId;
    public final int kind;

    public ActivationTask(String appId, int kind) {
        this.appId = appId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (ActivationTracker.activatedApps.add(appId)) {
            Log.d("ActivationTracker", "App activation published for " + appId);
        }
    }
}
