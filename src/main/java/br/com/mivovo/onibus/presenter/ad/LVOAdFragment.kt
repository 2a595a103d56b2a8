/*
 * Hosts a rotating native ad slot for the map screen. On attach it reads an ad pattern from
 * Firebase Remote Config twice: once from the values already active, in a coroutine, and again
 * after fetchAndActivate. It also copies the open-app ad settings into shared preferences. Only
 * the first load builds the providers, starts the timer and picks a provider. The timer refreshes
 * the current provider at half the refresh interval and, at the full interval, shows a loaded ad,
 * falls back to another loaded provider or calls onHideAd. The destroyed flag stops all of this
 * after onDestroy.
 */
package br.com.mivovo.onibus.presenter.ad

import adconfig.AdConfigState

import ads.admob.AdmobProvider

import ads.AdProvider
import ads.ProviderCallback

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import br.com.mivovo.onibus.R
import br.com.mivovo.onibus.presenter.ad.config.AdPatternConfig
import br.com.mivovo.onibus.presenter.ad.config.Provedores

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken

import databinding.FragmentLvoAdBinding

import json.GsonProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timer.TimerHandler

class LVOAdFragment : Fragment() {
    lateinit var binding: FragmentLvoAdBinding
    /**
     * Set only by selectProvider; its nome is the key findProviderState uses in providerStates.
     */
    private var currentProvider: Provedores? = null
    val logTag = "AD_FRAGMENT"
    private val parentJob = Job()
    /**
     * Runs on the main thread and is bound to parentJob, which onDestroy cancels.
     */
    val scope = CoroutineScope(Dispatchers.Main + parentJob)
    val adConfigState = AdConfigState()
    var onConfigLoaded: () -> Unit = NoopUnitCallback

    // Ganchos da MapActivity: anúncio exibido (ShimmerCallback), ciclo sem anúncio, e o callback
    // da bottom sheet que a tela registra aqui.
    var onShowAd: () -> Unit = NoopUnitCallback
    var onHideAd: () -> Unit = NoopUnitCallback
    var onSheetStateChanged: BottomSheetBehavior.BottomSheetCallback? = null

    /** Set by MapActivity.removeAds: the timer no longer starts. */
    var adsRemoved = false

    /**
     * Throws on !! if no provider has been selected yet or the selected nome has no entry. With
     * check_pre_selected true and the selected provider not loaded, it returns the first loaded
     * provider in map order, or the selected one if none is loaded.
     */
    private fun findProviderState(check_pre_selected: Boolean): AdProvider {
        val pre_selected = providerStates[currentProvider?.nome]!!

        if (check_pre_selected && !pre_selected.isLoaded()) {
            return providerStates.values.firstOrNull { it.isLoaded() } ?: pre_selected
        }
        return pre_selected
    }

    /**
     * Read when the full-interval task fires: a positive value postpones the switch, while zero or
     * less lets it happen now.
     */
    var delayProvider: () -> Int = ZeroIntCallback

    var noAdsAvailable = false
    private var providerStates = mutableMapOf<String, AdProvider>()
    /**
     * Passed to AdmobProvider as the same map object, and filled before that provider is built.
     */
    private var adUnitIds = linkedMapOf<String, Any?>()

    var job: Job? = null
    val loadJob get() = job
    /**
     * Run once, right after the first config load has set up providers, and then cleared.
     */
    var pendingCallback: (() -> Unit)? = null

    val timer = TimerHandler()
    val timerHandler get() = timer
    val adUnits get() = providerStates
    val adConfig get() = adConfigState
    private var destroyed = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d(logTag, "Contexto iniciado!")

        val callback: () -> Unit =
            callback@{
                // The remote fetch can finish after the fragment is detached, so setup is skipped
                // without a context.
                if (this@LVOAdFragment.context == null) {
                    Log.d("DESTROY", "onAttach#loadCongif#callback(context) is null")
                    return@callback
                }
                initProviders(this@LVOAdFragment.context)
                initTimer()
                selectProvider()
                pendingCallback?.invoke()
                pendingCallback = null
            }

        val remoteConfig = FirebaseRemoteConfig.getInstance()

        // Shared by the coroutine and the fetch listener so setup runs only once. If the coroutine
        // runs first it clears updater, and the listener then only reloads the config. If the
        // listener comes first it cancels the coroutine and runs setup itself.
        var updater: (() -> Unit)? = callback

        // Aplica a configuração já disponível enquanto a busca remota não termina
        val configJob = scope.launch {
            loadConfig(remoteConfig, callback)
            updater = null
        }

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                configJob.cancel()
                loadConfig(remoteConfig, updater)
                updater = null
            }
    }

    private fun loadConfig(remoteConfig: FirebaseRemoteConfig, callback: (() -> Unit)?) {
        // An empty value and a value that fails to parse both fall back to
        // AdPatternConfig.DEFAULT.
        val config = remoteConfig.getString("AD_TOPSHEET_v4_4_6")
        val gson = GsonProvider.gson()
        val pattern: AdPatternConfig
        if (config == "") {
            pattern = AdPatternConfig.DEFAULT
        } else {
            pattern = try {
                val itemType = object : TypeToken<AdPatternConfig>() {}.type
                gson.fromJson(config, itemType)
            } catch (ex: Exception) {
                AdPatternConfig.DEFAULT
            }
        }

        if (this@LVOAdFragment.context != null) {
            val prefs = context?.getSharedPreferences("openAppAdConfig", Context.MODE_PRIVATE)
            prefs?.edit()?.apply {
                // If openAppAdConfig is absent, the stored defaults are disabled, interval 120 and
                // minimum 2 days.
                putBoolean("enabled", pattern.openAppAdConfig?.enabled ?: false)
                putLong("show_interval_min", pattern.openAppAdConfig?.interval ?: 120L)
                putInt("min_dias_uso", pattern.openAppAdConfig?.minimoDias ?: 2)
                apply()
            }
        }


        // Assigned before the callback so initTimer and selectProvider read the new pattern.
        adConfigState.config = pattern
        callback?.invoke()
    }

    private fun initProviders(context: Context?) {

        if (context == null) {
            Log.d("DESTROY", "initProviders(context) is null")
            return
        }

        adUnitIds["admob_native_ad"] =
            context.getString(R.string.ad_native_topsheet)


        // Admob is the only key put in providerStates here, so selectProvider only considers
        // configured providers named "Admob".
        providerStates["Admob"] = AdmobProvider(
            requireActivity(),
            adUnitIds,
            adConfigState,
            ProviderCallback(this)
        )

        providerStates.values.forEach { it.initSdk() }
    }

    private fun initTimer() {
        if (destroyed || adsRemoved) {
            return
        }
        // Clearing old tasks first means repeated calls from refreshAds replace the schedule
        // instead of stacking it.
        timer.stop()
        synchronized(timer) {
            timer.tasks.clear()
        }
        when {
            this@LVOAdFragment.context == null -> {
                Log.d("DESTROY", "initTimer(context) is null")
                return
            }
        }
        Log.d("Ads", "initTimer(time) ${adConfigState.refreshInterval()}")
        // For example, a refresh interval of 60 refreshes the current provider at 30 and decides
        // on a switch at 60, in the units TimerHandler uses.
        timer.schedule(adConfigState.refreshInterval() / 2) {
            findProviderState(false).refresh()
        }
        // Sem atraso pendente, pausa o timer e troca de provedor; senão desconta 2 e adia
        timer.schedule(adConfigState.refreshInterval()) { timerHandler ->
            val timerDelay = delayProvider().takeIf { it > 0 } ?: null
            // For example, if delayProvider returns 5, time drops by 2 and the timer is postponed
            // by 5. If it returns 0, the timer stops and loadProviders runs.
            when {
                timerDelay == null -> {
                    Log.d("TimerHandler", "Pausando")
                    timerHandler.running = false
                    timerHandler.generation++
                    timerHandler.handler.removeCallbacks(timerHandler)
                    loadProviders()
                }
                else -> {
                    synchronized(timerHandler) {
                        timerHandler.time += -2
                        Log.d("TimerHandler", "Adicionando -2")
                    }
                    timerHandler.postpone(timerDelay)
                }
            }
        }
        timer.start()

    }

    /**
     * Shows the selected provider's ad if it is loaded. Otherwise it asks that provider to load
     * and tries any other loaded provider. If none is loaded, it requests loads from every
     * unloaded provider and hides the slot.
     */
    private fun loadProviders(): Unit {
        when {
            context == null -> {
                Log.d("DESTROY", "initProviders is null")
                return
            }
        }

        val preSelected = findProviderState(false)
        var loadedProvider = preSelected
            .takeIf { it.isLoaded() }
            ?: run {
                // Requested before falling back so the selected provider may be ready on a later
                // cycle.
                preSelected.loadAd()
                Log.d(logTag, "Provedor sem anúncios, buscando próximo provedor")
                val nextLoading = findProviderState(true)
                if (!nextLoading.isLoaded()) {
                    providerStates.values.forEach { if (!it.isLoaded()) it.loadAd() }
                    noAdsAvailable = true
                    Log.d(logTag, "Nenhum provedor com anúncio")
                    onHideAd()
                    return
                }
                nextLoading
            }

        // The provider lookups above can run after onDestroy, so the show is skipped then.
        if (destroyed) {
            return
        }
        loadedProvider.showAd(this@LVOAdFragment)
        noAdsAvailable = false
    }

    /**
     * Bumps refreshCount, picks a new provider and rebuilds the timer. Only an unforced refresh
     * cancels job.
     */
    fun refreshAds(forced: Boolean) {
        adConfigState.refreshCount++
        selectProvider()
        initTimer()
        if (!forced) {
            job?.cancel()
        }
    }


    private fun selectProvider() {
        // If the weights add up to less than 100, high draws match no range. For example, weights
        // 20 and 30 cover 0..20 and 21..51, so a draw of 80 gives null and the fallback below is
        // used.
        if (adConfigState.config.estrategiaProvedor == "peso") {
            // The draw is 0 to 100 inclusive. Only providers with a weight get a range. With
            // weights 50 and 50, the first covers 0..50 and the second covers 51..100, since base
            // is the previous top + 1 and top is base plus the weight.
            val drawnValue = (0..100).random()
            var maxRange = 0
            // Sorteio ponderado: cada provedor com peso cobre uma faixa de valores
            val drawn = adConfigState.config.provedores
                .filter { it.peso != null && it.nome in providerStates }
                .filter {
                    val top = maxRange + it.peso!!
                    val base = maxRange
                    maxRange = top + 1
                    drawnValue in base..top
                }
                .firstOrNull()
            if (drawn == null) {
                Log.e(logTag, "Provedor sorteado retornou nulo")
            }
            // Falls back to the first configured provider with code, so one must be configured.
            currentProvider = drawn ?: adConfigState.config.provedores.first { it.nome in providerStates }
            Log.d(
                logTag,
                "Provider sorteado (Valor): $drawnValue"
            )
            Log.d(
                logTag,
                "Provider sorteado: ${currentProvider?.nome}"
            )
        } else {
            // Round robin over configured providers that have an entry in providerStates. For
            // example, index 2 with two such providers gives 3 % 2 = 1, the second one. With no
            // such provider, the modulo by zero throws.
            val nextIndex = adConfigState.index + 1
            val comCodigo = adConfigState.config.provedores.filter { it.nome in providerStates }
            currentProvider = comCodigo
                .get(nextIndex % (comCodigo.size))
            Log.d(logTag, "Provider selecionado: ${currentProvider?.nome}")
        }
    }

    /** Shows or hides the slot; MapActivity hides it once the top sheet has slid away. */
    fun setBannerVisible(visible: Boolean) {
        // Does nothing while the fragment has no view.
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onDetach() {
        // Providers are destroyed here and again in onDestroy, whichever runs.
        providerStates.values.forEach { it.destroy() }
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Postpones by 2, then halts the timer the same way the switch task does. onResume
        // restarts it.
        timer.postpone(2)
        Log.d("TimerHandler", "Pausando")
        timer.running = false
        timer.generation++
        timer.handler.removeCallbacks(timer)
    }

    override fun onResume() {
        super.onResume()
        timer.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to container, because the fragment manager adds the returned root.
        binding = FragmentLvoAdBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroy() {
        // From here on initTimer and loadProviders do nothing, so no later refresh restarts the
        // timer or shows an ad.
        destroyed = true
        timer.stop()
        synchronized(timer) {
            timer.tasks.clear()
        }
        // Cancels the scope, including a config coroutine that has not yet run.
        parentJob.cancel()
        providerStates.values.forEach { it.destroy() }
        Log.d(logTag, "OnDestroy!")
        super.onDestroy()
    }

    /**
     * Default for the host hooks, so they can be invoked before the screen assigns them.
     */
    object NoopUnitCallback : () -> Unit {
        override fun invoke() {
        }
    }

    /**
     * Default delay of 0, so each full interval switches providers without postponing.
     */
    object ZeroIntCallback : () -> Int {
        override fun invoke(): Int {
            return 0
        }
    }
}
