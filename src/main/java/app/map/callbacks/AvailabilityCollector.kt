/*
 * Watches network availability and, when the network becomes available while any tracked search is
 * in error, asks the view model to reload tracked status.
 */
package app.map.callbacks

import br.com.mivovo.onibus.domain.PesquisaStatus
import br.com.mivovo.onibus.presenter.map.MapViewModel

import kotlinx.coroutines.flow.FlowCollector

import app.data.dao.AvailabilityState

internal class AvailabilityCollector(
    private val model: MapViewModel
) : FlowCollector<AvailabilityState> {
    override suspend fun emit(value: AvailabilityState) {
        if (value == AvailabilityState.AVAILABLE
            && (model.pesquisas.value
                ?: emptyList()).any { it.status == PesquisaStatus.ERROR }
        ) {
            model.reloadTrackedStatus()
        }
    }
}
