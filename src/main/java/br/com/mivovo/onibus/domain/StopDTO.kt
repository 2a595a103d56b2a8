package br.com.mivovo.onibus.domain

import com.google.android.gms.maps.model.Marker
import com.google.gson.annotations.SerializedName

/**
 * Only the constructor fields are serialized names; equality and copy ignore the marker declared
 * in the body.
 */
data class StopDTO(
    /* Identifies a stop. */
    @SerializedName("stopId")
    var stopId: String? = null,

    /* Name of the location. */
    @SerializedName("stopName")
    var stopName: String? = null,

    /* Latitude of the stop. */
    @SerializedName("stopLat")
    var stopLat: Double? = null,

    /* Longitude of the stop. */
    @SerializedName("stopLon")
    var stopLon: Double? = null,

    /* Identifies whether this stop represents a platform, station or the entrance
    /exit to a station. */
    @SerializedName("locationType")
    var locationType: Int? = null,

    /* Identifies whether this stop is part of a station. */
    @SerializedName("parentStation")
    var parentStation: String? = null

) {
    /**
     * Held outside the constructor, so it is left out of equals, hashCode, toString and copy, and
     * two stops with the same data compare equal whatever marker they carry.
     */
    var marker: Marker? = null
}
