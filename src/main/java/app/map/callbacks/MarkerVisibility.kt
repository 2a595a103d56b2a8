package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity

/**
 * "Hide stations" setting: stop markers show only when it is off and the map is zoomed in past
 * the stop threshold. The switch follows it.
 */
class MarkerVisibility(private val activity: MapActivity) : (Boolean) -> Unit {
    override fun invoke(ocultar: Boolean) {
        // With no map the zoom counts as 0, so stops stay hidden unless zoomThreshold is below 0.
        val zoom = activity.googleMap?.cameraPosition?.zoom ?: 0f
        activity.viewModel.paradasById.values.forEach {
            // Strictly above: at exactly zoomThreshold stops stay hidden. Markers that are still
            // null are skipped.
            it.marker?.isVisible = !ocultar && zoom > activity.zoomThreshold
        }
        activity.binding.switchOcultarEstacoesMode.apply { if (isChecked != ocultar) isChecked = ocultar }
    }
}
