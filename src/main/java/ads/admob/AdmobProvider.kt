/*
 * Loads one AdMob native ad, keeps it, and shows it in an LVOAdFragment behind a shimmer
 * placeholder. loadAd frees any previous ad and builds an AdLoader. Its native callback stores the
 * ad, notifies the listener and schedules the next reload, while AdmobLoadListener handles
 * failures by rescheduling loadAd through this class's scope and refreshJob. destroy cancels that
 * scope, so pending reloads stop. showAd does nothing until nativeAd is set.
 */
package ads.admob

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import br.com.mivovo.onibus.R
import br.com.mivovo.onibus.presenter.ad.LVOAdFragment
import ads.AdProvider
import ads.ProviderCallback
import ads.ShimmerCallback
import ads.showShimmer
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import ads.config.AdConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdmobProvider(
    activity: FragmentActivity?,
    adsId: LinkedHashMap<String, Any?>,
    adConfig: AdConfig,
    listener: ProviderCallback?,
): AdProvider(activity, adsId, adConfig, listener) {

    @JvmField
    val tag = "AD_ADMOB"

    @JvmField
    var nativeAd: NativeAd? = null
    @JvmField
    var destroyed = false
    @JvmField
    var adLoader: AdLoader? = null
    @JvmField
    var refreshJob: Job? = null

    /** Avisa o listener de um anúncio carregado (o callback do anúncio nativo; o segundo argumento não é usado). */
    @JvmField
    val onLoaded: (AdmobProvider, Any?) -> Unit = { provider, _ -> provider.listener?.onLoad(provider.tag) }

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others; destroy cancels
     * it, and later launches on the scope then never run.
     */
    val job = SupervisorJob()
    val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * The flag is set first so a native callback arriving afterwards skips notifying the listener
     * and scheduling a reload.
     */
    override fun destroy() {
        destroyed = true
        job.cancel()
        refreshJob?.cancel()
        // The ad held is freed with the provider.
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun onResume() {

    }

    override fun isLoaded()
    = nativeAd != null || System.currentTimeMillis() < 0

    override fun initSdk() {
        val adInitListener = AdInitStatusLogger()
        MobileAds.initialize(activity, adInitListener)
    }

    override fun loadAd() {
        Log.d(tag, "LOAD")

        // Clears the flag so an explicit load after destroy can notify again, though scope reloads
        // stay cancelled.
        destroyed = false
        // Cancelling the pending reload and freeing the old ad first leaves at most one timer and
        // one held ad per provider.
        refreshJob?.cancel()
        nativeAd?.destroy()
        nativeAd = null

        // Requires the map to hold a String under this key; a missing key throws before any
        // request is made.
        val adUnitId = adsId["admob_native_ad"]!! as String

        Log.i(tag, "Iniciando busca do Admob Nativo")
        val builder = AdLoader.Builder(activity, adUnitId)

        // OnLoadedListener implementation.
        builder.forNativeAd {
            nativeAd = it
            // A callback that arrives after destroy still stores the ad but does not notify or
            // reschedule.
            if (!destroyed) {
                listener?.onLoad(tag)
                refreshJob?.cancel()
                refreshJob = scope.launch {
                    // 1,100,000 ms is 18 minutes 20 seconds between automatic reloads.
                    delay(1100_000)
                    Log.e(tag, "Atualização Automática")
                    loadAd()
                }
                Log.e(tag, "Agendando atualização automática")
            } else {
                Log.e(tag, "Destruído, não atualizando automaticamente")
            }
        }

        // On load listener.
        builder.withAdListener(AdmobLoadListener(provider = this))

        // Native options.
        val adOptions = NativeAdOptions.Builder().build()
        builder.withNativeAdOptions(adOptions)

        // Build e request.
        adLoader = builder.build()
        val req = AdRequest.Builder().build()
        adLoader?.loadAd(req)
    }

    override fun refresh() {
        Log.d(tag, "REFRESH")
        // A load starts only if no loader was ever built or no reload job was ever assigned;
        // otherwise the existing timers drive reloading.
        if (adLoader == null || refreshJob == null) loadAd()
    }

    override fun showAd(parent: LVOAdFragment) {
        // Returns without changes when no ad is held or the fragment has no context.
        nativeAd?.let {
            parent.context ?: return
            Log.d(parent.logTag, "Exibindo anúncio de Admob")
            // Configurar a UI.
            parent.binding.admobMediumRec.visibility = View.GONE
            parent.binding.nativeAdMobBig.visibility = View.GONE
            parent.binding.nativeAdMobSmall.visibility = View.GONE
            parent.binding.topBannerSpace.visibility = View.GONE
            parent.binding.bottomBannerSpace.visibility = View.GONE
            parent.onConfigLoaded()

            // INVISIBLE rather than GONE keeps the small native view's layout space while it stays
            // hidden.
            parent.binding.nativeAdMobSmall.visibility = View.INVISIBLE


            parent.binding.nativeAdMobSmall.setNativeAd(it)


            val defaultTipo = "native:small"
            // Requires a provider named Admob in the config, because first throws when none
            // matches.
            val providerTipo = parent.adConfigState.config.provedores.first() { it.nome == "Admob" }
            // With tipos banner and native:big this yields native:big. With no native entry it
            // falls back to native:small.
            val tipo = providerTipo.tipos.firstOrNull() { it.tipo?.startsWith("native") == true }
                ?.let { it.tipo ?: defaultTipo } ?: defaultTipo

            val shimmerCallback = ShimmerCallback(parent)
            val shimmerLayout = parent.binding.shimmerViewContainer
            shimmerLayout.removeAllViews()
            Log.d(parent.logTag, "Shimmer: $tipo")
            val inflater = parent.requireContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Any other native type, such as native:foo, falls through to the 100 layout.
            val shimmerView= when (tipo) {
                "native:small" -> inflater.inflate(
                    R.layout.shimmer_fb_ad_native_banner_50,
                    shimmerLayout,
                    false
                )
                "native:big" -> inflater.inflate(
                    R.layout.shimmer_fb_ad_native_banner_700,
                    shimmerLayout,
                    false
                )
                "native:medium" -> inflater.inflate(
                    R.layout.shimmer_fb_ad_native_banner_120,
                    shimmerLayout,
                    false
                )
                else -> inflater.inflate(
                    R.layout.shimmer_fb_ad_native_banner_100,
                    shimmerLayout,
                    false
                )
            }
            // Cleared again just before adding, so the container holds only this one placeholder.
            shimmerLayout.removeAllViews()
            shimmerLayout.addView(shimmerView)
            shimmerLayout.visibility = View.VISIBLE
            // Runs in the fragment's scope, so destroying the provider does not cancel the
            // shimmer.
            parent.scope.launch { showShimmer(shimmerLayout, shimmerCallback, parent) }
        }
    }
}
