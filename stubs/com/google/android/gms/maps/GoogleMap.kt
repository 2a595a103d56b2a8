// Stand-in for Google Maps (com.google.android.gms:play-services-maps), which needs Google Play
// services and a renderer on a device.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition

class GoogleMap {
    /** Where the camera stands; an update moves it at once, as nothing is drawn. */
    var cameraPosition: CameraPosition = CameraPosition(0f)
        private set

    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) {
        cameraPosition = update.apply(cameraPosition)
        callback?.onFinish()
    }

    /** Camera moves end at once here, so there is no animation left to stop. */
    fun stopAnimation() {}

    interface CancelableCallback {
        fun onFinish()
        fun onCancel()
    }
}
