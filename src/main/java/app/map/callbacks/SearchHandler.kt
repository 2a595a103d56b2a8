/*
 * Handles a submitted line search for a region, and does nothing when the line is empty. A line
 * the tracker does not hold yet gets a new colour and a Pesquisa. That Pesquisa is appended to the
 * searches LiveData, added to the tracker and saved, its routes are requested, its buses are
 * tracked when the tracker has a gcm value, and an analytics event is logged. A line already held
 * only opens its legend item and frames its buses. Both paths then restart the ad timer and clear
 * the search input.
 */
package app.map.callbacks

import android.os.Bundle
import br.com.mivovo.onibus.domain.Pesquisa
import br.com.mivovo.onibus.presenter.map.MapActivity
import colors.LineColors
import kotlin.jvm.internal.Ref

internal class SearchHandler(private val activity: MapActivity) : (String, String) -> Unit {
    override fun invoke(linha: String, regiao: String) {
        if (linha.isNotEmpty()) {
            val binding = activity.binding
            binding.searchInput.hideKeyboard()
            // Uppercasing makes "l10" and "L10" the same tracked line.
            val linhaUpper = linha.uppercase()
            val viewModel = activity.viewModel
            // VERIFICA SE JA GRAVOU BUSCAR ESSA LINHA
            if (!viewModel.trackerHasLine(linhaUpper, regiao)) {
                val cor = LineColors.nextColor()
                val newPesquisa = Pesquisa(cor, linhaUpper, linhaUpper, regiao)

                // SALVAR PESQUISA LOCAL
                val liveData = viewModel.pesquisas
                // An unset LiveData starts a fresh list; setValue must be called on the main
                // thread.
                val pesquisas = liveData.value ?: mutableListOf()
                pesquisas.add(newPesquisa)
                liveData.setValue(pesquisas)

                val tracker = viewModel.tracker.value!!

                tracker.addSearch(cor, linhaUpper, regiao)
                viewModel.userRepository.salvarBusca(pesquisas)

                // The same countRef goes to both OnibusResultsUpdater and RouteSelectionHandler,
                // so they share one counter.
                val countRef = Ref.ObjectRef<Int>()
                // No bus counted yet: the route callback frames the route while this stays 0.
                countRef.element = 0
                // REGISTRAR ROTA FIREBASE MESSAGING
                val gcm = viewModel.tracker.value!!.gcm
                // Without a gcm value no tracker callback is registered, and the count is left at
                // 0 here.
                if (!gcm.isNullOrEmpty()) {
                    val trackerCallback = OnibusResultsUpdater(countRef, newPesquisa, viewModel, pesquisas, linhaUpper)
                    viewModel.trackerUseCase.execute(tracker, trackerCallback)
                }
                // FIM GRAVAR ROTA FIREBASE MESSAGING

                // FAZ A CONSULTA NAS ROTAS E SHAPES DA LINHA AO DIGITAR A LINHA

                val callback = RouteSelectionHandler(newPesquisa, viewModel, pesquisas, countRef)
                viewModel.rotaRepository.get(linhaUpper, regiao, callback)

                // FIM FAZER CONSULTA


                // REGISTAR EVENTO FIREBASE
                val firebaseAnalytics = activity.analytics
                val bundle = Bundle()
                bundle.putString("linha", linhaUpper)
                bundle.putString("regiao", regiao)
                firebaseAnalytics.logEvent("Pesquisa", bundle)
            } else {
                // APENAS AJUSTAR MAPA
                val item = activity.binding.legend.findItem(linhaUpper, regiao)
                if (item != null) {
                    item.open(false)
                }
                // SE LINHA JA EXISTE ENTAO APENAS GERA REGIAO
                val values = viewModel.markers.value
                val buses = values?.map { it.onibus }
                viewModel.frameBusesByLine(buses, linhaUpper, true)

            }

            // GERENCIAR ANUNCIOS
            val liveData = activity.viewModel.pesquisas
            // With two or more searches the timer starts with 2, otherwise with 4.
            var variasPesquisas = (liveData.value?.size ?: 0) > 1
            val adFragment = activity.adFragment
            adFragment?.timer?.cancel()
            if (variasPesquisas) {
                activity.adFragment?.timer?.start(2)
            } else {
                activity.adFragment?.timer?.start(4)
            }
            // FIM GERENCIAR ANUNCIOS

            val expandController = activity.binding.searchInput.expandController
            // The input is collapsed only while the controller is not ready and not already
            // collapsed.
            if (!expandController.ready) {
                if (!expandController.collapsed) {
                    expandController.collapse()
                }
            }
            // The input is cleared on both the new-search and existing-line paths.
            activity.binding.searchInput.setValor("")
        }
    }
}
