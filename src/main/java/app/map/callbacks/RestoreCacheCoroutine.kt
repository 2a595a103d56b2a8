/*
 * Rebuilds the route list from saved buses. Each distinct non-null line key is looked up in the
 * polling use case. The route found is tagged with the saved search that matches its short name
 * and appended unless a listed route already matches that search. The list is then published to
 * viewModel.routes on the main thread, and onComplete runs after that. launchRestoreCache runs the
 * lookups on the IO dispatcher.
 */
package app.map.callbacks

import android.util.Log
import br.com.mivovo.onibus.domain.LineKey
import br.com.mivovo.onibus.domain.Onibus
import br.com.mivovo.onibus.domain.Pesquisa
import br.com.mivovo.onibus.domain.RouteDTO
import br.com.mivovo.onibus.presenter.map.MapViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job

suspend fun CoroutineScope.restoreCache(
    onibusList: ArrayList<Onibus>,
    viewModel: MapViewModel,
    pesquisas: List<Pesquisa>,
    onComplete: () -> Unit
) {
    // associateBy keeps the last bus per key, so three buses on line A and one on line B give two
    // lookups.
    val rotasMap = onibusList.associateBy { it.linhaQuery }

    // Buses whose linhaQuery is null share the null key, which is dropped here, so the !! below
    // cannot fail.
    val rotasAgrupadas = rotasMap.filterKeys { it != null }

    val keys: List<LineKey> = rotasAgrupadas.map { it.key!! }

    // Appends to the routes list, or to an empty list when there is none.
    val rotasResolvidas: MutableList<RouteDTO> = viewModel.routes.value ?: mutableListOf()

    for (lineNumber in keys) {
        val rotaDTO = viewModel.pollingUseCase.getRotaDTO(lineNumber)
        if (rotaDTO != null) {
            // pesquisa becomes the first search whose linha or linhaResultado equals the route's
            // shortName, or null if none does.
            rotaDTO.pesquisa = pesquisas.find {
                it.linha == rotaDTO.shortName || it.linhaResultado == rotaDTO.shortName
            }

            // With no matching search, both sides compare null to each listed shortName, so the
            // route is added unless a listed name is null.
            val jaListada = rotasResolvidas.any {
                rotaDTO.pesquisa?.linha == it.shortName || rotaDTO.pesquisa?.linhaResultado == it.shortName
            }

            if (!jaListada)
                rotasResolvidas.add(rotaDTO)

            Log.d("CACHE", "Rota encontrada para $lineNumber")
        } else {
            Log.d("CACHE", "Nenhuma rota carregadas para $lineNumber")
        }
    }

    // This is a child launch, so restoreCache returns before the routes are published and before
    // onComplete runs.
    launch(Dispatchers.Main) {
        FirebaseCrashlytics.getInstance().log("restaurarCache::launch(main)")

        Log.d("CACHE", "Propagando atualização de rota ${rotasResolvidas.size}")
        viewModel.routes.value = rotasResolvidas

        onComplete()
        FirebaseCrashlytics.getInstance().log("restaurarCache::launch(main): Ok")
    }

    // This is logged right after scheduling, so it can appear before the main-thread log entries
    // above.
    FirebaseCrashlytics.getInstance().log("restaurarCache: Ok")
}

/**
 * Runs restoreCache off the main thread in the view model's scope and gives its job;
 * MapReadyCallback's entry from Java.
 */
fun launchRestoreCache(
    viewModel: MapViewModel,
    onibusList: ArrayList<Onibus>,
    pesquisas: List<Pesquisa>,
    onComplete: () -> Unit
): Job = viewModel.viewModelScope.launch(Dispatchers.IO) {
    restoreCache(onibusList, viewModel, pesquisas, onComplete)
}
