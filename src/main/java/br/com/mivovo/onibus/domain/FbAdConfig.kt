/*
 * Mutable ad settings: an on flag and two integer timings, defaulting off and zero.
 */
package br.com.mivovo.onibus.domain

data class FbAdConfig (
    var enabled: Boolean = false,
    var secondsToSkip: Int = 0,
    var timer: Int = 0
)
