package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity

/** The user closed the top sheet: once it has slid away, the top banner stops showing. */
class CloseAdAction(private val activity: MapActivity) : () -> Unit {
    override fun invoke() {
        // With no adFragment, closing the sheet changes nothing.
        activity.adFragment?.setBannerVisible(false)
    }
}
