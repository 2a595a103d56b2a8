package app.storage

import android.app.Application
import javax.inject.Inject

/**
 * Holds the injected Application, which the repositories read their resources from.
 */
class ResourceProvider @Inject constructor(val application: Application)
