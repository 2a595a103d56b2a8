package ads

import adconfig.AdConfigState
import androidx.fragment.app.FragmentActivity
import br.com.mivovo.onibus.presenter.ad.LVOAdFragment

/**
 * Um provedor de anúncios do LVOAdFragment (só o Admob tem código): inicia o SDK, carrega
 * anúncios para as unidades em [adsId], avisa [listener] de cada anúncio carregado e o exibe no
 * fragment.
 */
abstract class AdProvider(
    val activity: FragmentActivity?,
    val adsId: LinkedHashMap<String, Any?>,
    val adConfig: AdConfigState,
    val listener: ProviderCallback?,
) {
    abstract fun destroy()

    abstract fun onResume()

    /**
     * Reports whether a loaded ad is ready for showAd.
     */
    abstract fun isLoaded(): Boolean

    abstract fun initSdk()

    abstract fun loadAd()

    abstract fun refresh()

    /**
     * The fragment comes in per call, since a provider keeps no fragment field. The ad is placed
     * into parent's views.
     */
    abstract fun showAd(parent: LVOAdFragment)
}
