/*
 * Holds one region record parsed by Gson from JSON keys that match the property names: an id, a
 * name, a country code and name, an order value and four min/max coordinates.
 */
package br.com.mivovo.onibus.domain.repositories.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a record with missing keys still parses and
 * callers must check each value before use.
 */
class RegiaoResponse(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("nome")
    var nome: String? = null,

    @SerializedName("pais")
    var pais: String? = null,

    @SerializedName("paisNome")
    var paisNome: String? = null,

    @SerializedName("ordem")
    var ordem: Int? = null,

    @SerializedName("maxY")
    var maxY : Double? = null,

    @SerializedName("maxX")
    var maxX : Double? = null,

    @SerializedName("minY")
    var minY : Double? = null,

    @SerializedName("minX")
    var minX : Double? = null
)
