/*
 * Ties a StopDTO to a mutable set of linhas, an optional Marker and an optional GoogleMap.
 */
package br.com.mivovo.onibus.domain

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class StopMarker(
    val linhas: MutableSet<String> = mutableSetOf(),
    val stop: StopDTO,
    var marker: Marker? = null
) {
    var googleMap: GoogleMap? = null
}
