/*
 * Takes a location, copies its coordinates into the shared BusLineRequest and asks the line
 * repository for lines, passing RoutesLoadedCallback to handle the result.
 */
package app.map.callbacks

import android.location.Location
import request.BusLineRequest
import br.com.mivovo.onibus.presenter.map.MapViewModel

class LocationUpdateCallback(private val position: BusLineRequest, private val viewModel: MapViewModel) : Function1<Any?, Unit> {
    override fun invoke(location: Any?) {
        // A null location sets both coordinates to null, and the request is still sent.
        val newPosition = location as Location?
        position.latitude = newPosition?.latitude
        position.longitude = newPosition?.longitude
        viewModel.linhasRepository.get(position, RoutesLoadedCallback(viewModel))
    }
}
