/*
 * Holds a search entry whose status starts as PENDING, with results collected as strings and a key
 * made from regiao and linha.
 */
package br.com.mivovo.onibus.domain

import com.google.gson.annotations.SerializedName

class Pesquisa(

        @SerializedName("cor")
        var cor: Int,

        @SerializedName("linha")
        var linha: String,

        @SerializedName("linhaResultado")
        var linhaResultado: String,

        @SerializedName("regiao")
        var regiao: String = "",

        @SerializedName("status")
        var status: PesquisaStatus = PesquisaStatus.PENDING

) {
    /**
     * Declared in the body, so it is not a constructor argument; as a set it drops duplicate
     * strings.
     */
    @SerializedName("onibusResult")
    val onibusResult: MutableSet<String> = mutableSetOf()

    val key: LineKey
        get() = LineKey(regiao, linha)
}
