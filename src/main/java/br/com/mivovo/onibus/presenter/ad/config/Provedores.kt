/*
 * One ad provider mapped by Gson, with an optional weight, an optional name and a list of typed
 * entries.
 */
package br.com.mivovo.onibus.presenter.ad.config

import com.google.gson.annotations.SerializedName

data class Provedores(

    @SerializedName("peso")
    val peso: Int? = null,

    @SerializedName("nome")
    val nome: String? = null,

    @SerializedName("tipos")
    val tipos: ArrayList<Tipos> = arrayListOf()

)
