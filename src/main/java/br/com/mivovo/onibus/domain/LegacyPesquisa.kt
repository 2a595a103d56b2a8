package br.com.mivovo.onibus.domain

import com.google.gson.annotations.SerializedName

/** A saved search in the old format, without a region. */
class LegacyPesquisa(
    @SerializedName("cor")
    var cor: Int,
    @SerializedName("linha")
    var linha: String,
    @SerializedName("linhaResultado")
    var linhaResultado: String,
    @SerializedName("status")
    var status: PesquisaStatus = PesquisaStatus.PENDING,
    @SerializedName("onibusResult")
    var onibusResult: Collection<String> = emptyList(),
)
