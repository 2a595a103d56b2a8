package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity

/** "Simple bus icon" setting: the bus markers are redrawn with it; the switch follows. */
class MarkerIconUpdate(private val activity: MapActivity) : (Boolean) -> Unit {
    override fun invoke(simples: Boolean) {
        // Redrawn before the switch is touched, so markers update even when the switch already
        // matches.
        activity.redesenharOnibus()
        activity.binding.switchIconeSimplesMode.apply { if (isChecked != simples) isChecked = simples }
    }
}
