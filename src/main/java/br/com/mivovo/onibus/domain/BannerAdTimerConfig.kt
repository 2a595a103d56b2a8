/*
 * One banner timing step; every field is nullable and starts empty.
 */
package br.com.mivovo.onibus.domain

data class BannerAdTimerConfig (
    var exibeEm: Int? = null,
    var fallbackTime: Int? = null,
    var skipTime: Int? = null
)
