package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity

/**
 * Passes the activity result on unchanged to activity.locationLauncher.
 */
internal class GpsTurnOnResult(private val activity: MapActivity) :
    (androidx.activity.result.IntentSenderRequest) -> Unit {
    override fun invoke(request: androidx.activity.result.IntentSenderRequest) = activity.locationLauncher.launch(request)
}
