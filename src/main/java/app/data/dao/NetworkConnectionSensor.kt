/*
 * Turns Android connectivity callbacks into a shared flow of AvailabilityState values. At
 * construction it asks ConnectivityManager for an internet network over Wi-Fi or cellular and
 * registers a NetworkStateCallback. That callback emits into networkEvents through externalScope,
 * and networkState passes the states on to collectors.
 */
package app.data.dao

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

@Singleton
class NetworkConnectionSensor @Inject constructor(
    application: Application,
    val externalScope: CoroutineScope
) {

    /**
     * Has no replay of its own; the eager shareIn below subscribes at once, so each emission has a
     * collector.
     */
    val networkEvents = MutableSharedFlow<AvailabilityState>()

    /**
     * Replays one value, so a late collector still gets the last state; on API 23 nothing is
     * emitted and collectors only wait.
     */
    val networkState =
        networkEvents.shareIn(externalScope, SharingStarted.Eagerly, 1)

    init {
        // No network callback is registered on API 23.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {
            val request = NetworkRequest
                .Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()

            val networkStateCallback = NetworkStateCallback(this)

            val connectivityManager =
                application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.requestNetwork(request, networkStateCallback)

        }


    }


}
