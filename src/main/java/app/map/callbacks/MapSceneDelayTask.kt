package app.map.callbacks

import android.util.Log
import br.com.mivovo.onibus.presenter.map.MapActivity
import kotlinx.coroutines.delay

suspend fun runMapScene(activity: MapActivity) {
    Log.d("MapScene", "Aguardando")
    // Hides the search three seconds later; any exception is printed and swallowed.
    try {
        delay(3000)
        Log.d("MapScene", "Exibindo")
        val def = MapActivity.DEFAULT_INT
        activity.hideSearch()
    } catch (e: Exception) {
        e.printStackTrace()
        Log.d("MapScene", "Exception")
    }
}
