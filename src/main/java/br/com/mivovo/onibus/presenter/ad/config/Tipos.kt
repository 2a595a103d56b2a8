/*
 * One ad type mapped by Gson: an optional type string with an optional weight.
 */
package br.com.mivovo.onibus.presenter.ad.config

import com.google.gson.annotations.SerializedName

data class Tipos(

    @SerializedName("tipo")
    val tipo: String? = null,

    @SerializedName("peso")
    val peso: Int? = null

)
