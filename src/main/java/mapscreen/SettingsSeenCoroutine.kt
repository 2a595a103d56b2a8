package mapscreen

import br.com.mivovo.onibus.presenter.map.MapActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Once the "new settings" balloon has shown, the current settings version is marked as seen. */
class SettingsSeenCoroutine(
    private val activity: MapActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val users = activity.viewModel.userRepository
        // The database write runs on the IO dispatcher. configVersion is set only after the write
        // finishes, so it never runs ahead of the stored version.
        withContext(Dispatchers.IO) { users.updateVersaoConfiguracao() }
        activity.viewModel.configVersion = users.VERSAO_CONFIGURACAO
    }
}
