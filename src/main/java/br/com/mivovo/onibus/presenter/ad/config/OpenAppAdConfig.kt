/*
 * Open-app ad settings mapped by Gson: an on/off flag, an "interval_min" interval and a
 * minimum-days value.
 */
package br.com.mivovo.onibus.presenter.ad.config

import com.google.gson.annotations.SerializedName

data class OpenAppAdConfig(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("interval_min")
    val interval: Long,
    @SerializedName("min_dias_uso")
    val minimoDias: Int
)
