package ads

import android.util.Log
import br.com.mivovo.onibus.presenter.ad.LVOAdFragment

/**
 * Avisa o fragment de que um provedor carregou um anúncio. Se o último ciclo ficou sem anúncio
 * (o timer então parou), o ciclo recomeça para exibi-lo.
 */
class ProviderCallback(private val fragment: LVOAdFragment) {
    fun onLoad(tag: String) {
        Log.d(tag, "Anúncio carregado")
        // Nothing restarts while noAdsAvailable is false, so a load during a running cycle adds no
        // extra refresh.
        if (fragment.noAdsAvailable) {
            fragment.refreshAds(true)
        }
    }
}
