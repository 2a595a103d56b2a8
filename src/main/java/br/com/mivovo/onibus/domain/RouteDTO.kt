/*
 * Holds one route that Gson reads from JSON, with lists of trips, stops and shapes plus mutable
 * map state. GoogleMap, polyline and pesquisa are declared in the class body, so the data class's
 * equals, hashCode and copy ignore them, and toString lists only the constructor fields.
 */
package br.com.mivovo.onibus.domain

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.gson.annotations.SerializedName

data class RouteDTO(

    @SerializedName("trips")
    var trips: List<TripsDTO> = ArrayList(),

    @SerializedName("stops")
    var stops: List<StopDTO> = ArrayList(),

    @SerializedName("shapes")
    var shapes: List<ShapesDTO> = ArrayList(),

    @SerializedName("agencyId")
    var agencyId: String? = null,

    @SerializedName("shortName")
    var shortName: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("color")
    var color: String? = null,

    @SerializedName("textColor")
    var textColor: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("regiao")
    var regiao: String? = null,

    @SerializedName("longName")
    var longName: String? = null

) {

    var googleMap: GoogleMap? = null
    /**
     * LinkedHashMap keeps the polylines in insertion order, keyed by string.
     */
    var polyline: MutableMap<String, Polyline> = LinkedHashMap()
    var pesquisa: Pesquisa? = null

    override fun toString(): String {
        return "RouteDTO(trips=$trips, stops=$stops, shapes=$shapes, agencyId=$agencyId, shortName=$shortName, type=$type, color=$color, textColor=$textColor, id=$id, regiao=$regiao, longName=$longName)"
    }

}
