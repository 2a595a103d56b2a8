/*
 * Holds LatLngBounds with a padding value and an ms value, unvalidated.
 */
package br.com.mivovo.onibus.domain

import com.google.android.gms.maps.model.LatLngBounds

class CameraBounds(
    val latLngBounds: LatLngBounds,
    val padding: Int,
    val ms: Int
)
