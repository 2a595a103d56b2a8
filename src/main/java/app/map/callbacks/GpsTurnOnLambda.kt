/*
 * Hands the given IntentSenderRequest to the activity's locationLauncher, which starts it and
 * receives its result.
 */
package app.map.callbacks

import androidx.activity.result.IntentSenderRequest
import br.com.mivovo.onibus.presenter.map.MapActivity

class GpsTurnOnLambda(private val activity: MapActivity) : (IntentSenderRequest) -> Unit {
    override fun invoke(request: IntentSenderRequest) {
        activity.locationLauncher.launch(request)
    }
}
