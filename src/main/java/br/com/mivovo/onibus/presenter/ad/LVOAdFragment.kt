package br.com.mivovo.onibus.presenter.ad

import adconfig.AdConfigState

import ads.admob.AdmobProvider

import adprovider.AdProvider
import adprovider.ProviderCallback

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
    private lateinit var binding: FragmentLvoAdBinding
    private var currentProvider: Provedores? = null
    private val logTag = "AD_FRAGMENT"
    private val parentJob = Job()
    private val scope = CoroutineScope(Dispatchers.Main + parentJob)
    private val adConfigState = AdConfigState()
    var onConfigLoaded: () -> Unit = NoopUnitCallback

    /**
     * Throws unless selectProvider has already set a currentProvider whose name is a key in
     * providerStates, so it must run after initProviders. With check_pre_selected, an empty
     * pre-selected provider gives way to the first provider that has an ad, and comes back only if
     * none has one.
     */
    private fun findProviderState(check_pre_selected: Boolean): AdProvider {
        val pre_selected = providerStates[currentProvider?.name]!!

        if (check_pre_selected && !pre_selected.hasAd()) {
            return providerStates.values.firstOrNull { it.hasAd() } ?: pre_selected
        }
        return pre_selected
    }

    var delayProvider: () -> Int = ZeroIntCallback

    private var noAdsAvailable = false
    private var providerStates = mutableMapOf<String, AdProvider>()
    private var adUnitIds = mutableMapOf<String, String>()

    var job: Job? = null
    var pendingCallback: (() -> Unit)? = null

    private val timer = TimerHandler()
    private var destroyed = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d(logTag, "Contexto iniciado!")

        val callback: () -> Unit =
            bla@{
                if (this@LVOAdFragment.context == null) {
                    Log.d("DESTROY", "onAttach#loadCongif#callback(context) is null")
                    return@bla
                }
                initProviders(this@LVOAdFragment.context)
                initTimer()
                selectProvider()
                pendingCallback?.invoke()
                pendingCallback = null
            }

        val remoteConfig = FirebaseRemoteConfig.getInstance()

        // Holds the callback until it has run once. Whichever of the cached load or the remote
        // fetch finishes first runs it, and the other then gets null.
        var updater: (() -> Unit)? = callback

        // Aplica a configuração já disponível enquanto a busca remota não termina
        val configJob = scope.launch {
            loadConfig(remoteConfig, callback)
            updater = null
        }

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                // If the cached load has not run yet, cancelling it leaves this listener to run
                // the callback. If it already ran, updater is null and only the new config is
                // applied.
                configJob.cancel()
                loadConfig(remoteConfig, updater)
                updater = null
            }
    }

    private fun loadConfig(remoteConfig: FirebaseRemoteConfig, callback: (() -> Unit)?) {
        val config = remoteConfig.getString("AD_TOPSHEET_v4_4_6")
        val gson = GsonProvider.create()
        val pattern: AdPatternConfig
        // An empty key and unparsable JSON both fall back to AdPatternConfig.DEFAULT, so a config
        // is always set.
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
            // Saves the open-app ad settings for readers outside this fragment. Without values
            // they default to disabled, 120 and 2.
            val prefs = context?.getSharedPreferences("openAppAdConfig", Context.MODE_PRIVATE)
            prefs?.edit()?.apply {
                putBoolean("enabled", pattern.openAppAd?.enabled ?: false)
                putLong("show_interval_min", pattern.openAppAd?.showIntervalMin ?: 120L)
                putInt("min_dias_uso", pattern.openAppAd?.minDaysOfUse ?: 2)
                apply()
            }
        }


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


        providerStates["Admob"] = AdmobProvider(
            requireActivity(),
            adUnitIds,
            adConfigState,
            ProviderCallback(this)
        )

        providerStates.values.forEach { it.initialize() }
    }

    private fun initTimer() {
        if (destroyed) {
            return
        }
        // Stops and clears earlier tasks so repeated calls from refreshAds do not stack schedules.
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
        // With a 60 interval, the current provider refreshes at 30 and the swap task runs at 60.
        timer.schedule(adConfigState.refreshInterval() / 2) {
            findProviderState(false).refresh()
        }
        // Sem atraso pendente, pausa o timer e troca de provedor; senão desconta 2 e adia
        timer.schedule(adConfigState.refreshInterval()) { timerHandler ->
            val timerDelay = delayProvider().takeIf { it > 0 } ?: null
            when {
                timerDelay == null -> {
                    Log.d("TimerHandler", "Pausando")
                    timerHandler.running = false
                    // Bumping generation together with removeCallbacks halts the loop before
                    // loadProviders picks the next ad.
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

    private fun loadProviders(): Unit {
        when {
            context == null -> {
                Log.d("DESTROY", "initProviders is null")
                return
            }
        }

        val preSelected = findProviderState(false)
        // An empty pre-selected provider starts its own load. Another provider with an ad then
        // takes over for this cycle.
        var loadStarted = preSelected
            .takeIf { it.hasAd() }
            ?: run {
                preSelected.loadAds()
                Log.d(logTag, "Provedor sem anúncios, buscando próximo provedor")
                val nextLoading = findProviderState(true)
                if (!nextLoading.hasAd()) {
                    // Starts loading every empty provider so a later cycle can find an ad, and
                    // leaves the slot without an ad for now.
                    providerStates.values.forEach { if (!it.hasAd()) it.loadAds() }
                    noAdsAvailable = true
                    Log.d(logTag, "Nenhum provedor com anúncio")
                    return
                }
                nextLoading
            }

        // Load requests may already be sent, but nothing is shown on a destroyed fragment.
        if (destroyed) {
            return
        }
        loadStarted.show(this@LVOAdFragment)
        noAdsAvailable = false
    }

    fun refreshAds(forced: Boolean) {
        adConfigState.refreshCount++
        selectProvider()
        initTimer()
        if (!forced) {
            // A non-forced refresh also cancels the outstanding job.
            job?.cancel()
        }
    }


    private fun selectProvider() {
        if (adConfigState.config.mode == "peso") {
            // The draw is 0 to 100 inclusive. Indexes count only providers with a weight. With
            // weights 50 and 50, the first covers 0..50 and the second covers 51..100, since base
            // is index times the previous top + 1.
            val sortedValue = (0..100).random()
            var maxRange = 0
            // Sorteio ponderado: cada provedor com peso cobre uma faixa de valores
            val drawn = adConfigState.config.providers
                .filter { it.weight != null }
                .filterIndexed { index, it ->
                    val top = it.weight!! * (index + 1)
                    val base = index * maxRange
                    maxRange = top + 1
                    sortedValue in base..top
                }
                .firstOrNull()
            if (drawn == null) {
                Log.e(logTag, "Provedor sorteado retornou nulo")
            }
            // Falls back to the first configured provider, so providers must not be empty.
            currentProvider = drawn ?: adConfigState.config.providers.first()
            Log.d(
                logTag,
                "Provider sorteado (Valor): $sortedValue"
            )
            Log.d(
                logTag,
                "Provider sorteado: ${currentProvider?.name}"
            )
        } else {
            // Reads adConfigState.index without changing it, so the rotation moves only when that
            // index changes.
            val nextIndex = adConfigState.index + 1
            currentProvider = adConfigState.config.providers
                .get(nextIndex % (adConfigState.config.providers.size))
            Log.d(logTag, "Provider selecionado: ${currentProvider?.name}")
        }
    }

    override fun onDetach() {
        providerStates.values.forEach { it.destroy() }
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Postpones the timer before halting it. onResume restarts it.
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
        binding = FragmentLvoAdBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroy() {
        // The timer is stopped and cleared before providers are destroyed, so no scheduled task
        // reaches a destroyed provider.
        timer.stop()
        synchronized(timer) {
            timer.tasks.clear()
        }
        // Cancels the pending cached config load.
        parentJob.cancel()
        providerStates.values.forEach { it.destroy() }
        Log.d(logTag, "OnDestroy!")
        super.onDestroy()
    }

    object NoopUnitCallback : () -> Unit {
        override fun invoke() {
        }
    }

    object ZeroIntCallback : () -> Int {
        override fun invoke(): Int {
            return 0
        }
    }
}
