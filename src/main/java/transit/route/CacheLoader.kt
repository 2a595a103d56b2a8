package transit.route

import br.com.mivovo.onibus.domain.repositories.OnibusRepository
import javax.inject.Inject

/**
 * Use case responsible for triggering the cached data load.
 *
 * Asks the repository to load its data from the cache.
 */
class CacheLoader @Inject constructor(
    private val onibusRepository: OnibusRepository
) {

    /**
     * Executes the cache loading process.
     */
    fun execute() {
        // Nothing is caught here, so repository exceptions reach the caller.
        onibusRepository.loadFromCache()
    }
}
