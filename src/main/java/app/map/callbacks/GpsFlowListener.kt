/*
 * Collects the GPS repository stream into a GpsCollector until that stream completes.
 */
package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapViewModel

internal suspend fun GpsFlowListener(model: MapViewModel) {
    model.gpsRepository.gpsStream
        .collect(GpsCollector(model))
}
