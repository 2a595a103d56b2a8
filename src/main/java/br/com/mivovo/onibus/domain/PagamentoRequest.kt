/*
 * Carries token, topic and subscriptionId under matching JSON keys, and each stays null unless
 * set.
 */
package br.com.mivovo.onibus.domain

import com.google.gson.annotations.SerializedName

class PagamentoRequest (

        @SerializedName("token")
        var token: String? = null,

        @SerializedName("topic")
        var topic: String? = null,

        @SerializedName("subscriptionId")
        var subscriptionId: String? = null

)
