// Stand-in for Google Maps: a change of the camera, applied by GoogleMap.animateCamera.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition

class CameraUpdate internal constructor(internal val apply: (CameraPosition) -> CameraPosition)
