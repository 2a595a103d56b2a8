package app.storage

import android.app.Application
import javax.inject.Inject

/**
 * Holds the injected Application and declares no members.
 */
class ResourceProvider @Inject constructor(private val application: Application)
