/*
 * Forwards each location from a GPS flow into the view model's recentLocations, suspending while
 * that emit suspends.
 */
package app.map.callbacks

import android.location.Location

import br.com.mivovo.onibus.presenter.map.MapViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class GpsCollector(
    private val model: MapViewModel
) : FlowCollector<Location> {
    override suspend fun emit(location: Location) {
        model.recentLocations.emit(location)
    }
}
