package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun checkDelayedList(activity: MapActivity) {
    delay(2000)
    val pesquisas = activity.viewModel.pesquisas.value
    val isEmpty = pesquisas?.size == 0
    if (!isEmpty) {
        val outdated = activity.viewModel.isConfigOutdated()
        if (outdated) activity.showSettingsBalloon()
    }
}

/** [checkDelayedList] in the screen's lifecycle, as the ready map starts it once saved searches are back. */
fun launchCheckDelayedList(activity: MapActivity) =
    activity.lifecycleScope.launch { checkDelayedList(activity) }
