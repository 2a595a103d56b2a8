package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity

// Equal for the same activity, so close events can be matched against a fresh instance
internal data class BottomSheetCloseRef(
    private val activity: MapActivity
) : () -> Unit {
    override fun invoke() {
        activity.closeBottomSheet()
    }
}
