// Stand-in for Google Maps: builds camera updates.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition

object CameraUpdateFactory {
    @JvmStatic
    fun zoomBy(amount: Float) = CameraUpdate { CameraPosition(it.zoom + amount) }
}
