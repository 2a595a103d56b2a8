package br.com.mivovo.onibus.presenter.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ClearEmptySearchCoroutine(val activity: MapActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The list is read after 500 ms, so results arriving within that window keep the bar open.
        delay(500)
        val currentPesquisas = activity.viewModel.pesquisas.value
        // Apenas fecha se a lista foi explicitamente esvaziada (pesquisa vazia),
        // nao quando ainda nao foi carregada (null).
        if (currentPesquisas != null && currentPesquisas.isEmpty()) {
            activity.openSearchBar(false)
        }
    }
}
