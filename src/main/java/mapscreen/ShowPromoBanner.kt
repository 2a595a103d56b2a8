package mapscreen

import android.view.View
import br.com.mivovo.onibus.presenter.map.MapActivity

/**
 * Shows the promotion's price on the top sheet banner, or takes it away. A subscriber never sees
 * it, and without a promotion config there is nothing to show.
 */
class ShowPromoBanner(private val activity: MapActivity) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        val promocao = activity.adFragment?.adConfig?.pattern?.promocao
        with(activity.binding.myTopSheetBannerAds) {
            // All of these conditions must hold. Any one failing, including a disabled promotion,
            // hides the price.
            if (show && !activity.adsRemoved && promocao != null && promocao.enabled) {
                this.promocao.text = promocao.value
                this.promocao.visibility = View.VISIBLE
                removerAds.visibility = View.VISIBLE
            } else {
                // Hiding leaves removerAds as it is; only the show branch changes it.
                this.promocao.visibility = View.GONE
            }
        }
    }
}
