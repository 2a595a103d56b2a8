package transit.route

import br.com.mivovo.onibus.domain.Onibus
import br.com.mivovo.onibus.domain.Tracker
import br.com.mivovo.onibus.domain.repositories.OnibusRepository
import javax.inject.Inject

/**
 * Use case responsible for registering vehicle location trackers.
 *
 * Passes the tracker data and the callback on to the repository layer.
 */
class TrackerRegistrar @Inject constructor(
    private val onibusRepository: OnibusRepository
) {

    /**
     * Executes the tracker registration.
     *
     * @param trackerData Payload defining the tracking session parameters.
     * @param callback Listener invoked with a flag and the list of buses.
     */
    fun execute(
        trackerData: Tracker,
        callback: (success: Boolean, vehicles: List<Onibus>?) -> Unit = { _, _ -> }
    ) {
        // The default callback ignores both arguments, so callers may skip listening. The callback
        // is passed through unchanged, and when it runs is up to the repository.
        onibusRepository.registerV2(trackerData, callback)
    }
}
