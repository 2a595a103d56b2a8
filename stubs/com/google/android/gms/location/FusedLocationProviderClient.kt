// Stand-in for Google Play services' fused location provider: the newest fix of Android's
// LocationManager providers, and updates from the GPS and network providers.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

@SuppressLint("MissingPermission")
class FusedLocationProviderClient(context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    val lastLocation: Task<Location?>
        get() = Tasks.forResult(
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        )

    /**
     * Play services weighs the request's priority and interval, but this stub ignores both and
     * asks each enabled provider for fixes at minUpdateIntervalMillis, with no minimum distance.
     */
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void?> {
        val listener = listeners.getOrPut(callback) { LocationListener { callback.onLocationResult(LocationResult(listOf(it))) } }
        for (provider in manager.getProviders(true)) {
            manager.requestLocationUpdates(provider, request.minUpdateIntervalMillis, 0f, listener, looper)
        }
        return Tasks.forResult(null)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> {
        listeners.remove(callback)?.let { manager.removeUpdates(it) }
        return Tasks.forResult(null)
    }

    private companion object {
        val listeners = HashMap<LocationCallback, LocationListener>()
    }
}
