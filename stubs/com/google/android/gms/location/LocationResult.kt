// Stand-in for Google Play services' fused location: the fixes one update delivers.
package com.google.android.gms.location

import android.location.Location

class LocationResult(val locations: List<Location>) {
    val lastLocation: Location? get() = locations.lastOrNull()
}
