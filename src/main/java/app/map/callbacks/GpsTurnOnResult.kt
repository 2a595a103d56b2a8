package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity

/**
 * Passes the activity result on unchanged to activity.gpsTurnOnPermission.
 */
internal class GpsTurnOnResult(private val activity: MapActivity) :
    (androidx.activity.result.i_2) -> Unit {
    override fun invoke(result: androidx.activity.result.i_2) = activity.gpsTurnOnPermission.a(result)
}
