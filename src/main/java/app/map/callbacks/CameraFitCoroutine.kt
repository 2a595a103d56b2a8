/*
 * Runs the map screen's timed steps after a region is chosen. It asks the lines repository for the
 * region's bus lines and starts a separate view-model coroutine that waits for a position. It may
 * then move the camera to the region's bounds, and finally it expands the search input. Delays of
 * 200, 100 and 500 ms keep each step at least that long after the one before. The position wait
 * belongs to viewModelScope, so cancelling the caller does not stop it, and it may finish after
 * cameraFit returns.
 */
package app.map.callbacks

import android.location.Location
import androidx.lifecycle.viewModelScope
import br.com.mivovo.onibus.presenter.map.MapActivity
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import request.BusLineRequest
import ui.search.RegionItem
import util.px
import br.com.mivovo.onibus.presenter.map.MapViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun cameraFit(activity: MapActivity, region: RegionItem) {
    // This pause comes before any work, so cancelling the caller now skips the whole sequence.
    delay(200)

    /**
     * Busca linhas de onibus da regiao
     */
    val model = activity.viewModel
    // The lookup and the position poll each get their own BusLineRequest for the same region code,
    // so no request object is shared.
    val query = BusLineRequest(region.regionCode)
    model.linhasRepository.getLocal(query, 200, AutoCompleteCacheHandler(model, query))

    /**
     * Coroutine no escopo do ViewModel
     */
    val pollQuery = BusLineRequest(region.regionCode)
    val callback = LocationUpdateCallback(pollQuery, model)
    // The coroutine is launched, not awaited, so cameraFit goes on without waiting up to 600 ms
    // for a position.
    model.viewModelScope.launch {
        pollRegion(model, 600L, callback)
    }

    // ----------------------------- //
    /**
     * Ajusta bounding box de regioes
     */
    delay(100)

    val north = region.north
    val east = region.east
    val south = region.south
    val west = region.west

    // If any edge is missing, the camera step is skipped and control goes straight to the search
    // box.
    if (north != null && east != null && south != null && west != null) {
        // South and west make the southwest corner and north and east the northeast one;
        // LatLngBounds requires south to be no greater than north.
        val area = LatLngBounds(
            LatLng(south.toDouble(), west.toDouble()),
            LatLng(north.toDouble(), east.toDouble())
        )
        val update: CameraUpdate = CameraUpdateFactory.newLatLngBounds(area, 50.px)

        // The camera does not move while the map or its camera position is missing.
        activity.googleMap?.cameraPosition?.target?.let {
            try {
                val cameraLocation = Location("marker").apply {
                    latitude = it.latitude
                    longitude = it.longitude
                }

                val regionCenter = Location("marker").apply {
                    latitude = area.center.latitude
                    longitude = area.center.longitude
                }

                // 50km
                if (!area.contains(it) && cameraLocation.distanceTo(regionCenter) > 50000f)
                    // The camera moves only when the target is outside the bounds and also over 50
                    // 000 m from their center. A target 30 km off outside a small region stays
                    // put.
                    activity.googleMap?.animateCamera(update, 500, null)
            } catch (e: Exception) {
                // Exceptions are only printed, so the search-box step below still runs.
                e.printStackTrace()
            }
        }
    }

    // ----------------------------- //
    /**
     * Expande caixa de pesquisa
     */
    delay(500)

    activity.binding.searchInput.run {
        onInteraction?.invoke()
        // onInteraction runs on every call, but a box that is already open or opening is left as
        // it is.
        if (!expandController.expanded && !expandController.expanding)
            expandController.expand()
    }
}

/**
 * Waits up to [ms] for the user's position (the last one known comes at once) and hands it, or
 * null when none came, to [onLocation], which asks for the region's lines from there.
 */
internal suspend fun pollRegion(model: MapViewModel, ms: Long, onLocation: (Location?) -> Unit) {
    // first() takes a single value and stops collecting. On timeout, withTimeoutOrNull yields null
    // instead of throwing.
    val location = withTimeoutOrNull(ms) { model.recentLocations.first() }
    onLocation(location)
}
