/*
 * Promotion settings mapped by Gson: an enabled flag, a string value, an interval, minimum days
 * and an ad count.
 */
package br.com.mivovo.onibus.presenter.ad.config

import com.google.gson.annotations.SerializedName

data class PromocaoConfig(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("value")
    val value: String,
    @SerializedName("interval_min")
    val interval: Long,
    @SerializedName("min_dias_uso")
    val minimoDias: Int,
    @SerializedName("numero_ad_exibido")
    val numeroAdExibido: Int
) {
    // Nomes com que a MapActivity lê a promoção.
    val intervaloMinutos: Long get() = interval
    /**
     * Returns minimoDias, read from "min_dias_uso".
     */
    val diasMinimos: Int get() = minimoDias
}
