// Stand-in for Google Maps: the camera's position (its zoom level).
package com.google.android.gms.maps.model

class CameraPosition(@JvmField val zoom: Float)
