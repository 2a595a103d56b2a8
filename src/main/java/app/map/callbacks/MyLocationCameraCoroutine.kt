/*
 * Waits for locations from the view model and points the map camera at each one. A watchdog
 * cancels the receiver scope if no location arrives within timeout milliseconds. zoom picks the
 * motion: 3 animates over 1 s, 2 overshoots by one zoom level and then settles over 700 ms, and 1
 * jumps at once. Any other value moves nothing and never calls onDone. launchMyLocation runs this
 * inside a launch, so the watchdog cancels only that job.
 */
package app.map.callbacks

import br.com.mivovo.onibus.domain.CameraPosition
import br.com.mivovo.onibus.domain.CameraState
import br.com.mivovo.onibus.presenter.map.MapViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job

suspend fun CoroutineScope.moveCameraToMyLocation(
    model: MapViewModel,
    timeout: Long,
    zoom: Int,
    onDone: () -> Unit
) {
    // gives up on the whole lookup when no location arrives in time
    val timeoutLocation = launch {
        delay(timeout)
        this@moveCameraToMyLocation.cancel()
    }
    // The first location cancels the watchdog. Every later emission repeats the move and calls
    // onDone again.
    model.recentLocations.collect { location ->
        timeoutLocation.cancel()
        when (zoom) {
            3 -> {
                val newCamera = location.run {
                    CameraPosition(latitude, longitude, 15.851926F)
                }
                model.cameraPosition.value = CameraState(position = newCamera, animationDuration = 1000)
                delay(1000)
                onDone.invoke()
            }

            // The camera goes to zoom 16.851926 over 1000 ms, then back to 15.851926 over 700 ms,
            // so onDone fires about 1.7 s after the location arrives.
            2 -> {
                val newCamera = location.run {
                    CameraPosition(latitude, longitude, 15.851926F + 1F)
                }
                model.cameraPosition.value =
                    CameraState(position = newCamera, animationDuration = 1000)
                delay(1000)
                val settledCamera = location.run {
                    CameraPosition(latitude, longitude, 15.851926F)
                }
                model.cameraPosition.value =
                    CameraState(position = settledCamera, animationDuration = 700)
                delay(700)
                onDone.invoke()
            }

            // With a duration of 0 the camera jumps, and onDone runs at once without waiting.
            1 -> {
                val newCamera = location.run {
                    CameraPosition(latitude, longitude, 15.851926F)
                }
                model.cameraPosition.value = CameraState(position = newCamera, animationDuration = 0)
                onDone.invoke()
            }
        }
    }
}

/** Runs moveCameraToMyLocation in the model's scope and gives its job; MapViewModel.moveToUserLocation's step. */
fun launchMyLocation(model: MapViewModel, timeout: Long, zoom: Int, onDone: () -> Unit): Job =
    model.viewModelScope.launch { moveCameraToMyLocation(model, timeout, zoom, onDone) }
