/*
 * One Gson-mapped time entry with optional time, fail and skip counts, each null when absent.
 */
package br.com.mivovo.onibus.presenter.ad.config

import com.google.gson.annotations.SerializedName

data class Times(

    @SerializedName("time")
    val time: Int? = null,

    @SerializedName("fail")
    val fail: Int? = null,

    @SerializedName("skip")
    val skip: Int? = null

)
