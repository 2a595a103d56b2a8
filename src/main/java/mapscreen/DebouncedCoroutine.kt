package mapscreen

import android.location.Location
import app.map.callbacks.pollRegion
import br.com.mivovo.onibus.presenter.map.MapViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The region's lines are asked for once the user's position has come, or [ms] have passed without
 * one: [pollRegion] as a coroutine block, the form the region handlers launch.
 */
class DebouncedCoroutine(
    private val viewModel: MapViewModel,
    private val ms: Long,
    private val onLocation: (Location?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope goes unused. The block is pollRegion with the view model, delay and callback held
     * here.
     */
    override suspend fun invoke(scope: CoroutineScope) = pollRegion(viewModel, ms, onLocation)
}
