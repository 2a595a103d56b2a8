/*
 * Dispatches a view click by the action code fixed at construction, casting the owner to the type
 * that code expects. Code 0 handles the map screen's location button. Code 1 dismisses an
 * AppDialog, and any other code hands a LegendItem to its own toggle listener.
 */
package app.map.callbacks;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import br.com.mivovo.onibus.presenter.map.MapActivity;
import br.com.mivovo.onibus.presenter.map.MapViewModel;

import dialogs.AppDialog;

import kotlin.jvm.functions.Function1;

import ui.search.LegendItem;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final KeyEvent.Callback owner;

    public MultiActionClickListener(KeyEvent.Callback callback, int action) {
        this.action = action;
        this.owner = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View it) {
        switch (this.action) {
            case 0:
                MapActivity activity = (MapActivity) this.owner;
                // The checks run in order: a refused GPS prompt comes first, so the settings are
                // checked again even when permission is held, and the map moves only when GPS was
                // not refused and permission exists.
                if (activity.gpsRefused) {
                    activity.gpsSensor.checkSettings(new LocationEnabledListener(activity), new GpsTurnOnLambda(activity));
                    return;
                } else if (activity.getHasLocationPermission()) {
                    activity.getViewModel().moveToUserLocation();
                    return;
                } else {
                    ActivityResultLauncher<String> gpsPermission = activity.gpsPermission;
                    // launch only starts the request; the outcome is delivered later to the
                    // callback registered with gpsPermission.
                    gpsPermission.launch("android.permission.ACCESS_FINE_LOCATION");
                    return;
                }
            case 1:
                Dialog dialog = (AppDialog) this.owner;
                dialog.dismiss();
                return;
            default:
                LegendItem itemView = (LegendItem) this.owner;
                Function1 itemClickListener = itemView.getToggleListener();
                // With no toggle listener set, the click does nothing; otherwise the listener
                // receives the clicked item itself.
                if (itemClickListener != null) {
                    itemClickListener.invoke(itemView);
                    return;
                }
                return;
        }
    }
}
