/*
 * Holds one frequency record that Gson maps from JSON; every field is nullable, so a missing key
 * stays null.
 */
package br.com.mivovo.onibus.domain

import com.google.gson.annotations.SerializedName

data class FrequencyDTO(

    @SerializedName("tripId")
    var tripId: String? = null,

    @SerializedName("startTime")
    var startTime: String? = null,

    @SerializedName("endTime")
    var endTime: String? = null,

    @SerializedName("headwaySecs")
    var headwaySecs: Int? = null

) {
    /**
     * Lists the four constructor fields, and null values print as "null".
     */
    override fun toString(): String {
        return "FrequencyDTO(tripId=$tripId, startTime=$startTime, endTime=$endTime, headwaySecs=$headwaySecs)"
    }
}
