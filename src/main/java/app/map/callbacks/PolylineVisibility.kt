package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity

/** "Hide route" setting: every drawn route polyline follows it, and so does its switch. */
class PolylineVisibility(private val activity: MapActivity) : (Boolean) -> Unit {
    override fun invoke(ocultar: Boolean) {
        activity.viewModel.routes.value?.forEach { rota ->
            rota.polyline.values.forEach { it.isVisible = !ocultar }
        }
        activity.binding.switchOcultarRotaMode.apply { if (isChecked != ocultar) isChecked = ocultar }
    }
}
