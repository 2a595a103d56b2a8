package mapscreen

import app.map.callbacks.SheetAdAnimator
import br.com.mivovo.onibus.presenter.map.MapActivity

/**
 * The top banner fragment has an ad on screen: the top sheet slides in, with the close countdown.
 * Each ad shown is counted; once the promotion's "ads shown" count is reached, the promo banner is
 * asked for.
 */
class TopBannerShowCallback(private val activity: MapActivity) : () -> Unit {
    override fun invoke() {
        val fragment = activity.adFragment ?: return
        // A subscriber's banner is neither shown nor counted.
        if (activity.adsRemoved) return
        SheetAdAnimator(activity.binding.myTopSheetBannerAds.topSheetBanner, fragment, activity, true).run()
        // The ad is counted before the check, so the ad that reaches numeroAdExibido asks for the
        // banner. With 3, that is the third ad, and every ad after it asks again.
        activity.adsShown++
        val promocao = fragment.adConfig?.pattern?.promocao ?: return
        if (promocao.enabled && activity.adsShown >= promocao.numeroAdExibido) {
            activity.viewModel.showPromoBanner.value = true
        }
    }
}
