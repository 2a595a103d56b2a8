/*
 * Runs after RegionsLoadedHandler reads the saved combo. The shared list is reordered in place,
 * saved through the region repository and mapped into regioesDisponiveis, and a load of its head
 * region is queued.
 */
package br.com.mivovo.onibus.presenter.map

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import mapscreen.DebouncedCoroutine
import mapscreen.RegionLoadAction
import query.RegionQuery
import transit.gtfs.Combo
import transit.gtfs.Regiao
import transit.gtfs.RegiaoMapper
import transit.gtfs.id
import transit.gtfs.valor

// Moves the saved region to the front, stores the list, refreshes the available regions
// when they changed and loads the first region after a short delay.
class RegionsUpdateHandler(
    val regions: Ref.ObjectRef<MutableList<Regiao>>,
    val viewModel: MapViewModel
) : (Combo?) -> Unit {
    override fun invoke(combo: Combo?) {
        val cachedRegions = regions.element
        if (combo != null) {
            val index = cachedRegions.indexOfFirst { it.id == combo.valor }
            if (index != -1) {
                // Moves the saved region to index 0 and keeps the others in order, so [A, B, C]
                // with C saved becomes [C, A, B]. A null combo or an unknown id leaves the order
                // unchanged.
                cachedRegions.add(0, cachedRegions.removeAt(index))
            }
        }
        viewModel.regiaoRepository.salvarLocal(cachedRegions)
        val available = viewModel.regioesDisponiveis
        val current = available.value ?: ArrayList()
        // Republishes only when the count or the first id differs. A null current value counts as
        // empty.
        if (cachedRegions.size != current.size || cachedRegions.firstOrNull()?.id != current.firstOrNull()?.id) {
            available.value = cachedRegions.map { RegiaoMapper.toRegiaoDisponivel(it) }.toMutableList()
        }
        if (cachedRegions.isNotEmpty()) {
            val query = RegionQuery(cachedRegions.first().id)
            viewModel.viewModelScope.launch(block = DebouncedCoroutine(viewModel, 600L, RegionLoadAction(query, viewModel)))
        }
    }
}
