package mapscreen

import br.com.mivovo.onibus.presenter.map.MapViewModel
import br.com.mivovo.onibus.presenter.map.RegionsLoadedHandler
import transit.gtfs.Regiao

/**
 * The regions saved in the database: when there are some they are offered as the server's are
 * ([RegionsLoadedHandler]); with none saved yet, they are asked of the server near the user.
 */
class LocalRegionCallback(private val viewModel: MapViewModel) : (List<Regiao>?) -> Unit {
    override fun invoke(regioes: List<Regiao>?) {
        // A null list and an empty list both mean nothing is saved yet, so both cases go to the
        // server.
        if (regioes.isNullOrEmpty()) viewModel.fetchRegionFromServer()
        else RegionsLoadedHandler(viewModel).invoke(regioes)
    }
}
