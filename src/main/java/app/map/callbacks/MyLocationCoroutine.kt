/*
 * Passes each location from the view model's recentLocations to the callback, or passes null if
 * the timeout elapses before any arrives.
 */
package app.map.callbacks

import android.location.Location
import br.com.mivovo.onibus.presenter.map.MapViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun MapViewModel.getMyLocation(
    timeout: Long, callback: (Location?) -> Unit
) {
    coroutineScope {
        // Reports no location and stops waiting once the timeout runs out
        val timeoutLocation = launch {
            delay(timeout)
            callback(null)
            this@coroutineScope.cancel()
        }
        // The first location cancels the timeout, so later locations keep reaching the callback
        // without a null.
        recentLocations.collect { location ->
            timeoutLocation.cancel()
            callback(location)
        }
    }
}
