/*
 * Gson-mapped trip record: stop times and frequencies as lists, plus route, direction, trip,
 * service and shape identifiers as nullable strings.
 */
package br.com.mivovo.onibus.domain

import com.google.gson.annotations.SerializedName

data class TripsDTO (

    @SerializedName("stopTime") var stopTime: List<StopTimeDTO> = ArrayList(),
    @SerializedName("frequency") var frequency: List<FrequencyDTO> = ArrayList(),
    @SerializedName("routeId") var routeId: String? = null,
    @SerializedName("headsign") var headsign: String? = null,
    @SerializedName("shortName") var shortName: String? = null,
    @SerializedName("directionId") var directionId: String? = null,
    @SerializedName("tripId") var tripId: String? = null,
    @SerializedName("serviceId") var serviceId: String? = null,
    @SerializedName("shapeId") var shapeId: String? = null

)
