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
        val linhaIdx = rota
        if (linhaIdx != null) {
            linhaIdx.shortName?.let { shortName -> pesquisa.linhaResultado = shortName }

            val linhas = model.routes.value ?: ArrayList()
            // Reuses a route matching both id and regiao; otherwise the new one is appended and
            // tied to this pesquisa.
            var linha = linhas.firstOrNull() { l -> l.id == linhaIdx.id && l.regiao == linhaIdx.regiao }
            if (linha == null) {
                linhaIdx.pesquisa = pesquisa
                linhas.add(linhaIdx)
                linha = linhaIdx
            }

            // Routes are republished only when the matched route has no polyline yet.
            if (linha.polyline.isEmpty()) {
                model.viewModelScope.launch { model.routes.value = linhas }
            }

            model.pollingUseCase.updateRota(linhaIdx)
            model.userRepository.salvarBusca(pesquisas)
            // Frames by short name only if no buses were counted.
            if (countRef.element == 0 && linhaIdx.shortName != null) {
                model.frameBusesByLine(null, linhaIdx.shortName!!, true)
            }
        }
    }
}
