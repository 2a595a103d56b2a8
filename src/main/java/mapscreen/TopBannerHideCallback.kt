package mapscreen

import br.com.mivovo.onibus.presenter.map.MapActivity

/** The top banner fragment went a cycle without an ad: the top sheet slides away. */
class TopBannerHideCallback(private val activity: MapActivity) : () -> Unit {
    override fun invoke() {
        // The completion lambda is empty, so nothing follows the slide-out.
        MapActivity.hideTopSheet(activity.binding.myTopSheetBannerAds.topSheetBanner) {}
    }
}
