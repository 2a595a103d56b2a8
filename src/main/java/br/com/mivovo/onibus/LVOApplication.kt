package br.com.mivovo.onibus

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import java.util.concurrent.ConcurrentHashMap

@HiltAndroidApp(Application::class)
class LVOApplication : Hilt_LVOApplication() {

    /** Cookies the backend set, by name (see `network.processHeaders`). */
    val cookies = ConcurrentHashMap<String, String>()
}
