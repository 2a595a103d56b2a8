// Stand-in for Google Play In-App Updates (com.google.android.play:app-update, its AppUpdateManager,
// under the name the app's callers use), which needs the Play Store on a device: the store knows no
// newer build of the app than the installed one unless a test sets availableVersionCode, so the app
// normally finds no update. An update flow opens the app's store page through the caller's launcher.
package appupdate;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class UpdateManager {
    /** Version code of the newest build in the store; only a test sets it (0: none newer). */
    public static volatile int availableVersionCode;

    private final Context context;

    public UpdateManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Whether the store has a newer build than the installed one, answered at once. */
    public Task<UpdateInfo> getAppUpdateInfo() {
        int available = availableVersionCode;
        int availability = available > installedVersionCode()
                ? UpdateInfo.UPDATE_AVAILABLE : UpdateInfo.UPDATE_NOT_AVAILABLE;
        return Tasks.forResult(new UpdateInfo(context.getPackageName(), availability, available));
    }

    /**
     * Starts the update of the given type through the launcher: false, and nothing launched, when
     * no update is out or that type is not allowed.
     */
    public boolean startUpdateFlow(UpdateInfo info, ActivityResultLauncher<IntentSenderRequest> launcher,
                                   UpdateOptions options) {
        // The same UpdateInfo may start any number of flows here; Play allows each only one.
        if (info.updateAvailability != UpdateInfo.UPDATE_AVAILABLE || !info.isUpdateTypeAllowed(options.updateType)) {
            return false;
        }
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + info.packageName));
        PendingIntent pending = PendingIntent.getActivity(context, options.updateType, store,
                PendingIntent.FLAG_IMMUTABLE);
        launcher.launch(new IntentSenderRequest.Builder(pending).build());
        return true;
    }

    private int installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
