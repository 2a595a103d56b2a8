/*
 * For each push token emission, stores its gcm value on the view model's tracker, then reloads
 * tracked status so it uses that value.
 */
package app.map.callbacks

import android.util.Log

import br.com.mivovo.onibus.domain.GcmTokenInfo
import br.com.mivovo.onibus.domain.Tracker
import br.com.mivovo.onibus.presenter.map.MapViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class TokenCollector(
    private val model: MapViewModel
) : FlowCollector<GcmTokenInfo> {
    override suspend fun emit(info: GcmTokenInfo) {
        Log.d(model.tag, "userStream")
        Log.d("FCMToken", "Token emitido")
        // The tracker must already be set; a null value throws here.
        val tracker: Tracker = model.tracker.value!!
        tracker.gcm = info.gcm
        model.reloadTrackedStatus()
    }
}
