/*
 * Publishes device locations as a shared flow. At construction it emits the last known fix if
 * permission is held, and startUpdates registers this class as a fused-location callback whose
 * results feed the same flow. checkSettings is separate: it only asks whether the device location
 * settings suit a high-accuracy request, and it hands any resolution to the caller. startUpdates
 * does nothing but log and return unless fine or coarse permission has already been granted.
 */
package app.data.dao

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import android.util.Log
import android.os.Looper
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import com.google.firebase.crashlytics.FirebaseCrashlytics

@Singleton
class GpsProvider @Inject constructor(
    private val application: Application,
    private val scope: CoroutineScope
) : LocationCallback() {

    private val tag = "GPSSensor"
    val context: Application get() = application
    /**
     * Has no replay buffer, so values emitted while nothing collects are dropped; stateFlow below
     * is the collector that keeps them.
     */
    val locationFlow = MutableSharedFlow<Location?>()
    /**
     * Starts collecting at once in scope and keeps the newest location, so late collectors get the
     * current fix straight away.
     */
    val stateFlow = locationFlow.shareIn(scope, SharingStarted.Eagerly, 1)

    private val locationRequest: LocationRequest

    init {
        // The interval of Long.MAX_VALUE asks for no periodic fix of its own, while a minimum
        // interval of 0 lets results arrive as often as the provider supplies them.
        locationRequest = LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, Long.MAX_VALUE)
            .setMinUpdateIntervalMillis(0L)
            .build()

        // Without permission nothing is emitted here, and a null last location is skipped too, so
        // stateFlow stays empty until startUpdates delivers a fix.
        if (!hasLocationPermission()) {
            Log.e(tag, "Permissão não liberada")
        } else {
            val fusedLocation = LocationServices.getFusedLocationProviderClient(application.applicationContext)
            fusedLocation.lastLocation.addOnSuccessListener { location: Location? ->
                    location?.let {
                        // The success listener cannot suspend, so the emission is launched in
                        // scope.
                        scope.launch { locationFlow.emit(it) }
                    }
                }
        }
    }

    /**
     * Either permission is enough, so coarse permission alone still counts as granted.
     */
    fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(application.applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(application.applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    fun checkSettings(onSuccess: () -> Unit, onFailure: (request: IntentSenderRequest) -> Unit) {

        // This high-accuracy, 10-second request is only used to test the settings; startUpdates
        // keeps using the balanced request built in init.
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L)
            .setMinUpdateIntervalMillis(0L)
            .build()

        // Create a location settings request
        val builder = LocationSettingsRequest.Builder().addLocationRequest(request)

        val client = LocationServices.getSettingsClient(application)
        val task = client.checkLocationSettings(builder.build())

        // Exceptions from onSuccess are printed and passed to Crashlytics instead of escaping the
        // listener.
        task.addOnSuccessListener {
            // GPS is enabled
            try {
                onSuccess()
            } catch (e: Exception){
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        task.addOnFailureListener { exception ->
            // GPS is not enabled; hand the resolution over so the caller can ask the user
            if (exception is ResolvableApiException) {
                // Only resolvable failures reach onFailure; any other failure calls neither
                // callback.
                onFailure(IntentSenderRequest.Builder(exception.resolution).build())
            }
        }
    }

    /**
     * The lint warning is suppressed because the permission check below returns early.
     */
    @SuppressLint("MissingPermission")
    fun startUpdates() {
        if (!hasLocationPermission()) {
            Log.e(tag, "Permissão não liberada")
            return
        }
        locationRequest?.let { request ->
            val fusedLocation = LocationServices.getFusedLocationProviderClient(application.applicationContext)
            // Removing this callback first keeps a single registration when startUpdates is called
            // more than once.
            fusedLocation.removeLocationUpdates(this)
            // Results are delivered on the main thread and come back through onLocationResult.
            fusedLocation.requestLocationUpdates(request, this, Looper.getMainLooper())
        } ?: run {
            Log.e(tag, "Request não configurado")
        }
    }

    override fun onLocationResult(locationResult: LocationResult) {
        // A result without a last location emits nothing.
        if (locationResult.lastLocation != null) {
            scope.launch { locationFlow.emit(locationResult.lastLocation!!) }
        }
    }
}
