/*
 * Removes legend entries and the map objects behind them. The header entry clears the tracker, bus
 * markers, route polylines, stop markers, searches and line color usage. It then saves the empty
 * search list, moves the camera and stops the query when the tracker has a gcm value, and removes
 * the routes on the IO dispatcher. A line entry removes only that line or car in its region.
 * Either path ends by hiding the legend once its item list is empty.
 */
package app.map.callbacks

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import br.com.mivovo.onibus.domain.BusMarkerController
import br.com.mivovo.onibus.presenter.map.MapActivity
import br.com.mivovo.onibus.presenter.map.MapViewModel
import colors.LineColors
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.search.LegendItem

class LegendRemoveHandler(
    private val activity: MapActivity
) : (LegendItem) -> Unit {
    override fun invoke(legendItem: LegendItem) {
        if (legendItem.cabecalho) {
            activity.viewModel.apply {
                // Throws if the tracker has not been set, and the gcm check below repeats the same
                // non-null assertion.
                val currentTracker = tracker.value!!
                currentTracker.removeAll()
                val markers = markers.value ?: mutableListOf()
                val routes = routes.value ?: mutableListOf()
                val pesquisas = pesquisas.value ?: mutableListOf()
                // Map objects come off the map first. The backing lists are cleared afterwards and
                // written back to their value holders, so the holders end up with empty lists
                // rather than stale ones.
                markers.forEach {
                    it.marker?.remove()
                }
                routes.forEach { dto ->
                    dto.polyline.forEach { (_, polyline) ->
                        polyline.remove()
                    }
                    dto.polyline.clear()
                }

                paradasById.forEach { (_, group) ->
                    group.marker?.remove()
                }

                markers.clear()
                pesquisas.clear()
                routes.clear()
                paradasById.clear()
                LineColors.colorUsage.clear()
                this.markers.value = markers
                this.pesquisas.value = pesquisas
                this.routes.value = routes
                userRepository.salvarBusca(pesquisas)
                animateCamera(3)
                if (!tracker.value!!.gcm.isNullOrEmpty()) {
                    queryUseCase.stop(tracker.value!!)
                }

                viewModelScope.launch(Dispatchers.IO) {
                    removeAllRoutes(this@apply)
                }

                activity.bottomSheet?.state =
                    BottomSheetBehavior.STATE_HIDDEN

                activity.analytics.logEvent(
                    "legenda_remover_todos",
                    Bundle(3)
                )
                activity.fecharInfoWindow()
            }
        } else {
            // When the removed line or car matches the selected marker's bus in the same region,
            // its info window closes before the entry is removed.
            val onibus = (activity.selectedMarker?.tag as? BusMarkerController)?.onibus
            // A car number or a line name can both match the text, but the region must also match
            // before the info window closes.
            if (onibus?.carro == legendItem.text || onibus?.linha == legendItem.text) {
                if (onibus?.regiao == legendItem.regiao) activity.fecharInfoWindow()
            }
            activity.viewModel.remove(legendItem.text, legendItem.regiao)
            Bundle(3).apply {
                putString("linha", legendItem.text)
                activity.analytics.logEvent("legenda_remover", this)
            }
        }
        // Checked after both paths, so removing the last line entry also hides the legend.
        activity.binding.legend.itens.apply {
            if (isEmpty()) {
                activity.updateLegendVisibility(false)
            }
        }
    }
}
