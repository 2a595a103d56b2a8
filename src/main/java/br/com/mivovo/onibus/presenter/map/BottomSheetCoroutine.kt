/*
 * Fetches a stop's schedules, tags each with its legend colour, then hands them to
 * ShowBottomSheetCoroutine on the main dispatcher together with the onShown callback.
 */
package br.com.mivovo.onibus.presenter.map

import br.com.mivovo.onibus.domain.StopMarker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Loads the stop's schedules, colours them by line and shows them on the main dispatcher.
class BottomSheetCoroutine(
    private val activity: MapActivity,
    private val stop: StopMarker,
    private val onShown: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val arrivals = activity.viewModel.pollingUseCase
            .getHorarios(stop.stop.stopId!!, stop.linhas)
            .also { list ->
                val cores = activity.binding.legend.getCores()
                // Arrivals whose route has no short name are left uncoloured by this step.
                list.forEach { it.route.shortName?.let { key -> it.corPesquisa = cores[key] } }
            }

        // Launched in the caller's scope, so this invoke returns without waiting for the sheet to
        // be shown.
        scope.launch(Dispatchers.Main, block = ShowBottomSheetCoroutine(arrivals, activity, stop, onShown))
    }
}
