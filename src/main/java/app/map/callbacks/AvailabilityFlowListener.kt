/*
 * Suspends while feeding the network state stream into an AvailabilityCollector, until that stream
 * completes.
 */
package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapViewModel

internal suspend fun AvailabilityFlowListener(model: MapViewModel) {
    model.networkConnectionSensor.networkState
        .collect(AvailabilityCollector(model))
}
