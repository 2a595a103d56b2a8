/*
 * Handles a bus search result. It stores the bus count in the shared Ref and replaces the search's
 * results with the non-null carro values. It then either marks the search failed or updates every
 * legend status, and frames the buses on the map.
 */
package app.map.callbacks

import androidx.lifecycle.viewModelScope
import br.com.mivovo.onibus.domain.Onibus
import br.com.mivovo.onibus.domain.Pesquisa
import br.com.mivovo.onibus.domain.PesquisaStatus
import br.com.mivovo.onibus.presenter.map.MapViewModel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class OnibusResultsUpdater(
    private val countRef: Ref.ObjectRef<Int>,
    private val pesquisa: Pesquisa,
    private val model: MapViewModel,
    private val pesquisas: MutableList<Pesquisa>,
    private val query: String,
) : (Boolean, List<Onibus>?) -> Unit {
    override fun invoke(sucesso: Boolean, onibus: List<Onibus>?) {
        // A null list counts as 0.
        countRef.element = onibus?.size ?: 0
        pesquisa.onibusResult.clear()
        val carros = onibus?.filter { onibusObj -> onibusObj.carro != null }?.map { onibusObj -> onibusObj.carro!! }
        if (carros != null) pesquisa.onibusResult.addAll(carros)

        if (!sucesso) {
            pesquisa.status = PesquisaStatus.ERROR
            // Republishing the list lets observers of pesquisas see the ERROR status.
            model.viewModelScope.launch { model.pesquisas.value = pesquisas }
        } else {
            model.setAllLegendStatus(sucesso)
        }
        // Framing runs on both success and failure, with a null list when nothing came back.
        model.frameBusesByLine(onibus, query, true)
    }
}
