package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity

class CancelPendingJobAction(private val activity: MapActivity) : () -> Unit {
    override fun invoke() {
        // Skipped when mapSceneJob is null; the argument is always null.
        activity.mapSceneJob?.cancel(null)
    }
}
