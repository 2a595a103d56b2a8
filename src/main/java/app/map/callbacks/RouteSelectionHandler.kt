/*
 * Handles the route found for a search. It copies the short name onto the search and adds the
 * route to routes unless one with the same id and regiao exists. It then passes the route to
 * polling, saves the searches and frames by line name when the count is 0.
 */
package app.map.callbacks

import androidx.lifecycle.viewModelScope
import br.com.mivovo.onibus.domain.Pesquisa
import br.com.mivovo.onibus.domain.RouteDTO
import br.com.mivovo.onibus.presenter.map.MapViewModel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class RouteSelectionHandler(
    private val pesquisa: Pesquisa,
    private val model: MapViewModel,
    private val pesquisas: MutableList<Pesquisa>,
    private val countRef: Ref.ObjectRef<Int>,
) : (Boolean, RouteDTO?) -> Unit {
    override fun invoke(sucesso: Boolean, rota: RouteDTO?) {
        // A null route does nothing, whatever sucesso is.
        if (rota != null) {
            rota.shortName?.let { shortName -> pesquisa.linhaResultado = shortName }

            val linhas = model.routes.value ?: ArrayList()
            var linha = linhas.firstOrNull() { l -> l.id == rota.id && l.regiao == rota.regiao }
            if (linha == null) {
                rota.pesquisa = pesquisa
                linhas.add(rota)
                linha = rota
            }

            // routes is republished only when the matched entry has no polyline yet.
            if (linha.polyline.isEmpty()) {
                model.viewModelScope.launch { model.routes.value = linhas }
            }

            // Polling gets the incoming rota even when an existing entry matched.
            model.pollingUseCase.updateRota(rota)
            model.userRepository.salvarBusca(pesquisas)
            if (countRef.element == 0 && rota.shortName != null) {
                model.frameBusesByLine(null, rota.shortName!!, true)
            }
        }
    }
}
