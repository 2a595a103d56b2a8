/*
 * Drives the map screen: bus lists, searches (Pesquisa), routes and camera requests live in
 * LiveData that the screen observes. Each bus list from onibusRepository.onibusStream goes to
 * atualizarOnibus. It updates the existing markers, adds markers for buses that match a search,
 * recolours them and moves PENDING searches to SUCCESS. remove undoes all of this for one line,
 * including route polylines and the stop markers only that line used. frameBusesOnMap turns buses,
 * or a route shape, plus the last known user location into bounds or a single camera position. At
 * creation the init blocks start the listeners, run the preference migration steps and begin
 * collecting the bus stream.
 */
package br.com.mivovo.onibus.presenter.map

import android.content.Context
import android.graphics.Color
import android.location.Location
import android.util.Log

import androidx.lifecycle.MutableLiveData
import br.com.mivovo.onibus.domain.StopMarker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import transit.route.CacheUseCase
import transit.route.LineUseCase
import transit.route.QueryUseCase
import transit.route.RouteService
import transit.route.TrackerUseCase
import transit.route.UpdateUseCase

import br.com.mivovo.onibus.domain.CameraPosition
import br.com.mivovo.onibus.domain.CameraState
import br.com.mivovo.onibus.domain.CameraBounds
import br.com.mivovo.onibus.domain.LineKey
import br.com.mivovo.onibus.domain.Onibus
import br.com.mivovo.onibus.domain.BusMarkerController
import br.com.mivovo.onibus.domain.Pesquisa
import br.com.mivovo.onibus.domain.PesquisaStatus
import br.com.mivovo.onibus.domain.RouteDTO
import br.com.mivovo.onibus.domain.Tracker
import br.com.mivovo.onibus.domain.repositories.ComboRepository
import br.com.mivovo.onibus.domain.repositories.GpsRepository
import br.com.mivovo.onibus.domain.repositories.LinhasRepository
import br.com.mivovo.onibus.domain.repositories.OnibusRepository
import br.com.mivovo.onibus.domain.repositories.PagamentoRepository
import br.com.mivovo.onibus.domain.repositories.RegiaoRepository
import br.com.mivovo.onibus.domain.repositories.RotaRepository
import br.com.mivovo.onibus.domain.repositories.UserRepository

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import dagger.hilt.android.lifecycle.HiltViewModel

import app.storage.KeyValueStore

import app.data.dao.NetworkConnectionSensor
import app.map.callbacks.AvailabilityFlowListener
import app.map.callbacks.GpsFlowListener
import app.map.callbacks.TokenFlowListener

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The constructor parameters without val are copied into properties below, so they can be reached
 * from outside the class.
 */
@HiltViewModel
class MapViewModel @Inject constructor(
    val onibusRepository: OnibusRepository,
    @JvmField val userRepository: UserRepository,
    val regiaoRepository: RegiaoRepository,
    val comboRepository: ComboRepository,
    val trackerUseCase: TrackerUseCase,
    val queryUseCase: QueryUseCase,
    val pesquisaUseCase: LineUseCase,
    private val cacheUseCase: CacheUseCase,
    val syncUseCase: UpdateUseCase,
    rotaRepository: RotaRepository,
    gpsRepository: GpsRepository,
    migrationHelper: KeyValueStore,
    networkConnectionSensor: NetworkConnectionSensor,
    pollingUseCase: RouteService,
    linhasRepository: LinhasRepository,
    pagamentoRepository: PagamentoRepository
) : ViewModel() {

    val rotaRepository = rotaRepository
    val gpsRepository = gpsRepository
    /**
     * Kept private, but readable through preferences.
     */
    private val migrationHelper = migrationHelper
    val networkConnectionSensor = networkConnectionSensor
    val pollingUseCase = pollingUseCase
    val linhasRepository = linhasRepository
    private val pagamentoRepository = pagamentoRepository
    /**
     * Both feed isConfigOutdated: the config counts as outdated only while no fetch is running and
     * this version is below userRepository.VERSAO_CONFIGURACAO.
     */
    var fetchingConfig = false
    var configVersion = 0

    val tag = "MapViewModel"
    val markers = MutableLiveData<MutableList<BusMarkerController>>()
    val pesquisas = MutableLiveData<MutableList<Pesquisa>>()
    val bounds = MutableLiveData<CameraBounds>()
    val cameraPosition = MutableLiveData<CameraState>()
    /**
     * replay = 1 keeps the latest location in replayCache, which frameBusesOnMap reads. It also
     * lets fetchRegionFromServer's first() return at once when a location was already emitted.
     */
    val recentLocations = MutableSharedFlow<Location>(replay = 1)
    val ocultarOnibusOfflineMode = MutableLiveData<Boolean>()
    val iconeOnibusSimplesMode = MutableLiveData<Boolean>()
    val routes = MutableLiveData<MutableList<RouteDTO>>()
    /**
     * Starts with an empty Tracker, so the value!! reads in trackerHasLine and reloadTrackedStatus
     * only fail if something sets the value to null.
     */
    val tracker = MutableLiveData(Tracker())
    @JvmField val transitMode = MutableLiveData<Boolean>()
    @JvmField val darkMode = MutableLiveData<Boolean>()
    @JvmField val ocultarRotaMode = MutableLiveData<Boolean>()
    @JvmField val ocultarEstacoesMode = MutableLiveData<Boolean>()
    val preferences: KeyValueStore get() = migrationHelper

    /** The stop markers drawn with the routes, by stop id; a stop served by several lines has one. */
    @JvmField val paradasById = LinkedHashMap<String, StopMarker>()

    /** Asks the screen to open the search, as its search button does. */
    val clickEvent = MutableLiveData<Unit>()

    /** Asks the screen to show (true) or take away the promotion on the top banner. */
    val showPromoBanner = MutableLiveData<Boolean>()

    /**
     * One line leaves the map: it is no longer tracked or searched (the saved list too), its buses
     * and route come off the map, and stops that only it served lose their marker.
     */
    fun remove(linha: String, regiao: String) {
        tracker.value?.remove(linha, regiao)
        // A null list counts as empty, and the filtered list is also saved through userRepository.
        val restantes = (pesquisas.value ?: mutableListOf()).filterNot { it.linha == linha && it.regiao == regiao }.toMutableList()
        pesquisas.value = restantes
        userRepository.salvarBusca(restantes)
        // The filter has a side effect: each bus marker of the line is taken off the map as it is
        // dropped from the list.
        markers.value = (markers.value ?: mutableListOf()).filterNot {
            val sai = it.onibus.linha == linha && it.onibus.regiao == regiao
            if (sai) it.marker?.remove()
            sai
        }.toMutableList()
        routes.value = (routes.value ?: mutableListOf()).filterNot { rota ->
            val sai = rota.pesquisa?.let { it.linha == linha && it.regiao == regiao } == true
            // Besides dropping the route, its polylines are removed and cleared, and every stop
            // forgets this line's linhaResultado. The !! holds because sai is true only when
            // pesquisa is non-null.
            if (sai) {
                rota.polyline.values.forEach { it.remove() }
                rota.polyline.clear()
                paradasById.values.forEach { it.linhas.remove(rota.pesquisa!!.linhaResultado) }
            }
            sai
        }.toMutableList()
        // Runs after all routes are handled, so only stops left with no line lose their marker.
        // For example, a stop served by A and B keeps its marker when A is removed, and loses it
        // when B goes too.
        paradasById.entries.removeAll { (_, parada) ->
            parada.linhas.isEmpty().also { if (it) parada.marker?.remove() }
        }
    }

    /** The app leaves the screen: the buses on the map are kept for the next start. */
    fun pauseUpdates() = saveBusesToCache()

    /** Back on the screen: the tracked lines are asked for again. */
    fun resumeUpdates() = reloadTrackedStatus()

    /**
     * Each listener is built inside its own coroutine of viewModelScope, which is tied to this
     * ViewModel's lifetime.
     */
    init {
        Log.d("MapViewModel", "flowListern")
        viewModelScope.launch {
            TokenFlowListener(this@MapViewModel)
        }
        viewModelScope.launch {
            GpsFlowListener(this@MapViewModel)
        }
        viewModelScope.launch {
            AvailabilityFlowListener(this@MapViewModel)
        }
        userRepository.loadFirebaseToken()
        try {
            val sharedPreferences = migrationHelper.context.applicationContext.getSharedPreferences("MIGRATION", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            // The steps run in order. Version 0 runs migrateFlutterPrefs and then falls through to
            // the version 1 step, so a new install runs both. Version 2 skips both.
            var version = sharedPreferences.getInt("VERSION", 0)
            if (version == 0) {
                migrationHelper.migrateFlutterPrefs()
                version = 1
                editor.putInt("VERSION", 1)
                // commit writes synchronously, so each finished step is recorded before the next
                // one runs. If a step throws, VERSION stays at the last finished step and that
                // step runs again on the next start.
                editor.commit()
            }
            if (version == 1) {
                migrationHelper.normalizePesquisas()
                editor.putInt("VERSION", 2)
                editor.commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Creates markers for the buses that belong to one of the searches.
    private fun addNewMarkers(
        pesquisasByKey: LinkedHashMap<LineKey, Pesquisa>,
        onibusByKey: LinkedHashMap<LineKey, Onibus>,
        newMarkers: MutableList<BusMarkerController>
    ) {
        // The search is looked up by the bus's chave, then by its linhaQuery, then as the first
        // search whose onibusResult lists the bus's carro. Buses already updated were removed from
        // onibusByKey beforehand, so only unmarked buses get here.
        for ((_, bus) in onibusByKey) {
            val pesquisa = pesquisasByKey[bus.chave]
                ?: pesquisasByKey[bus.linhaQuery]
                ?: pesquisasByKey.values.firstOrNull { it.onibusResult.contains(bus.carro!!) }
            // Buses that match no search get no marker.
            if (pesquisa != null) {
                newMarkers.add(BusMarkerController(bus, pesquisa.cor))
            }
        }
    }

    private fun updateMarkerColors(markerList: List<BusMarkerController>, pesquisasByKey: LinkedHashMap<LineKey, Pesquisa>) {
        for (marker in markerList) {
            // Uses the same lookup order as addNewMarkers. Color.GRAY marks "no match", so an
            // unmatched marker keeps its colour, and a search whose own colour is GRAY never
            // recolours one.
            val cor = pesquisasByKey[marker.onibus.chave]?.cor
                ?: pesquisasByKey[marker.onibus.linhaQuery]?.cor
                ?: pesquisasByKey.values.firstOrNull { it.onibusResult.contains(marker.onibus.carro!!) }?.cor
                ?: Color.GRAY
            // updateCor runs only when the colour really changes.
            if (cor != Color.GRAY && marker.cor != cor) {
                marker.updateCor(
                    cor,
                    iconeOnibusSimplesMode.value ?: false,
                    ocultarOnibusOfflineMode.value ?: false
                )
            }
        }
    }

    // Updates each marker with its fresh bus data and removes that bus from the map.
    private fun updateMarkerEntities(markerList: List<BusMarkerController>, onibusByKey: LinkedHashMap<LineKey, Onibus>) {
        // Each existing marker gets the bus with its chave, or null when that bus is absent from
        // this list.
        for (marker in markerList) {
            val bus = onibusByKey[marker.onibus.chave]
            marker.updateEntity(
                bus,
                iconeOnibusSimplesMode.value ?: false,
                ocultarOnibusOfflineMode.value ?: false
            )
            // Removing the bus here keeps addNewMarkers from creating a second marker for it.
            onibusByKey.remove(marker.onibus.chave)
        }
    }

    private fun confirmPendingPesquisas(markerList: List<BusMarkerController>, pesquisasByKey: LinkedHashMap<LineKey, Pesquisa>) {
        for (marker in markerList) {
            // Besides the three lookups used elsewhere, a search also matches by linhaResultado
            // and regiao. Only PENDING becomes SUCCESS, and an ERROR status is left as it is.
            val pesquisa = pesquisasByKey[marker.onibus.chave]
                ?: pesquisasByKey[marker.onibus.linhaQuery]
                ?: pesquisasByKey.values.firstOrNull { it.onibusResult.contains(marker.onibus.carro!!) }
                ?: pesquisasByKey.values.firstOrNull {
                    it.linhaResultado == marker.onibus.linha && it.regiao == marker.onibus.regiao
                }
            if (pesquisa != null && pesquisa.status == PesquisaStatus.PENDING) {
                pesquisa.status = PesquisaStatus.SUCCESS
            }
        }
    }

    /**
     * true sets every search to SUCCESS and false sets it to ERROR. The objects are changed in
     * place. For example, [SUCCESS, PENDING] with true changes only the second one.
     */
    internal fun setAllLegendStatus(status: Boolean) {
        var legendsStatus = PesquisaStatus.SUCCESS
        if (!status) {
            legendsStatus = PesquisaStatus.ERROR
        }
        val legendas: MutableList<Pesquisa> = pesquisas.value ?: ArrayList()
        legendas.filter { pesquisa ->
            pesquisa.status != legendsStatus
        }.let { filteredLegendas ->
            if (filteredLegendas.isNotEmpty()) {
                filteredLegendas.forEach {
                    it.status = legendsStatus
                }
                // The same list is assigned again so observers hear of the change. Launching in
                // viewModelScope puts the assignment on the main thread. When no status changed,
                // nothing is posted.
                viewModelScope.launch {
                    pesquisas.value = legendas
                }
            }
        }
    }

    /**
     * Returns false when there is nothing to frame, and true once bounds or a camera position has
     * been requested.
     */
    fun frameBusesOnMap(
        rawBuses: List<Onibus>?,
        line: String,
        includeCurrentLocation: Boolean = true,
        useFallbackShapes: Boolean,
        animate: Boolean = true
    ): Boolean {
        if (rawBuses == null) return false

        // A non-empty line matches a bus by linha or by carro. An empty line keeps every bus.
        val buses = if (line.isNotEmpty()) {
            rawBuses.filter { it.linha == line || it.carro == line }
        } else rawBuses

        // Fallback: use the route shapes when no tracked bus matches the line
        val effectiveBuses = if (buses.isEmpty() && line.isNotEmpty()) {
            // Fallback: each shape point of the routes whose shortName equals line becomes a
            // position-only Onibus. Points missing a coordinate are skipped.
            val routeMatches = routes.value?.filter { it.shortName == line } ?: emptyList()
            if (routeMatches.isNotEmpty()) {
                routeMatches.flatMap { route ->
                    route.shapes
                        .filter { s -> s.shapePtLat != null && s.shapePtLon != null }
                        .map { s -> Onibus(regiao = route.regiao, latitude = s.shapePtLat!!, longitude = s.shapePtLon!!) }
                }
            } else emptyList()
        } else buses

        val busLocations = effectiveBuses.map {
            Location("marker").apply {
                latitude = it.latitude
                longitude = it.longitude
            }
        }
        if (busLocations.isEmpty()) return false

        val locationsToFrame = ArrayList<Location>()

        // Include current location so user knows where they are relative to the bus trajectory.
        val userLocation = recentLocations.replayCache.firstOrNull()
        var nearestLocations = busLocations
        if (userLocation != null) {
            // Sorted from nearest to farthest from the user.
            nearestLocations = busLocations.sortedWith(LocationDistanceComparator(userLocation))
            val closestBus = nearestLocations.first()
            // Only a user within 50 km (50 000 m) of the nearest point counts. In that case the
            // points are cut to the nearest 3 when useFallbackShapes is set, and the user is
            // framed when includeCurrentLocation is set. A user 60 km away changes nothing: all
            // points are framed and the user is not.
            if (userLocation.distanceTo(closestBus) < 50_000f) {
                if (useFallbackShapes) {
                    nearestLocations = nearestLocations.take(3)
                }
                if (includeCurrentLocation) {
                    locationsToFrame.add(userLocation)
                }
            }
        }

        if (nearestLocations.isEmpty()) return false
        locationsToFrame.addAll(nearestLocations)

        // Frame the map on locationsToFrame
        when {
            locationsToFrame.size >= 2 -> {
                // Latitude and longitude are sorted separately, so the corners mix extremes. For
                // example, (-23.5, -46.7) and (-23.6, -46.6) give a southwest corner of (-23.6,
                // -46.7) and a northeast corner of (-23.5, -46.6).
                val byLatitude = locationsToFrame.sortedWith(LatitudeComparator())
                val byLongitude = locationsToFrame.sortedWith(LongitudeComparator())
                val newBounds = LatLngBounds(
                    LatLng(byLatitude.first().latitude, byLongitude.first().longitude),
                    LatLng(byLatitude.last().latitude, byLongitude.last().longitude)
                )
                // 200 is the padding, and the duration is 1000 when animated or 0 when not.
                val mapBounds = CameraBounds(newBounds, 200, if (animate) 1000 else 0)
                viewModelScope.launch(Dispatchers.Main) {
                    bounds.value = mapBounds
                }
            }
            // One point happens when only one bus or shape point is left and the user was not
            // added. The camera then uses zoom 14.
            locationsToFrame.size == 1 -> {
                viewModelScope.launch(Dispatchers.Main) {
                    // Sem bounds válidos, ancora na posição com zoom explícito.
                    cameraPosition.value = CameraState(
                        CameraPosition(locationsToFrame[0].latitude, locationsToFrame[0].longitude, 14f),
                        if (animate) 1000 else 0
                    )
                }
            }
        }
        return true
    }

    class LatitudeComparator : Comparator<Location> {
        override fun compare(o1: Location?, o2: Location?): Int {
            return compareValues(o1!!.latitude, o2!!.latitude)
        }
    }

    class LongitudeComparator : Comparator<Location> {
        override fun compare(o1: Location?, o2: Location?): Int {
            return compareValues(o1!!.longitude, o2!!.longitude)
        }
    }

    /**
     * Orders locations by their distance from origin, nearest first.
     */
    class LocationDistanceComparator(private val origin: Location) :
        Comparator<Location> {
        override fun compare(o1: Location?, o2: Location?): Int {
            return compareValues(origin.distanceTo(o1!!), origin.distanceTo(o2!!))
        }
    }

    fun isConfigOutdated(): Boolean {
        return !fetchingConfig && configVersion < userRepository.VERSAO_CONFIGURACAO
    }

    fun fetchRegionFromServer() {
        Log.d("REGIAO", "Obtendo do servidor")
        val callback: (Location?) -> Unit = { loc ->
            regiaoRepository.get(loc?.latitude, loc?.longitude, RegionsLoadedHandler(this))
        }
        viewModelScope.launch {
            // Waits up to 1500 ms for a location. With none, the region is requested with null
            // coordinates.
            val location = withTimeoutOrNull(1500L) { recentLocations.first() }
            callback(location)
        }
    }

    internal fun trackerHasLine(search: String, regiao: String): Boolean {
        return tracker.value!!.hasLinha(search, regiao)
    }

    fun reloadTrackedStatus() {
        tracker.let {
            // Nothing is asked when the tracker has no gcm token or no search. Otherwise the
            // answer's status is applied to every legend.
            if (it.value!!.gcm.isNullOrEmpty() || it.value!!.pesquisa.isEmpty()) {
            } else {
                trackerUseCase.execute(it.value!!) { status, _ ->
                    setAllLegendStatus(status)
                }
            }
        }
    }

    internal fun saveBusesToCache() {
        // Nothing is saved while the marker list is null.
        val cacheOnibus = markers.value?.map { it.onibus }
        if (cacheOnibus != null) {
            onibusRepository.salvarEmCache(cacheOnibus)
        }
    }

    fun animateCamera(
        animation: Int = 2,
        duration: Long = 2000L,
        done: () -> Unit = {},
    ) {
        // Calls done after waiting duration ms, in viewModelScope, so it is dropped if the
        // ViewModel is cleared first.
        viewModelScope.launch {
            delay(duration)
            done()
        }
    }

    /**
     * Registers a subscription purchase with the server. The callback gets true only when the
     * server accepted it.
     */
    fun registrarPagamento(token: String, subscriptionId: String, callback: (Boolean) -> Unit) {
        // The callback is passed straight to the repository, which decides when it is called.
        pagamentoRepository.registrar(
            br.com.mivovo.onibus.domain.PagamentoRequest(token = token, subscriptionId = subscriptionId), callback
        )
    }

    /**
     * The "my location" button: the camera goes to the next location fix (zoom mode 3, animated;
     * see moveCameraToMyLocation), giving up after timeout ms without one.
     */
    @JvmOverloads
    fun moveToUserLocation(timeout: Long = 10000L, zoom: Int = 3, onDone: () -> Unit = {}) {
        app.map.callbacks.launchMyLocation(this, timeout, zoom, onDone)
    }

    /** The line entries of the search's autocomplete, for the region picked. */
    val linhasAutocomplete = MutableLiveData<List<ui.search.SearchKey>>()

    /** The regions on offer in the search's region picker, the saved one first. */
    val regioesDisponiveis = MutableLiveData<List<ui.search.RegionItem>>()

    /**
     * [frameBusesOnMap] as the search, route and legend callbacks call it: the flag is whether only
     * the stretch nearest the user is framed. With no bus list yet (a route that has just loaded)
     * the line's route shape stands in for its buses.
     */
    fun frameBusesByLine(rawBuses: List<Onibus>?, line: String, useFallbackShapes: Boolean) =
        frameBusesOnMap(rawBuses ?: emptyList(), line, useFallbackShapes = useFallbackShapes)

    /**
     * Lets callers that only hold the ViewModel reach frameBusesByLine.
     */
    companion object {
        /** [frameBusesByLine] in the static form the legend calls it. */
        fun frameBusesByLine(viewModel: MapViewModel, rawBuses: List<Onibus>?, line: String, useFallbackShapes: Boolean) =
            viewModel.frameBusesByLine(rawBuses, line, useFallbackShapes)
    }

    /**
     * The buses as they come (tracker answers, pushed messages, the cache at the start) are matched
     * to the searches: known markers move, buses of a search get a marker in its colour, and a
     * search whose buses show up leaves PENDING.
     */
    fun atualizarOnibus(lista: List<Onibus>) {
        // The order matters. Entities are updated first, which removes known buses, so only new
        // buses get markers. Colours are then checked over all markers, new ones included.
        val pesquisasByKey = LinkedHashMap<LineKey, Pesquisa>()
        pesquisas.value?.forEach { pesquisasByKey[it.key] = it }
        val onibusByKey = LinkedHashMap<LineKey, Onibus>()
        // Buses without a chave are dropped. With a repeated chave, the last bus wins.
        lista.forEach { bus -> bus.chave?.let { onibusByKey[it] = bus } }
        val markerList = markers.value ?: mutableListOf()
        updateMarkerEntities(markerList, onibusByKey)
        addNewMarkers(pesquisasByKey, onibusByKey, markerList)
        updateMarkerColors(markerList, pesquisasByKey)
        // Counted before confirmPendingPesquisas so a change in the count can be detected
        // afterwards.
        val pendentes = pesquisasByKey.values.count { it.status == PesquisaStatus.PENDING }
        confirmPendingPesquisas(markerList, pesquisasByKey)
        markers.value = markerList
        if (pesquisasByKey.values.count { it.status == PesquisaStatus.PENDING } != pendentes) {
            // Assigning the same list again notifies observers of the statuses changed in place.
            pesquisas.value = pesquisas.value
        }
    }

    init {
        // viewModelScope runs on the main thread, so atualizarOnibus can set LiveData values
        // directly.
        viewModelScope.launch { onibusRepository.onibusStream.collect { atualizarOnibus(it) } }
    }
}
