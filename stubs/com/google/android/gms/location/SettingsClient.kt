// Stand-in for Google Play services' location settings check: succeeds while Android's location is
// on; otherwise fails with a resolution that opens the system's location settings.
package com.google.android.gms.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SettingsClient(private val context: Context) {

    /**
     * Ignores the request, unlike Play services, which checks the settings each request's priority
     * needs.
     */
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (manager.isLocationEnabled) return Tasks.forResult(LocationSettingsResponse())
        val settings = PendingIntent.getActivity(
            context, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE
        )
        return Tasks.forException(ResolvableApiException(Status(CommonStatusCodes.RESOLUTION_REQUIRED, "location off", settings)))
    }
}
