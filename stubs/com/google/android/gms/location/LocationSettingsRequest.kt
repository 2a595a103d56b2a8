// Stand-in for Google Play services' location settings check: the requests to be satisfied.
package com.google.android.gms.location

class LocationSettingsRequest private constructor(val requests: List<LocationRequest>) {

    class Builder {
        private val requests = ArrayList<LocationRequest>()

        fun addLocationRequest(request: LocationRequest) = apply { requests.add(request) }

        fun build() = LocationSettingsRequest(requests)
    }
}

class LocationSettingsResponse
