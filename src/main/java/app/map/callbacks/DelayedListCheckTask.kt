package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity
import kotlinx.coroutines.delay

suspend fun checkDelayedList(activity: MapActivity) {
    delay(2000)
    val def = MapActivity.DEFAULT_INT
    val pesquisas = activity.viewModel.pesquisas.value
    val isEmpty = pesquisas?.size == 0
    if (!isEmpty) {
        val outdated = activity.viewModel.isConfigOutdated()
        if (outdated) activity.showSettingsBalloon()
    }
}
