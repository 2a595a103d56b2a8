package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity

/** "Hide buses without signal" setting: the bus markers are redrawn under it; the switch follows. */
class OnibusMarkerVisibility(private val activity: MapActivity) : (Boolean) -> Unit {
    override fun invoke(ocultar: Boolean) {
        MarkerUpdateCallback(activity).invoke(activity.viewModel.markers.value ?: emptyList<Any>())
        activity.binding.switchOcultarOnibusSemSinalMode.apply { if (isChecked != ocultar) isChecked = ocultar }
    }
}
