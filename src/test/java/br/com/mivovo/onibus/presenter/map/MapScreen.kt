package br.com.mivovo.onibus.presenter.map

import android.content.Intent
import android.os.Bundle
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** Launches the map screen as the launcher does (create, start, resume), from [state] when it is recreated. */
internal fun launchMapActivity(state: Bundle? = null): ActivityController<MapActivity> {
    // A MAIN/LAUNCHER intent, so the activity starts the way it does from the launcher icon.
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    val controller = Robolectric.buildActivity(MapActivity::class.java, intent)
    // setup(state) hands the bundle to both onCreate and onRestoreInstanceState.
    return if (state == null) controller.setup() else controller.setup(state)
}
