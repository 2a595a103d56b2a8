/*
 * Bridges ConnectivityManager callbacks to NetworkConnectionSensor: availability and loss each
 * launch a coroutine in the owner's scope that emits the matching AvailabilityState. The launch is
 * needed because emit suspends and these callbacks cannot.
 */
package app.data.dao

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.launch

class NetworkStateCallback(private val owner: NetworkConnectionSensor) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        owner.externalScope.launch { owner.networkEvents.emit(AvailabilityState.AVAILABLE) }
    }

    override fun onLost(network: Network) {
        owner.externalScope.launch { owner.networkEvents.emit(AvailabilityState.LOST) }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
    }
}
