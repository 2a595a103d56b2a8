package br.com.mivovo.onibus

import android.app.Application
import java.util.concurrent.ConcurrentHashMap

class LVOApplication : Application() {

    /** Cookies the backend set, by name (see `network.processHeaders`). */
    val cookies = ConcurrentHashMap<String, String>()
}
