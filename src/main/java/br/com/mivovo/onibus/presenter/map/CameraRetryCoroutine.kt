package br.com.mivovo.onibus.presenter.map

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * After the camera fell back to the last stored position, tries again to frame the buses that have
 * arrived since.
 */
class CameraRetryCoroutine(
    private val activity: MapActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val onibus = activity.viewModel.markers.value?.map { it.onibus }
        activity.viewModel.frameBusesOnMap(onibus, "", true, true, true)
    }
}
