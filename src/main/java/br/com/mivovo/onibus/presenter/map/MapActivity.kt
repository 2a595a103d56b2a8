/*
 * Runs the main map screen: view model LiveData feeds observer objects that draw on a Google map,
 * a bottom sheet lists a stop's schedules, a search input opens with a spring animation, a drawer
 * holds display switches, and ad banners can be removed through a Play Billing subscription.
 * onCreate must run first, since it inflates binding, registers the result launchers, builds
 * billingClient and reads adsRemoved, which all later methods rely on. Shared state such as
 * selectedStop, selectedMarker, adsRemoved, pendingActions and the main-thread handler is read and
 * changed both here and by the callback objects built with this activity. onPause stops timers,
 * location updates, ad views and the info-window frame loop, and onResume starts them again.
 */
package br.com.mivovo.onibus.presenter.map

import android.Manifest
import android.animation.ObjectAnimator
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import api.PlayStoreApi
import br.com.mivovo.onibus.R
import br.com.mivovo.onibus.domain.FbAdConfig
import br.com.mivovo.onibus.domain.FbBannerAdConfig
import br.com.mivovo.onibus.domain.StopMarker
import br.com.mivovo.onibus.domain.StopDTO
import br.com.mivovo.onibus.presenter.ad.LVOAdFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import databinding.ActivityMapBinding
import dialog.BillingFlowDialog
import extensions.applySystemBarInsets
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.map.callbacks.ActivityClickListener
import app.map.callbacks.AdLogListener
import mapscreen.AdsInitializationListener
import app.map.callbacks.AnimatorCancelClickListener
import app.map.callbacks.AutocompleteUpdater
import mapscreen.BottomSheetCallback
import app.map.callbacks.CameraMoveHandler
import app.map.callbacks.ChipCheckedListener
import app.map.callbacks.ClickDispatcher
import app.map.callbacks.ClickHandler
import app.map.callbacks.CompositeCallback
import app.map.callbacks.verificarComprasNaoValidadas
import app.map.callbacks.DarkModeCheckedListener
import app.map.callbacks.DeferredRunnable
import app.map.callbacks.HorariosAdapter
import app.map.callbacks.HorariosRefreshRunnable
import app.map.callbacks.IconeSimplesCheckedListener
import app.map.callbacks.InjectableMapActivity
import mapscreen.IntentSenderResultCallback
import app.map.callbacks.LegendClickHandler
import app.map.callbacks.LegendRemoveHandler
import mapscreen.LocalRegionCallback
import mapscreen.LocationResolutionCallback
import app.map.callbacks.MapClickListener
import app.map.callbacks.MapReadyCallback
import app.map.callbacks.MapStyleToggleHandler
import app.map.callbacks.MapViewClickListener
import app.map.callbacks.MarkerIconUpdate
import app.map.callbacks.MarkerUpdateCallback
import app.map.callbacks.MarkerVisibility
import app.map.callbacks.MultiActionClickListener
import app.map.callbacks.OnibusMarkerVisibility
import app.map.callbacks.OnibusSemSinalCheckedListener
import mapscreen.PermissionResultCallback
import app.map.callbacks.PolylineVisibility
import mapscreen.PurchaseUpdatesHandler
import app.map.callbacks.RegionCacheLoad
import app.map.callbacks.RegionsCallback
import app.map.callbacks.RouteToggleListener
import app.map.callbacks.SearchHandler
import mapscreen.SettingsSeenCoroutine
import app.map.callbacks.SheetStateCallback
import mapscreen.ShowPromoBanner
import mapscreen.StationsObserver
import app.map.callbacks.StationsToggleListener
import app.map.callbacks.SubscriptionClickListener
import mapscreen.TopBannerHideCallback
import mapscreen.TopBannerShowCallback
import app.map.callbacks.TrafficToggleHandler
import app.map.callbacks.ZoomSheetState
import refresh.RefreshTimer
import searchinput.OpenAnimationEndListener
import searchinput.OpenAnimationUpdateListener
import searchinput.SearchSuggestionsCoroutine
import services.GPSSensor
import services.PlanosResponseListener
import utils.toPx

class MapActivity : InjectableMapActivity() {
    /**
     * Set in onCreate before any view is touched, so no method that reads a view may run before
     * onCreate.
     */
    lateinit var binding: ActivityMapBinding
    /**
     * Each call to showPlansDialog dismisses the dialog held here before replacing it, so at most
     * one plans dialog is open.
     */
    var planDialog: BillingFlowDialog? = null
    var animator: ObjectAnimator? = null
    /**
     * Set by loadAd in onCreate only while ads are not removed; removeAds destroys it and sets it
     * to null, and onPause, onResume and onDestroy reach it only through safe calls.
     */
    var adFbBottomSheet: AdView? = null
    /**
     * showAd compares its argument with this view to decide whether the top-banner config applies;
     * removeAds destroys it and sets it to null.
     */
    var adFbTopBanner: AdView? = null

    /**
     * Serves as the location callback: onPause removes it from the fused location provider and
     * onResume calls startUpdates on it.
     */
    @Inject
    lateinit var gpsSensor: GPSSensor

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Supplies the preferences and analytics used by the rating flow in onCreate.
     */
    @Inject
    lateinit var playStoreApi: PlayStoreApi

    //FRAGMENT TOP BANNER
    var adFragment: LVOAdFragment? = null

    /**
     * Set by showStopSheet before the sheet loads and cleared by closeBottomSheet;
     * onSaveInstanceState writes it so onRestoreInstanceState can reopen the same stop.
     */
    var selectedStop: StopMarker? = null
    /**
     * Kept after onCreate so that restoreCamera, which runs later, can still read the saved camera
     * keys; null on a fresh start.
     */
    var restoredState: Bundle? = null

    //ACTIVITY FOR RESULT
    lateinit var locationLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Permission request whose answer goes to PermissionResultCallback.
     */
    lateinit var gpsPermission: ActivityResultLauncher<String>
    /**
     * The update flow started by checkAppUpdate is launched through this launcher, so it must be
     * registered before checkAppUpdate runs.
     */
    lateinit var intentLauncher: ActivityResultLauncher<IntentSenderRequest>

    lateinit var horariosAdapter: HorariosAdapter
    lateinit var billingClient: BillingClient
    var autoFlow = false
    /**
     * Read from the "planos" preferences in onCreate before any ad loads, and set to true by
     * removeAds; while true, loadAd returns null without requesting an ad.
     */
    var adsRemoved = false
    /**
     * Built from the sheet view in onCreate and hidden right away; a non-hidden state is what
     * makes onResume post the schedule refresh and onBackPressed hide the sheet.
     */
    var bottomSheet: BottomSheetBehavior<View>? = null
    lateinit var choreographer: Choreographer
    /**
     * The single info-window frame callback that may be posted; startInfoWindowAnimation replaces
     * it after removing the old one, and stopFrameCallback removes it.
     */
    var frameCallback: Choreographer.FrameCallback? = null
    /**
     * The marker seen on the previous frame; a different id on the next frame starts the 250 ms
     * move of the info window.
     */
    var lastMarker: Marker? = null
    var googleMap: GoogleMap? = null
    /**
     * The marker the info window follows; once it is null, the frame callback returns without
     * posting itself again, which ends the loop.
     */
    var selectedMarker: Marker? = null
    /**
     * Starts empty; showPlansDialog and shouldShowSino use only the first entry and do nothing
     * while the list is empty.
     */
    var productDetails: List<ProductDetails> = ArrayList()
    /**
     * Holds bound references such as this::closeBottomSheet; bound references to the same function
     * on the same receiver compare equal, so removeAll with == can find and drop them, and
     * removing before adding keeps at most one copy.
     */
    val pendingActions = ArrayList<() -> Unit>()
    /**
     * Zoom level used as zoomThreshold for showing stop markers.
     */
    val defaultZoom = 14.5f
    private val looperHandler = Handler(Looper.myLooper()!!)
    /**
     * Main-thread handler for the schedule refresh; onPause and closeBottomSheet call
     * removeCallbacksAndMessages(null) on it, which drops every message it holds.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Started in onResume; onPause removes its pending task from its own handler, so the refresh
     * stops while the screen is not in front.
     */
    val timerController = RefreshTimer(this)
    val viewModel: MapViewModel by viewModels()

    /** The pending "hide the search" job that a camera move schedules; the search button cancels it. */
    @JvmField var mapSceneJob: Job? = null

    /** Stop markers show only when the map is zoomed in past this. */
    val zoomThreshold get() = defaultZoom

    /** The stop whose sheet is open: its marker is drawn above the others while the sheet shows. */
    val sheetSelection: StopMarker? get() = selectedStop

    /**
     * A z-index of 2 draws the selected stop above the others, which resetSheetSelection puts back
     * at 1.
     */
    fun applySheetSelection(stop: StopMarker?) {
        stop?.marker?.zIndex = 2f
    }

    /** Top banner ads shown on this screen so far; the promotion waits for its count. */
    var adsShown = 0

    // INÍCIO DO CICLO DE VIDA DA ACTIVITY
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept so that restoreCamera can read the camera keys once the map is ready, which happens
        // after onCreate returns.
        restoredState = savedInstanceState
        choreographer = Choreographer.getInstance()
        // Asks the user to install or update Google Play services when they are missing, since the
        // map and the location calls depend on them.
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this)

        FirebaseCrashlytics.getInstance().log("onCreate")

        // AVALIAÇÃO NA PLAY STORE
        intent.extras?.also {
            // An "ACTION" extra of "google_play" opens the store rating page and cancels the
            // notification with id 0.
            when (it.getString("ACTION")) {
                "google_play" -> {

                    analytics.logEvent("avaliacao_click", Bundle())
                    val notificationManager =
                        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancel(0)

                    // The "avaliado" flag is set after the store is opened, so later launches with
                    // the same action only log the click and cancel the notification.
                    val avaliado: Boolean = playStoreApi.preferences.getPreference(false, "avaliado")
                    if (!avaliado) {
                        Log.d("MapActivity", "irParaGooglePlay")
                        // The market: URI opens the store app; when no activity handles it,
                        // ActivityNotFoundException leads to the web page for the same package.
                        val uri = Uri.parse("market://details?id=$packageName")
                        val playIntent = Intent(Intent.ACTION_VIEW, uri)
                        // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT
                        // with MULTIPLE_TASK opens it in a task of its own.
                        playIntent.addFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        )
                        try {
                            startActivity(playIntent)
                        } catch (e: ActivityNotFoundException) {
                            val webUri =
                                Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                            startActivity(Intent(Intent.ACTION_VIEW, webUri))
                        }
                        playStoreApi.preferences.putPreference(true, "avaliado")
                        playStoreApi.analytics.logEvent("avaliacao_googleplay_done", Bundle())
                        playStoreApi.preferences.putPreference(true, "avaliado")
                    }

                }
            }
        }

        // Inflated before setContentView and before any listener, observer or ad reaches a view
        // through binding.
        binding = ActivityMapBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Read before the ads branch near the end of onCreate, which either removes ads or loads
        // the bottom-sheet ad.
        adsRemoved = getSharedPreferences("planos", MODE_PRIVATE).getBoolean(
            "remove_ads", false
        )

        // RECUPERANDO FRAGMENT TOP BANNER
        adFragment =
            supportFragmentManager.findFragmentById(R.id.lvo_top_banner) as LVOAdFragment

        //INICIALIZANDO CALLBACKS PARA ACTIVITY RESULT IN/OUT
        intentLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            IntentSenderResultCallback(0)
        )

        gpsPermission = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            PermissionResultCallback(this, 0)
        )

        locationLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            LocationResolutionCallback(this)
        )

        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ActivityResultCallback<Boolean> { }
        )
        // Offers an update the store has, once the launchers exist (the flexible one, as nothing asks for the immediate).
        checkAppUpdate(false)


        // Initializes the Mobile Ads SDK once; AdsInitializationListener receives the result.
        MobileAds.initialize(this, AdsInitializationListener())


        // Adds the status bar top and navigation bar bottom insets to the existing margins of the
        // three control groups, so they stay clear of the system bars; requestLayout applies the
        // new margins.
        applySystemBarInsets(window) { systemBar, statusBar ->
            FirebaseCrashlytics.getInstance().log("imersiveExperience")

            (binding.mapConstrols.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                it.setMargins(it.leftMargin, it.topMargin + statusBar.top, it.rightMargin, it.bottomMargin + systemBar.bottom)
            }
            binding.mapConstrols.requestLayout()

            (binding.menuDrawer.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                it.setMargins(it.leftMargin, it.topMargin + statusBar.top, it.rightMargin, systemBar.bottom + it.bottomMargin)
            }
            binding.menuDrawer.requestLayout()

            (binding.fixedControls.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                it.setMargins(it.leftMargin, statusBar.top + it.topMargin, it.rightMargin, it.bottomMargin)
            }
            binding.fixedControls.requestLayout()

            FirebaseCrashlytics.getInstance().log("imersiveExperience: Ok")
        }

        // CARREGANDO ANÚNCIOS --------------------------------------------
        with(viewModel) {
            val fbBannerAdConfig = FbBannerAdConfig().apply {
                enabled = preferences.getPreference(true, "AD:FB:BANNER::enabled")
                size = preferences.getPreference("HEIGHT_100", "AD:FB:BANNER::size")
                timerPattern = preferences.getPreference(
                    "12-2-5, 30-3-5, 25-9-5, 40-10-3", "AD:FB:BANNER::timerPattern"
                )
            }

            val fbAdConfig = FbAdConfig().apply {
                enabled = false
                timer = preferences.getPreference(32, "AD:FB:BIG::timer")
                secondsToSkip = preferences.getPreference(3, "AD:FB:BIG::secondsToSkip")
            }
        }
        // FIM DOS ANÚNCIOS --------------------------------------------
        // OBSERVADORES

        with(viewModel) {
            // Each observer object receives this activity and is bound to its lifecycle, so it
            // runs only while the screen is at least started and is removed on destroy.
            pesquisas.observe(this@MapActivity, Observer(RegionCacheLoad(this@MapActivity)))
            routes.observe(
                this@MapActivity, Observer(StationsObserver(this@MapActivity))
            )
            cameraPosition.observe(this@MapActivity, Observer(CameraMoveHandler(this@MapActivity)))
            clickEvent.observe(
                this@MapActivity, Observer(ClickHandler(this@MapActivity))
            )
            transitMode.observe(
                this@MapActivity, Observer(TrafficToggleHandler(this@MapActivity))
            )
            darkMode.observe(this@MapActivity, Observer(MapStyleToggleHandler(this@MapActivity)))
            ocultarRotaMode.observe(
                this@MapActivity, Observer(PolylineVisibility(this@MapActivity)),
            )
            ocultarEstacoesMode.observe(this@MapActivity, Observer(MarkerVisibility(this@MapActivity)))
            ocultarOnibusOfflineMode.observe(this@MapActivity, Observer(OnibusMarkerVisibility(this@MapActivity)))
            iconeOnibusSimplesMode.observe(this@MapActivity, Observer(MarkerIconUpdate(this@MapActivity)))
            markers.observe(this@MapActivity, Observer(MarkerUpdateCallback(this@MapActivity)))
            // The camera frames the buses (or the route) of a line as they are found.
            bounds.observe(this@MapActivity, Observer(app.map.callbacks.CameraBoundsMover(this@MapActivity)))
            showPromoBanner.observe(this@MapActivity, Observer(ShowPromoBanner(this@MapActivity)))
            // The region picker's regions and the autocomplete's lines, as they load.
            regioesDisponiveis.observe(this@MapActivity, Observer(RegionsCallback(this@MapActivity)))
            linhasAutocomplete.observe(this@MapActivity, Observer(AutocompleteUpdater(this@MapActivity)))

            // Loads the local region; LocalRegionCallback receives it.
            regiaoRepository.getLocal(LocalRegionCallback(this))
        }

        //MAPA PRINCIPAL
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(
            MapReadyCallback(
                this@MapActivity
            )
        )

        // BARRA DE BUSCA COMEÇA FECHADA
        binding.searchInput.run {
            // The search input starts closed and hidden; openSearchBar sets closed to false and
            // shows it.
            closed = true
            closeAnimation.start()
            hide()
        }

        // BOTTOM SHEET
        bottomSheet = BottomSheetBehavior.from<View>(binding.mySheet.bottomSheet)

        // BottomSheetCallback receives this activity and reacts to the sheet's state changes.
        bottomSheet?.addBottomSheetCallback(
            BottomSheetCallback(this@MapActivity)
        )
        // The sheet starts hidden, so onBackPressed goes straight to the default action until a
        // stop is opened.
        bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN

        // The schedule list in the sheet uses a vertical linear layout with a divider between
        // items.
        horariosAdapter = HorariosAdapter()
        val horarios = binding.mySheet.horarios
        horarios.adapter = horariosAdapter
        horarios.layoutManager = LinearLayoutManager(this)
        horarios.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        //----------------------
        // LISTENERS
        with(binding) {
            // Most click and switch listeners receive this activity; the numeric argument is
            // passed to their constructors as given.
            btnSearch.setOnClickListener(ClickHandler(this@MapActivity, 0))
            btnSettings.setOnClickListener(MapViewClickListener(this@MapActivity, 0))
            gerenciarAnuncio.setOnClickListener(SubscriptionClickListener(this@MapActivity))
            infoWindowLayout.infoWindowClose.setOnClickListener(ActivityClickListener(this@MapActivity, 0))
            infoWindowLayout.infoWindowContent.setOnClickListener(MapClickListener(this@MapActivity, 0))
            drawer.setOnStateChanged(ZoomSheetState(this@MapActivity))
            toMyLocation.setOnClickListener(MultiActionClickListener(this@MapActivity, 0))

            // The region picker and the autocomplete send their events to the same classes that
            // observe regioesDisponiveis and linhasAutocomplete.
            searchInput.setOnRegionChangeListener(RegionsCallback(this@MapActivity))
            searchInput.setOnInteractionListener(AutocompleteUpdater(this@MapActivity))
            searchInput.setOnSearchDone(
                SearchHandler(this@MapActivity)
            )
            legend.setOnDeleteClickListener(
                LegendRemoveHandler(this@MapActivity)
            )
            legend.setOnToggleListener(LegendClickHandler(this@MapActivity))
            switchVisualizarTransito.setOnCheckedChangeListener(ChipCheckedListener(this@MapActivity, 0))
            switchDarkMode.setOnCheckedChangeListener(DarkModeCheckedListener(this@MapActivity))
            switchOcultarOnibusSemSinalMode.setOnCheckedChangeListener(OnibusSemSinalCheckedListener(this@MapActivity))
            switchIconeSimplesMode.setOnCheckedChangeListener(IconeSimplesCheckedListener(this@MapActivity))
            switchOcultarEstacoesMode.setOnCheckedChangeListener(StationsToggleListener(this@MapActivity))
            switchOcultarRotaMode.setOnCheckedChangeListener(RouteToggleListener(this@MapActivity))
        }

        // ANÚNCIO TOP BANNER
        adFragment?.onShowAd = TopBannerShowCallback(this)
        adFragment?.onHideAd = TopBannerHideCallback(this)
        adFragment?.onSheetStateChanged = SheetStateCallback(this)



        //CLICK LISTENER PARA O PROMO BANNER
        with(binding.myTopSheetBannerAds) {
            // The close and remove-ads buttons of the promotion banner.
            fecharAnuncio.setOnClickListener(CompositeCallback(this@MapActivity, 0))
            removerAds.setOnClickListener(AnimatorCancelClickListener(this@MapActivity))
        }



        viewModel.apply {
            // Runs the search use case on the current value of pesquisas, which may still be null
            // at this point.
            pesquisaUseCase.execute(pesquisas.value)
        }
        viewModel.syncUseCase.execute()

        // PurchaseUpdatesHandler receives purchase updates; the client must be built before
        // startBillingConnection and before onResume reads isReady.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(PurchaseUpdatesHandler(this)).build()

        startBillingConnection()

        // A user with ads removed joins the "paying-users" topic through removeAds; anyone else
        // joins "non-paying-users" and leaves the other, so each user is subscribed to one of the
        // two.
        if (adsRemoved) {
            FirebaseCrashlytics.getInstance().log("onCreate::removedAd")
            removeAds()
            FirebaseCrashlytics.getInstance().log("onCreate::removedAd: Ok")

        } else {
            FirebaseCrashlytics.getInstance().log("onCreate::unremovedAd")
            FirebaseMessaging.getInstance().subscribeToTopic("non-paying-users")
            FirebaseMessaging.getInstance().unsubscribeFromTopic("paying-users")
            // Since adsRemoved is false here, loadAd returns the view itself, hidden and disabled,
            // with its ad request already sent.
            adFbBottomSheet = loadAd(binding.mySheet.adView)
            FirebaseCrashlytics.getInstance().log("onCreate::unremovedAd: Ok")
        }
        FirebaseCrashlytics.getInstance().log("onCreate: Ok")
    }

    override fun onBackPressed() {
        // Back first closes an open drawer and goes no further.
        val drawer = binding.drawer
        if (!drawer.closed) {
            drawer.close()
            return
        }

        // An open search is closed only while the legend has items; with an empty legend, back
        // falls through to the sheet check.
        if (isSearchOpen()) {
            if (binding.legend.itens.isNotEmpty()) {
                hideSearch()
                return
            }
        }
        val sheet = bottomSheet
        // A sheet that is not hidden is hidden; the default back action runs only once the sheet
        // is hidden.
        if (!(sheet != null && sheet.state == BottomSheetBehavior.STATE_HIDDEN)) {
            sheet?.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            super.onBackPressed()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // The ad views are destroyed with the screen; removeAds may already have set them to null.
        adFbBottomSheet?.destroy()
        adFbTopBanner?.destroy()
        // The connection started in onCreate is closed, so the client no longer holds this screen.
        billingClient.endConnection()
    }


    public override fun onPause() {
        super.onPause()
        FirebaseCrashlytics.getInstance().log("onPause")
        // Removes the pending timer task so no refresh runs while the screen is paused;
        // timerController.start in onResume posts it again.
        timerController.task?.let { timerController.handler.removeCallbacks(it) }
        // Requires tracker to hold a value by now, since the !! throws otherwise.
        viewModel.queryUseCase.pause(viewModel.tracker.value!!)
        // Passing gpsSensor removes the same callback that startUpdates registers again in
        // onResume.
        LocationServices.getFusedLocationProviderClient(gpsSensor.context.applicationContext)
            .removeLocationUpdates(gpsSensor)
        viewModel.pauseUpdates()
        adFbBottomSheet?.pause()
        adFbTopBanner?.pause()
        // Ends the info-window frame loop; onResume restarts it when a marker is still selected.
        stopFrameCallback()
        // This also drops any pending schedule refresh that onResume posted.
        handler.removeCallbacksAndMessages(null)
    }

    public override fun onResume() {
        super.onResume()
        FirebaseCrashlytics.getInstance().log("onResume")
        // When the client is not ready yet, the purchases check runs instead from
        // onBillingSetupFinished once the connection succeeds.
        if (billingClient.isReady) {
            Log.d("comprasNaoValidadas:0", "Verificao de assinatura")
            lifecycleScope.launch { verificarComprasNaoValidadas() }
        }
        timerController.start()
        viewModel.resumeUpdates()
        gpsSensor.startUpdates()
        adFbBottomSheet?.resume()
        adFbTopBanner?.resume()

        // The frame loop was stopped in onPause, so a marker that is still selected gets its info
        // window animation back.
        if (selectedMarker != null)
            startInfoWindowAnimation()

        // When the sheet is showing, any older message is cleared first so that only one schedule
        // refresh is pending, posted one second after resuming.
        if (bottomSheet?.state != BottomSheetBehavior.STATE_HIDDEN) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(HorariosRefreshRunnable(this), 1000)
        }

        // A promotion banner pushed below the top is put back at y 0.
        if (binding.myTopSheetBannerAds.root.y > 0f) {
            binding.myTopSheetBannerAds.root.y = 0f
        }

        FirebaseCrashlytics.getInstance().log("onResume: Ok")
    }

    public override fun onStart() {
        super.onStart()
    }

    public override fun onStop() {
        super.onStop()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        googleMap?.run {
            // These three keys must match the ones restoreCamera reads.
            outState.putDouble("map:camera:lat", cameraPosition.target.latitude)
            outState.putDouble("map:camera:lng", cameraPosition.target.longitude)
            outState.putFloat("map:camera:zoom", cameraPosition.zoom)
        }

        // Only an open stop is saved; its id, name and lines are what onRestoreInstanceState needs
        // to build the StopMarker again.
        selectedStop?.let {
            outState.run {
                putString("bottomseet:parada:stopid", it.stop?.stopId)
                putString("bottomseet:parada:stopName", it.stop?.stopName)
                putStringArrayList("bottomseet:parada:linhas", ArrayList(it.linhas))
            }
        }

        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.run {
            val stopId = getString("bottomseet:parada:stopid")
            val linhas = getStringArrayList("bottomseet:parada:linhas")
            val stopName = getString("bottomseet:parada:stopName")

            // The sheet reopens only when all three values were saved; once shown, an expanded
            // sheet is collapsed.
            if (stopId != null && linhas != null && stopName != null)
                showStopSheet(
                    StopMarker(
                        linhas.toMutableSet(),
                        StopDTO(stopId, stopName)
                    )
                ) {
                    bottomSheet?.run {
                        if (state == BottomSheetBehavior.STATE_EXPANDED) {
                            state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }
                }
        }
    }

    /**
     * openSearchBar hides the search button and hideSearch shows it again, so a hidden button
     * means the search is open.
     */
    fun isSearchOpen(): Boolean = binding.btnSearch.isHidden

    fun hideSearch() {
        // With an empty legend the search stays open and nothing below runs.
        if (binding.legend.itens.isEmpty()) {
            return
        }
        Log.d("MapScene", "Ocultando componente")
        binding.searchInput.run {
            closed = true
            closeAnimation.start()
            hide()
        }
        // After the close animation starts, the buttons and the top banner come back 350 ms later,
        // and the settings balloon can show one second after that.
        lifecycleScope.launch {
            delay(350)
            if (binding.myTopSheetBannerAds.root.y <= 0f) {
                showAd(null)
            }
            binding.btnSearch.show()
            binding.btnSettings.show()
            // Resumes the top-banner timer that openSearchBar paused.
            adFragment?.timerHandler?.resume()
            if (!adsRemoved) {
                binding.myTopSheetBannerAds.root.visibility = View.VISIBLE
            }
            hideAd(adFbTopBanner)
            delay(1000)
            if (viewModel.isConfigOutdated()) {
                showSettingsBalloon()
            }
        }
    }

    // Movimentando camera para a posicao inicial
    fun restoreCamera() {
        // Bundle.getDouble returns 0.0 for a missing key, so a latitude or longitude of exactly
        // 0.0 counts as no saved camera; a null restoredState also leads to the fallback.
        val lat = restoredState?.getDouble("map:camera:lat")
        val lng = restoredState?.getDouble("map:camera:lng")
        val zoom = restoredState?.getFloat("map:camera:zoom")
        if (lat != null && lng != null && zoom != null && lat != 0.0 && lng != 0.0) {
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        lat, lng
                    ), zoom
                )
            )
        } else {
            val onibus = viewModel.markers.value?.map { it.onibus }
            // The view model first tries to frame the known markers; only when it returns false
            // does the camera jump to the last stored position and then run the retrying animation
            // through CameraRetryCoroutine.
            if (!viewModel.frameBusesOnMap(onibus, "", true, true, false)) {
                val ultimaPosicao = viewModel.userRepository.getUltimaPosicaoCamera()
                googleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            ultimaPosicao.latitude, ultimaPosicao.longitude,
                        ), ultimaPosicao.zoom
                    )
                )

                viewModel.animateCamera(3, 6500L) {
                    lifecycleScope.launch(block = CameraRetryCoroutine(this@MapActivity, null))
                }
            }
        }
    }

    //METHODS --------------------------------------------

    /**
     * Dá prioridade ao timer dos anúncios por 60 e fecha o banner do topo, caso esteja aberto
     */
    fun boostAdEvents() {
        Log.d("AppOpenAdManager", "Aumentando eventos")
        adFragment?.let {
            Log.d("TimerHandler", "Pausando por 60 com prioridade")
            // Sets the top-banner timer's priority pause to 60.
            it.timerHandler.priorityPause = 60
        }
        // A banner at y 0 or below the top counts as open and slides out; the fragment is told its
        // banner is hidden only when the slide ends.
        if (binding.myTopSheetBannerAds.topSheetBanner.y >= 0f) {
            hideTopSheet(binding.myTopSheetBannerAds.topSheetBanner) {
                adFragment?.setBannerVisible(false)
                showAd(null)
            }
        }
    }

    fun stopFrameCallback() {
        // Does nothing when no frame callback was ever built.
        frameCallback?.let {
            choreographer.removeFrameCallback(it)
        }
    }

    fun removeAds() {
        FirebaseCrashlytics.getInstance().log("removerAnuncios")
        // Swaps the messaging topics so that this user joins only "paying-users".
        FirebaseMessaging.getInstance().unsubscribeFromTopic("non-paying-users")
        FirebaseMessaging.getInstance().subscribeToTopic("paying-users")
        Log.d("REMOV", "Removendo anuncio")
        adsRemoved = true
        hideAd(adFbTopBanner)
        hideAd(adFbBottomSheet)
        // Pauses the top-banner timer with the same steps openSearchBar uses: state 2, running
        // false, a new generation and its pending run removed.
        adFragment?.let {
            val timer = it.timerHandler
            timer.setState(2)
            Log.d("TimerHandler", "Pausando")
            timer.running = false
            timer.generation++
            timer.handler.removeCallbacks(timer)
        }
        // The views are destroyed and the fields nulled, so the later hideAd, showAd and lifecycle
        // calls on them do nothing.
        adFbTopBanner?.destroy()
        adFbBottomSheet?.destroy()
        adFbTopBanner = null
        adFbBottomSheet = null
        // Clears the ad containers in the search input and in the sheet and collapses them with
        // GONE, so they take no space.
        val searchInput = binding.searchInput
        searchInput.adView?.isEnabled = false
        searchInput.adView?.visibility = View.GONE
        searchInput.adView = null
        searchInput.binding.adConteinerPesquisa.removeAllViews()
        searchInput.binding.adConteinerPesquisa.visibility = View.GONE
        binding.mySheet.adConteiner.removeAllViews()
        binding.mySheet.adConteiner.visibility = View.GONE
        Log.d("REMOV", "Fechando FB")
        // The top sheet is torn down only after its slide-out animation ends; adFragment stays set
        // until then, which lets the end action reach the fragment's timer and ad units.
        hideTopSheet(binding.myTopSheetBannerAds.topSheetBanner) {
            FirebaseCrashlytics.getInstance().log("removerAnuncios::fecharFbSheetAd")
            Log.d("REMOV", "FB Fechado")
            binding.myTopSheetBannerAds.root.visibility = View.GONE
            adFragment?.let {
                it.adsRemoved = true
                val timer = it.timerHandler
                timer.setState(2)
                Log.d("TimerHandler", "Pausando")
                timer.running = false
                timer.generation++
                timer.handler.removeCallbacks(timer)
                // Destroys each of the fragment's ad units, cancels its load job and empties the
                // timer queue under the timer's own lock before the fragment reference is dropped.
                for (adUnit in it.adUnits.values) {
                    adUnit.destroy()
                }
                it.loadJob?.cancel()
                timer.cancelPending()
                synchronized(timer) {
                    timer.queue.clear()
                }
                timer.cancelPending()
            }
            adFragment = null
            FirebaseCrashlytics.getInstance().log("removerAnuncios::fecharFbSheetAd: Ok")
        }
        FirebaseCrashlytics.getInstance().log("removerAnuncios: Ok")
    }

    /**
     * The stop is loaded on the IO dispatcher. onShown is passed along to BottomSheetCoroutine.
     */
    fun showStopSheet(
        stop: StopMarker,
        onShown: () -> Unit
    ) {
        // Logs an empty id when the stop has none.
        FirebaseCrashlytics.getInstance().log("showBottomSheetDialog: ${stop.stop.stopId ?: ""}")
        // An open search is closed first so that it does not cover the sheet.
        if (isSearchOpen()) {
            hideSearch()
        }
        // Set before the load starts, so a save taken during the load still records the stop.
        selectedStop = stop
        // BottomSheetCoroutine loads the stop on the IO dispatcher.
        lifecycleScope.launch(
            Dispatchers.IO,
            block = BottomSheetCoroutine(this, stop, onShown)
        )
        // Removing first keeps a single closeBottomSheet entry however many stops are opened.
        pendingActions.removeAll { it == this::closeBottomSheet }
        pendingActions.add(this::closeBottomSheet)
        FirebaseCrashlytics.getInstance().log("showBottomSheetDialog: Ok")
    }

    fun startBillingConnection() {
        Log.d("Assinatura:connect", "startBillingConnection")

        // The connection is asynchronous; until onBillingSetupFinished reports OK, isReady is
        // false and no product or purchase query runs.
        billingClient.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.d("Assinatura:debug", billingResult.debugMessage)
                Log.d("Assinatura:code", billingResult.responseCode.toString())
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d("Assinatura:planos", "Carregando planos")
                    // Queries the "sem_anuncio" subscription; PlanosResponseListener receives its
                    // details.
                    val product = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("sem_anuncio")
                        .setProductType("subs")
                        .build()
                    val params = QueryProductDetailsParams.newBuilder()
                        .setProductList(listOf(product))
                        .build()
                    Log.d("Assinatura:planos", "Executando query...")
                    billingClient.queryProductDetailsAsync(
                        params,
                        PlanosResponseListener(this@MapActivity)
                    )
                    Log.d("Assinatura:planos", "Executando query (2)...")
                    Log.d("comprasNaoValidadas:0", "Verificao de assinatura")
                    // The purchases check runs here on the first connection, and from onResume on
                    // later resumes once the client is ready.
                    lifecycleScope.launch { verificarComprasNaoValidadas() }
                }
            }

            // A lost connection is only logged; nothing here reconnects, so isReady stays false
            // until startBillingConnection runs again.
            override fun onBillingServiceDisconnected() {
                Log.d("Assinatura:disconectado", "onBillingServiceDisconnected")

            }

        })
    }

    fun openSearchBar(autoFlow: Boolean) {

        // Hiding the search button is what marks the search as open for isSearchOpen.
        binding.btnSearch.hide()
        binding.btnSettings.hide()
        // The top-banner timer is paused while the search is open; hideSearch resumes it.
        adFragment?.let {
            val timer = it.timerHandler
            timer.setState(2)
            Log.d("TimerHandler", "Pausando")
            timer.running = false
            timer.generation++
            timer.handler.removeCallbacks(timer)
        }

        // The input opens 250 ms later, and only if the search button is still hidden by then.
        lifecycleScope.launch {
            delay(250)

            showAd(adFbTopBanner)

            adFragment?.let {
                val config = it.adConfig
                // An ad config whose pattern sets hideTopSheetOnSearch hides the promotion banner
                // while the search is open.
                if (config != null && config.pattern.hideTopSheetOnSearch) {
                    binding.myTopSheetBannerAds.root.visibility = View.GONE
                }
            }

            if (binding.btnSearch.isHidden) {
                val input = binding.searchInput
                input.closed = false
                val animation = input.openAnimation
                input.binding.inputPesquisa.isEnabled = true
                animation.autoFlow = autoFlow
                // The spring runs from the animation's scaleValue towards finalPosition with the
                // animation's own damping and stiffness; the spring is kept in
                // animation.animations.
                animation.reset()
                input.visibility = View.VISIBLE
                val springAnimation = SpringAnimation(animation.scaleValue)
                springAnimation.spring = SpringForce(animation.finalPosition).apply {
                    dampingRatio = animation.dampingRatio
                    stiffness = animation.stiffness
                }
                springAnimation.addUpdateListener(OpenAnimationUpdateListener(animation, 1))
                springAnimation.addEndListener(OpenAnimationEndListener(animation))
                springAnimation.start()
                animation.animations.add(springAnimation)
                animation.transition(animation.startState, animation.endState)
                // The old suggestions job is cancelled and replaced before
                // SearchSuggestionsCoroutine runs, so only one suggestions coroutine is active.
                input.job.cancel()
                input.job = Job()
                input.launch(block = SearchSuggestionsCoroutine(input, null))
            }
        }
    }

    fun showPlansDialog() {
        // With no product loaded, nothing opens.
        if (productDetails.isNotEmpty()) {

            planDialog?.dismiss()
            planDialog = BillingFlowDialog(
                this, productDetails[0]
            ).apply {
                // The chosen offer's token and the first product start the purchase flow; its
                // result reaches PurchaseUpdatesHandler.
                onPlanSelected = { plano: ProductDetails.SubscriptionOfferDetails ->
                    val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(this@MapActivity.productDetails[0])
                        .setOfferToken(plano.offerToken)
                        .build()
                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(productDetailsParams))
                        .build()
                    billingClient.launchBillingFlow(this@MapActivity, billingFlowParams)
                }
            }
            planDialog?.show()
        }
    }

    fun showAd(view: AdView?) {
        // The top banner shows only when no config exists or its pattern has topBannerEnabled; any
        // other view, or null, skips the check.
        if (view != null && view == adFbTopBanner) {
            val config = adFragment?.adConfig
            if (config != null && !config.pattern.topBannerEnabled) {
                return
            }
        }
        view?.visibility = View.VISIBLE
        view?.isEnabled = true
    }



    /**
     * The ad is requested at once but kept GONE and disabled until showAd; with ads removed,
     * nothing is requested and null is returned.
     */
    fun loadAd(view: AdView): AdView? = if (adsRemoved) null else view.also {
        val request = AdRequest.Builder().build()
        it.setAdListener(AdLogListener())
        it.loadAd(request)
        // Blocks focus for the ad's children so that they cannot take keyboard focus from the
        // screen.
        it.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
        it.visibility = View.GONE
        it.isEnabled = false
    }

    // INTERNAL METHODS --------------------------------------------

    /**
     * O sino só aparece quando o plano mais barato tem o mesmo valor exibido no banner de promoção
     * e os intervalos configurados na promoção já passaram
     */
    fun shouldShowSino(): Boolean {
        var show = false
        if (productDetails.isNotEmpty()) {
            // Takes the first pricing phase of each offer and divides its micros by 1E06, so
            // 9,990,000 micros becomes 9.99; an offer without phases counts as 0 and so becomes
            // the cheapest.
            val maisBarato: Float? = productDetails.getOrNull(0)?.subscriptionOfferDetails
                ?.map { (it.pricingPhases.pricingPhaseList.getOrNull(0)?.priceAmountMicros ?: 0L) / 1E06 }
                ?.sortedBy { it }
                ?.firstOrNull()
                ?.toFloat()
            Log.d("sino:maisBarato", maisBarato?.toString() ?: "")
            if (maisBarato != null) {
                // For banner text "Assine por R$ 9,99": lowercased to "assine por r$ 9,99", "r$"
                // removed, the comma made a dot, then the last word after splitting on spaces,
                // "9.99", gives 9.99f.
                val texto = binding.myTopSheetBannerAds.promocao.text.trim().toString()
                    .lowercase(Locale.ROOT)
                val valor = texto.replace("r$", "").replace(",", ".").trim()
                    .split(" ").lastOrNull()?.toFloatOrNull()
                Log.d("sino:valorLimpo", valor?.toString() ?: "")
                // The banner price must equal the cheapest price exactly, as floats.
                if (valor != null && valor == maisBarato) {
                    val config = adFragment?.adConfig?.pattern?.promocao
                    if (config != null && config.enabled) {
                        val lastShow = getSharedPreferences("promocao", MODE_PRIVATE)
                            .getLong("last_show_sino", 0L)
                        // With intervaloMinutos 30 the last show must be at least 1,800,000 ms
                        // ago; a missing "last_show_sino" reads as 0, which passes.
                        if (System.currentTimeMillis() - lastShow >= config.intervaloMinutos * 60 * 1000) {
                            val diasMinimos = config.diasMinimos
                            val prefs = getSharedPreferences("lvo", MODE_PRIVATE)
                            val primeiraAbertura = prefs.getLong("primeira_abertura", 0L)
                            val ultimaAbertura = prefs.getLong("ultima_abertura", 0L)
                            // The gap between the first and the latest opening, in whole days,
                            // must reach diasMinimos; abs lets the two be in either order.
                            if (TimeUnit.MILLISECONDS.toDays(abs(ultimaAbertura - primeiraAbertura)) >= diasMinimos) {
                                show = true
                            }
                        }
                    }
                }
            }
        }
        return show
    }

    /**
     * Fechar de fato o Bottom Sheet
     */
    fun closeBottomSheet() {
        FirebaseCrashlytics.getInstance().log("fecharBottonSheet")
        // The close action is dropped from pendingActions whoever calls this.
        pendingActions.removeAll { it == this::closeBottomSheet }
        bottomSheet?.run {
            if (state != BottomSheetBehavior.STATE_HIDDEN) {
                state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
        // The sheet's ad is hidden with INVISIBLE and disabled.
        hideAd(adFbBottomSheet)
        // This also cancels the schedule refresh posted by onResume.
        handler.removeCallbacksAndMessages(null)
        // Cleared last, so a later save no longer records a stop.
        selectedStop = null
        FirebaseCrashlytics.getInstance().log("fecharBottonSheet: Done")
    }

    /**
     * The legend shows while it has lines. Once emptied, the search opens again, unless a new
     * search arrives within half a second.
     */
    fun updateLegendVisibility(visible: Boolean) {
        binding.legend.visibility = if (visible) View.VISIBLE else View.GONE
        // ClearEmptySearchCoroutine receives this activity each time the legend turns invisible.
        if (!visible) lifecycleScope.launch(block = ClearEmptySearchCoroutine(this))
    }

    fun fecharInfoWindow() {
        // The close action is dropped from pendingActions whoever calls this.
        pendingActions.removeAll { it == this::fecharInfoWindow }
        with(binding.infoWindowLayout) {
            infoWindow.visibility = View.GONE
        }
        // With no marker selected, the frame callback stops posting itself even before
        // stopFrameCallback removes it.
        selectedMarker = null
        stopFrameCallback()
    }

    fun showSettingsBalloon() {
        // The balloon takes 60% of the screen width, points at the settings button with the arrow
        // on its end side, and dismisses itself after 5 seconds or with this activity's lifecycle.
        val balloon = Balloon.Builder(this).apply {
            setWidthRatio(0.6F)
            setHeight(BalloonSizeSpec.WRAP)
            setText(resources.getString(R.string.novas_configs_disponiveis))
            setTextColorResource(R.color.white)
            setTextSize(15f)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setArrowOrientation(ArrowOrientation.END)
            setArrowSize(10)
            setArrowPosition(0.5f)
            setAutoDismissDuration(5000L)
            setPadding(12)
            setCornerRadius(8F)
            setBackgroundColorResource(R.color.blue1)
            setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            setLifecycleOwner(this@MapActivity)
        }.build()
        // Shown to the left of the settings button, shifted 20 px further left.
        balloon.showAlignLeft(binding.btnSettings, -20, 0)
        // SettingsSeenCoroutine runs each time the balloon shows.
        lifecycleScope.launch(block = SettingsSeenCoroutine(this, null))
    }

    fun startInfoWindowAnimation() {
        val viewInfoWindow = binding.infoWindowLayout.infoWindow
        val interpolator = AccelerateDecelerateInterpolator()
        // These locals live in the closure and carry the animation between frames; each call
        // starts from the still state.
        var startTime: Long? = null
        var startX = 0f
        var startY = 0f
        // 0: parado, 1: movendo para o novo marcador, 2: encolhendo, 3: voltando ao tamanho normal
        var state = 0
        var startScale = 1.0f
        // Removes the previous loop before a new one starts, so only one callback moves the
        // window.
        stopFrameCallback()
        val callback = object : Choreographer.FrameCallback {
            override fun doFrame(frameTimeNanos: Long) {
                val marker = selectedMarker ?: return
                val height = viewInfoWindow.measuredHeight.toFloat()
                val scaledHeight = viewInfoWindow.scaleY * height
                val width = viewInfoWindow.measuredWidth.toFloat()
                val scaledWidth = viewInfoWindow.scaleX * width
                // The window sits 20, converted with toPx, above the marker, plus its scaled
                // height.
                val offsetY = 20.toPx() + scaledHeight
                val location = intArrayOf(0, 0)
                binding.mySheet.bottomSheet.getLocationOnScreen(location)
                // The part of the screen the sheet covers, taken from the sheet's top on screen;
                // when it is 0, the bottom margin is 30 instead of 5, both converted with toPx.
                val sheetHeight = binding.root.measuredHeight - location[1]
                val bottomMargin = (if (sheetHeight == 0) 30 else 5).toPx()
                // The default position is the bottom right corner above the sheet; a marker-based
                // position replaces it only when it lies inside that corner.
                var x = binding.root.measuredWidth - scaledWidth +
                    (viewInfoWindow.scaleX * 15).toInt().toPx()
                var y = binding.root.measuredHeight - sheetHeight - scaledHeight - bottomMargin
                // Needs the map to be ready; a marker can be selected only after the map exists.
                val point = googleMap!!.projection.toScreenLocation(marker.position)
                // Centres the window horizontally on the marker's screen point, using the current
                // scale.
                val left = point.x - viewInfoWindow.scaleY * viewInfoWindow.measuredWidth.toFloat() / 2.0f
                val top = point.y - offsetY
                val minX = -30f
                // Keeps the left edge from going further left than -30 divided by the scale,
                // converted with toPx, and the top edge from going above 20, converted with toPx.
                if (left < (minX / viewInfoWindow.scaleY).toInt().toPx()) {
                    x = (minX / viewInfoWindow.scaleY).toInt().toPx().toFloat()
                } else if (!(left > x)) {
                    x = left
                }
                if (top < 20.toPx()) {
                    y = 20.toPx().toFloat()
                } else if (!(top > y)) {
                    y = top
                }
                // The marker counts as visible only when its point is inside the root view and
                // above the sheet.
                val visible = point.x > 0 && point.y > 0 &&
                    point.x < binding.root.measuredWidth &&
                    point.y < binding.root.measuredHeight - sheetHeight
                val current = selectedMarker
                val previous = lastMarker
                val markerChanged = previous != null && previous.id != current?.id
                lastMarker = current

                // Moving state: when the marker changes, the window slides from where it is to the
                // new target over 250 ms; at 125 ms progress is 0.5, the interpolator gives 0.5,
                // and the window is halfway.
                if (markerChanged || state == 1) {
                    if (startTime == null || state != 1) {
                        startTime = SystemClock.uptimeMillis()
                        startX = viewInfoWindow.x
                        startY = viewInfoWindow.y
                    }
                    state = 1
                    val progress = (SystemClock.uptimeMillis() - startTime!!) / 250.0f
                    val fraction = interpolator.getInterpolation(progress)
                    x = (x - startX) * fraction + startX
                    y = (y - startY) * fraction + startY
                    if (progress >= 1.0f) {
                        startTime = null
                        state = 0
                    }
                }

                val currentState = state
                // Shrinking state: while the marker is off screen, the scale goes from its value
                // at the start towards 0.75 over 150 ms; if the marker comes back, the growing
                // state takes over.
                if (currentState == 2 || !visible) {
                    if (startTime == null || currentState != 2) {
                        startScale = binding.infoWindowLayout.infoWindow.scaleX
                        startTime = SystemClock.uptimeMillis()
                    }
                    state = 2
                    val progress = (SystemClock.uptimeMillis() - startTime!!) / 150.0f
                    val fraction = interpolator.getInterpolation(progress)
                    binding.infoWindowLayout.infoWindow.scaleX = (0.75f - startScale) * fraction + startScale
                    binding.infoWindowLayout.infoWindow.scaleY = (0.75f - startScale) * fraction + startScale
                    if (visible) {
                        state = 3
                        startTime = null
                    }
                    if (progress >= 1.0f) {
                        startTime = null
                        state = 0
                    }
                }

                // Growing state: a visible marker with a window not at full size brings the scale
                // back to 1 over 150 ms, and turns back to shrinking if the marker leaves the
                // screen.
                if (state == 3 || visible) {
                    if (binding.infoWindowLayout.infoWindow.scaleX != 1.0f) {
                        if (startTime == null || state != 3) {
                            startScale = binding.infoWindowLayout.infoWindow.scaleX
                            startTime = SystemClock.uptimeMillis()
                        }
                        state = 3
                        val progress = (SystemClock.uptimeMillis() - startTime!!) / 150.0f
                        val fraction = interpolator.getInterpolation(progress)
                        val fullScale = 1f
                        binding.infoWindowLayout.infoWindow.scaleX = (fullScale - startScale) * fraction + startScale
                        binding.infoWindowLayout.infoWindow.scaleY = (fullScale - startScale) * fraction + startScale
                        if (!visible) {
                            state = 2
                            startTime = null
                        }
                        if (progress >= 1.0f) {
                            startTime = null
                            state = 0
                        }
                    }
                }

                viewInfoWindow.x = x
                viewInfoWindow.y = y
                // Posts itself for the next frame, so the window follows the marker during camera
                // moves until selectedMarker is null or stopFrameCallback removes it.
                choreographer.postFrameCallback(this)
            }
        }
        frameCallback = callback
        choreographer.postFrameCallback(callback)
    }

    // permissão real
    val hasLocationPermission: Boolean
        get() = ContextCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    companion object {
        /** Read by the Java callbacks into an unused local. */
        const val DEFAULT_INT = 0

        /** The stop marker goes back among the others. */
        fun resetSheetSelection(stop: StopMarker?) {
            // A z-index of 1 puts the marker back level with the others, below the 2 that
            // applySheetSelection uses.
            stop?.marker?.zIndex = 1f
        }

        fun hideTopSheet(view: FrameLayout, animationCallback: () -> Unit) {
            // A view at y 0 or lower on screen counts as open; it slides up by its own height in
            // 700 ms, so with a height of 300 it ends at y -300 and the callback runs when the
            // slide ends.
            if (view.y >= 0) {
                FirebaseCrashlytics.getInstance().log("fecharFbSheetAd::if")
                Log.d("REMOV", "Considerando como aberto: ${view.y}")
                view.animate().y(view.measuredHeight * -1.0f)
                    .setInterpolator(FastOutSlowInInterpolator())
                    .withEndAction { animationCallback() }
                    .setDuration(700)
                    .start()
                FirebaseCrashlytics.getInstance().log("fecharFbSheetAd::if: Ok")
            } else {
                Log.d("REMOV", "Não estava aberto")
                // A view already above the top runs the callback at once, so callers get their
                // callback in both cases.
                animationCallback()
            }
        }

        fun hideAd(view: AdView?) {
            view?.apply {
                run {
                    // INVISIBLE keeps the view's space in the layout, unlike the GONE that loadAd
                    // and removeAds use.
                    visibility = View.INVISIBLE
                    isEnabled = false
                }
            }
        }
    }

    /** How many remove-ads subscriptions the last purchases check found (ComprasNaoValidadasCoroutine). */
    var quantity = 0

    /** A dialog left open while a purchase is being validated; the purchase confetti closes it. */
    var loadingDialog: android.app.Dialog? = null

    /** A subscriber is a user whose ads are removed by the remove-ads subscription. */
    fun isSubscriber(): Boolean = adsRemoved

    /**
     * Reads the settings version the user has seen again from storage. While it runs, fetchingConfig
     * keeps isConfigOutdated from asking for it a second time.
     */
    suspend fun updateConfig() {
        // The finally block clears fetchingConfig even when the read fails or the coroutine is
        // cancelled, so isConfigOutdated can ask again later.
        viewModel.fetchingConfig = true
        try {
            viewModel.configVersion = kotlinx.coroutines.withContext(Dispatchers.IO) {
                viewModel.userRepository.getVersaoConfiguracoes()
            }
        } finally {
            viewModel.fetchingConfig = false
        }
    }

    /**
     * Asks the store whether an app update is out and, if so, offers it in a dialog; [imediata]
     * prefers the immediate update to the flexible one. The flow is launched with intentLauncher.
     */
    fun checkAppUpdate(imediata: Boolean) {
        val updateManager = appupdate.UpdateManager(this)
        // Only a successful info query reaches UpdateDialogHandler; a failed query has no listener
        // here, so no dialog shows.
        updateManager.appUpdateInfo.addOnSuccessListener(
            app.map.callbacks.UpdateDialogHandler(imediata, this, updateManager)
        )
    }

    /**
     * The user turned down the location-settings prompt: the "my location" button asks for the
     * settings again before it moves the camera. A resolved prompt clears it.
     */
    @JvmField var gpsRefused = false

    /** The map's my-location layer follows the location permission (MultiTaskListener). */
    fun updateLocationUi() {
        // Setting the layer to true without the permission would throw a SecurityException, so it
        // follows hasLocationPermission; before the map is ready this does nothing.
        googleMap?.isMyLocationEnabled = hasLocationPermission
    }

    /** Once location is on (CompositeCallback): the my-location layer, if permission is held. */
    fun enableMyLocation() = updateLocationUi()
}
