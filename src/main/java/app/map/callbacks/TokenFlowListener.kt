/*
 * Logs startup, then collects the user repository stream into a TokenCollector until that stream
 * completes.
 */
package app.map.callbacks

import android.util.Log

import br.com.mivovo.onibus.presenter.map.MapViewModel

internal suspend fun TokenFlowListener(model: MapViewModel) {
    Log.d("FCMToken", "Iniciando listenr no token")
    model.userRepository.userStream
        .collect(TokenCollector(model))
}
