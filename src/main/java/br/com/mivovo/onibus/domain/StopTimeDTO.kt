package br.com.mivovo.onibus.domain

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so a missing JSON key yields null rather than a failure.
 */
data class StopTimeDTO(
    /* Identifies a trip of a route. */
    @SerializedName("tripId")
    var tripId: String? = null,

    /* Arrival time of a stop in a trip. */
    @SerializedName("arrivalTime")
    var arrivalTime: String? = null,

    /* Departure time of a stop in a trip. */
    @SerializedName("departureTime")
    var departureTime: String? = null,

    /* Identifies a stop. */
    @SerializedName("stopId")
    var stopId: String? = null,

    /* Distance traveled along the shape from the first stop to the stop
    specified in this record. */
    @SerializedName("shapeDistTraveled")
    var shapeDistTraveled: Int? = null,

    /* Order of stops for a particular trip. */
    @SerializedName("stopSequence")
    var stopSequence: Int? = null,

    /* Text that appears on signage identifing the trips destination to riders. */
    @SerializedName("stopHeadsign")
    var stopHeadsign: String? = null,

    /* Indicates if arrival and departure times for a stop are strictly adhered to by the line. */
    @SerializedName("timepoint")
    var timepoint: Int? = null

) {
    /**
     * Declared in the body, not the constructor, so it has no serialized name annotation and plays
     * no part in equals, hashCode or copy.
     */
    var linha: String? = null
}
