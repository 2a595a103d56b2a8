package br.com.mivovo.onibus.domain.repositories

import android.location.Location
import app.data.dao.GpsProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Repositório responsável por gerenciar e fornecer dados relacionados ao GPS
 * para o restante do aplicativo. Ele atua como uma fachada (Facade) sobre
 * o GpsProvider, oferecendo uma API mais amigável ou com maior lógica de domínio.
 */
@Singleton
class GPSRepository @Inject constructor(
    private val externalScope: CoroutineScope,
    private val gps: GpsProvider
) {

    // Repassa as locs recebidas do provider
    private val _gpsFlow = MutableSharedFlow<Location>(
        replay = 0 // Sem histórico de loc
    )

    // Fluxo público para as ViewModels/UseCases consumirem as locs
    val gpsStream: SharedFlow<Location> = _gpsFlow.asSharedFlow()

    /**
     * The collector runs for the life of externalScope and suspends on each emit until every
     * current subscriber takes the location. With no subscribers and no replay, locations are
     * dropped.
     */
    init {
        // Coleta o GPS do provider
        externalScope.launch {
            gps.locationFlow.collect { loc ->
                if (loc != null) _gpsFlow.emit(loc)
            }
        }
    }

}
