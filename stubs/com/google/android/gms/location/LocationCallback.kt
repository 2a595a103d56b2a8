// Stand-in for Google Play services' fused location (com.google.android.gms:play-services-location),
// which needs Google Play services on a device: fixes come from Android's own LocationManager.
package com.google.android.gms.location

abstract class LocationCallback {
    open fun onLocationResult(result: LocationResult) {}
}
