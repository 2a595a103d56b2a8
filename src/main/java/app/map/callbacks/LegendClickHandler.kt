/*
 * Reacts to a tap on a map legend entry by reframing the camera over the buses currently marked
 * and logging an analytics event. Header entries and closed line entries reframe with an empty
 * line and false. Only an opened line entry frames by its own text with true.
 */
package app.map.callbacks

import android.os.Bundle
import br.com.mivovo.onibus.presenter.map.MapActivity
import br.com.mivovo.onibus.presenter.map.MapViewModel
import ui.search.LegendItem

class LegendClickHandler(
    private val activity: MapActivity
) : (LegendItem) -> Unit {
    override fun invoke(legendItem: LegendItem) {
        // Null when no markers list has been set, and it is still passed to frameBusesByLine as
        // is.
        val buses = activity.viewModel.markers.value?.map { it.onibus }
        if (legendItem.cabecalho) {
            if (legendItem.aberto) {
                MapViewModel.frameBusesByLine(
                    activity.viewModel,
                    buses,
                    "",
                    false
                )
            }
            // Header taps log an empty bundle with no line or open state attached.
            activity.analytics.logEvent(
                "legenda_click_header",
                Bundle(3)
            )
        } else {
            if (legendItem.aberto) {
                MapViewModel.frameBusesByLine(
                    activity.viewModel,
                    buses,
                    legendItem.text,
                    true
                )
            } else {
                MapViewModel.frameBusesByLine(
                    activity.viewModel,
                    buses,
                    "",
                    false
                )
            }
            Bundle(3).apply {
                putString("aberto", legendItem.aberto.toString())
                putString("linha", legendItem.text)
                activity.analytics.logEvent("legenda_click", this)
            }
        }
    }
}
