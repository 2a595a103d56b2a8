/*
 * Handles a dialog click by starting an app update flow with the update manager and info given at
 * construction and the activity's intent-sender launcher. Options are built with the stored
 * requestCode as the update type and allowDeletion set to false. Any button starts the flow, since
 * which is not checked.
 */
package app.map.callbacks;

import android.content.DialogInterface;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import br.com.mivovo.onibus.presenter.map.MapActivity;

import appupdate.UpdateInfo;
import appupdate.UpdateManager;
import appupdate.UpdateOptions;
import appupdate.UpdateOptionsBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final UpdateManager appUpdateManager;
    public final UpdateInfo appUpdateInfo;
    public final MapActivity activity;
    public final int requestCode;

    public UpdateDialogClickListener(UpdateManager updateManager, UpdateInfo updateInfo, MapActivity mapActivity, int requestCode) {
        this.appUpdateManager = updateManager;
        this.appUpdateInfo = updateInfo;
        this.activity = mapActivity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(appUpdateManager, "$appUpdateManager");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityResultLauncher<IntentSenderRequest> launcher = activity.intentLauncher;
        // A null launcher throws the uninitialized-property exception naming onUpdateRequest,
        // before any options are built.
        if (launcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onUpdateRequest");
            throw null;
        }
        UpdateOptionsBuilder builder = new UpdateOptionsBuilder();
        builder.updateType = this.requestCode;
        // bit flags mark which builder fields have been set
        byte flags = (byte) (builder.setFields | 1);
        builder.allowDeletion = false;
        builder.setFields = (byte) (flags | 2);
        UpdateOptions options = builder.build();
        appUpdateManager.startUpdateFlow(this.appUpdateInfo, launcher, options);
    }
}
