/*
 * Hides the search UI three seconds after launch, logging each stage. launchMapScene returns the
 * Job, so a caller can cancel it before the hide.
 */
package app.map.callbacks

import android.util.Log
import br.com.mivovo.onibus.presenter.map.MapActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

suspend fun runMapScene(activity: MapActivity) {
    Log.d("MapScene", "Aguardando")
    try {
        delay(3000)
        Log.d("MapScene", "Exibindo")
        activity.hideSearch()
    } catch (e: Exception) {
        e.printStackTrace()
        Log.d("MapScene", "Exception")
    }
}

/** Runs runMapScene in scope on context and gives its job; CameraMoveStartedListener's entry from Java. */
fun launchMapScene(scope: CoroutineScope, context: CoroutineContext, activity: MapActivity): Job =
    scope.launch(context) { runMapScene(activity) }
