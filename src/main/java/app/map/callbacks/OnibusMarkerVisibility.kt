package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity

/** "Hide buses without signal" setting: the bus markers are redrawn under it (a late bus hides or shows); the switch follows. */
class OnibusMarkerVisibility(private val activity: MapActivity) : (Boolean) -> Unit {
    override fun invoke(ocultar: Boolean) {
        activity.redesenharOnibus()
        activity.binding.switchOcultarOnibusSemSinalMode.apply { if (isChecked != ocultar) isChecked = ocultar }
    }
}

/** The bus markers are drawn (MarkerUpdateCallback), and each one again under the bus settings now held. */
internal fun MapActivity.redesenharOnibus() {
    val markers = viewModel.markers.value ?: return
    MarkerUpdateCallback(this).invoke(markers)
    val simples = viewModel.iconeOnibusSimplesMode.value ?: false
    val ocultar = viewModel.ocultarOnibusOfflineMode.value ?: false
    markers.forEach { it.updateCor(it.cor, simples, ocultar) }
}
