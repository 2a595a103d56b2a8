/*
 * If the config is outdated, runs updateConfig in the activity's lifecycle scope, so the work is
 * cancelled along with that lifecycle.
 */
package app.map.callbacks

import androidx.lifecycle.lifecycleScope

import br.com.mivovo.onibus.presenter.map.MapActivity

import kotlinx.coroutines.launch

internal class ConnectionCheckAction(
    private val activity: MapActivity
) : () -> Unit {
    override fun invoke() {
        if (activity.viewModel.isConfigOutdated()) {
            activity.lifecycleScope.launch {
                activity.updateConfig()
            }
        }
    }
}
