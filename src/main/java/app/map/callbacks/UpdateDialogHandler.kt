package app.map.callbacks

import android.app.AlertDialog
import app.map.callbacks.UpdateDialogClickListener as StartUpdateClickListener
import appupdate.UpdateInfo
import appupdate.UpdateManager
import br.com.mivovo.onibus.R
import br.com.mivovo.onibus.presenter.map.MapActivity

internal class UpdateDialogHandler(
    private val enabled: Boolean,
    private val activity: MapActivity,
    private val dialogHelper: UpdateManager
) : (UpdateInfo) -> Unit {
    override fun invoke(info: UpdateInfo) {
        // Escolhe o tipo de atualização permitido: imediata (1) ou flexível (0)
        val updateType = if (enabled) {
            // When enabled, type 1 is preferred if info allows it; otherwise type 0 is preferred.
            // In both cases the other type is the fallback.
            if (info.a(1)) 1 else 0
        } else {
            if (info.a(0)) 0 else 1
        }
        // The dialog appears only when info.a is 2 and the chosen type is allowed.
        if (info.a == 2 && info.a(updateType)) {
            val builder = AlertDialog.Builder(activity, R.style.AlertDialogStyle)
            builder.setTitle(activity.getString(R.string.update_title))
            builder.setMessage(activity.getString(R.string.update_message))
            builder.setPositiveButton(
                activity.getString(R.string.update_positive_button),
                StartUpdateClickListener(dialogHelper, info, activity, updateType)
            )
            // Not cancelable, so the positive button is the only way to close it.
            builder.setCancelable(false)
            builder.show()
        }
    }
}
