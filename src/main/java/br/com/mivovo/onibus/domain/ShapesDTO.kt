package br.com.mivovo.onibus.domain

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a JSON record missing a key still deserializes
 * and callers must null-check each value.
 */
data class ShapesDTO(
    /* Identifies a shape. */
    @SerializedName("shapeId")
    var shapeId: String? = null,

    /* Latitude of a shape point. */
    @SerializedName("shapePtLat")
    var shapePtLat: Double? = null,

    /* Longitude of a shape point. */
    @SerializedName("shapePtLon")
    var shapePtLon: Double? = null,

    /* Sequence in which the shape points connect to form the shape. */
    @SerializedName("shapePtSequence")
    var shapePtSequence: Int? = null,

    /* Distance traveled along the shape from the first shape point to the
    point specified in this record. */
    @SerializedName("shapeDistTraveled")
    var shapeDistTraveled: Int? = null
)
