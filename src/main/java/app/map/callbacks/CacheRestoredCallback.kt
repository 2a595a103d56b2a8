package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity

/**
 * The cached routes are back on the map: the restored searches, now in the tracker, are asked for
 * again, so live buses follow the cached picture.
 */
class CacheRestoredCallback(private val activity: MapActivity) : () -> Unit {
    override fun invoke() {
        // Only the tracked status is asked for again. The cached routes are not redrawn here.
        activity.viewModel.reloadTrackedStatus()
    }
}
