/*
 * Holds one bus record that Gson fills from short JSON keys, and builds two lookup keys from it.
 * Latitude, longitude and direction default to 0 instead of null, so a missing key yields 0.
 */
package br.com.mivovo.onibus.domain

import com.google.gson.annotations.SerializedName
import java.util.Date

class Onibus(
        @SerializedName("D")
        var data: String? = null,

        @SerializedName("U")
        var dataUtc: Date? = null,

        @SerializedName("l")
        var linha: String? = null,

        @SerializedName("re")
        var regiao: String? = null,

        @SerializedName("t")
        var titulo: String? = null,

        @SerializedName("c")
        var carro: String? = null,

        @SerializedName("A")
        var latitude: Double = 0.0,

        @SerializedName("F")
        var longitude: Double = 0.0,

        @SerializedName("v")
        var velocidade: Int? = null,

        @SerializedName("d")
        var direcao: Int = 0,

        @SerializedName("Q")
        var Q: Int? = null,

        @SerializedName("lA")
        var lA: ArrayList<String> = arrayListOf(),

        @SerializedName("rota")
        var rota: Any? = null
) {
    /**
     * Built from regiao and carro; it is null when either one is missing, so callers must handle
     * null.
     */
    val chave: LineKey?
        get() = if (regiao == null || carro == null) null else LineKey(regiao!!, carro!!)

    /**
     * Follows the same null rule as chave, but pairs regiao with linha instead of carro.
     */
    val linhaQuery: LineKey?
        get() = if (regiao == null || linha == null) null else LineKey(regiao!!, linha!!)
}
