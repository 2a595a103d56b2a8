/*
 * Reacts to fetched update info by maybe showing a non-cancellable dialog whose button starts the
 * update. The enabled flag picks immediate as the preferred type and its absence picks flexible.
 * If the preferred type is not allowed, the other is used. The chosen type goes to
 * UpdateDialogClickListener.
 */
package app.map.callbacks

import android.app.AlertDialog
import appupdate.UpdateInfo
import appupdate.UpdateManager
import br.com.mivovo.onibus.R
import br.com.mivovo.onibus.presenter.map.MapActivity

internal class UpdateDialogHandler(
    private val enabled: Boolean,
    private val activity: MapActivity,
    private val updateManager: UpdateManager
) : (UpdateInfo) -> Unit {
    override fun invoke(info: UpdateInfo) {
        // Escolhe o tipo de atualização permitido: imediata (1) ou flexível (0)
        val updateType = if (enabled) {
            // If only flexible is allowed, the type is 0. If neither is allowed, the fallback is
            // kept and the check below hides the dialog.
            if (info.isUpdateTypeAllowed(1)) 1 else 0
        } else {
            if (info.isUpdateTypeAllowed(0)) 0 else 1
        }
        // The dialog appears only when an update is available and the chosen type is allowed.
        if (info.updateAvailability == UpdateInfo.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(updateType)) {
            val builder = AlertDialog.Builder(activity, R.style.AlertDialogStyle)
            builder.setTitle(activity.getString(R.string.update_title))
            builder.setMessage(activity.getString(R.string.update_message))
            builder.setPositiveButton(
                activity.getString(R.string.update_positive_button),
                UpdateDialogClickListener(updateManager, info, activity, updateType)
            )
            // Back presses and outside taps leave the dialog open until the update button is
            // pressed.
            builder.setCancelable(false)
            builder.show()
        }
    }
}
