package br.com.mivovo.onibus.domain.repositories.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields from the one-letter JSON keys, so renaming a property is safe but
 * changing a SerializedName breaks parsing; absent keys stay null.
 */
class LinhasResponse(
    @SerializedName("c")
    var chave: String? = null,  // chave - linha + sentido
    @SerializedName("l")
    var linha: String? = null,
    @SerializedName("i")
    var ida: String? = null, // terminal principal da ida
    @SerializedName("v")
    var volta: String? = null, // terminal principal da volta
    @SerializedName("r")
    var regiao: String? = null // id regiao
)
