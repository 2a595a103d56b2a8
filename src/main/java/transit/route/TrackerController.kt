package transit.route

import br.com.mivovo.onibus.domain.Tracker
import br.com.mivovo.onibus.domain.repositories.OnibusRepository
import javax.inject.Inject

/**
 * Use case responsible for controlling tracker lifecycle states.
 *
 * Handles pausing and stopping active vehicle tracking sessions
 * by communicating state changes to the repository layer.
 */
class TrackerController @Inject constructor(
    private val onibusRepository: OnibusRepository
) {

    /**
     * Pauses an active vehicle tracking session.
     *
     * @param trackerData Payload identifying the active tracking session.
     */
    fun pause(trackerData: Tracker) {
        // This is a pass-through that keeps no state. Handling an unknown session and any
        // exception is left to the repository or the caller.
        onibusRepository.pause(trackerData)
    }

    /**
     * Stops an active vehicle tracking session.
     *
     * @param trackerData Payload identifying the active tracking session.
     */
    fun stop(trackerData: Tracker) {
        // This stops rather than pauses, and it has the same pass-through rules as pause.
        onibusRepository.stop(trackerData)
    }
}
