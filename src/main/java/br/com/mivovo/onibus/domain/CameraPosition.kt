/*
 * Map coordinates and zoom; toString joins them with semicolons, for example 1.0;2.0;3.0.
 */
package br.com.mivovo.onibus.domain

class CameraPosition(
    val latitude: Double,
    val longitude: Double,
    val zoom: Float
) {
    override fun toString(): String {
        return "$latitude;$longitude;$zoom"
    }
}
