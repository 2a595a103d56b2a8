/*
 * Pairs one Onibus and its colour cor with the OnibusEditor that draws it. updateMarker creates a
 * MapBusMarker on a GoogleMap, or returns the existing one for the same map. updateEntity then
 * hands each new Onibus to the editor and restyles the marker through updateCor when something
 * changed. isDelayAlto decides z-index, alpha, visibility and the simple icon. updateMarker must
 * run first, since it sets context and creates the marker the other methods act on.
 */
package br.com.mivovo.onibus.domain

import android.content.Context
import android.os.Handler
import busicons.BusIconFactory
import coloricons.ColoredBusIcons
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import json.GsonProvider
import java.util.Calendar
import java.util.TimeZone

class BusMarkerController(
    var onibus: Onibus,
    var cor: Int,
    var marker: OnibusEditor? = null
) {
    /**
     * The map the current marker was added to; updateMarker reuses that marker only while the same
     * map is passed again.
     */
    private var mapInstance: GoogleMap? = null

    private var handler: Handler? = null

    /**
     * Assigned only in updateMarker and read by the BusIconFactory branch of updateCor, so that
     * branch needs updateMarker to have run first.
     */
    private lateinit var context: Context

    fun walk(dto: RouteDTO) {

    }

    /**
     * True when the last reported time is more than 30 minutes old. A null dataUtc counts as time
     * 0, so it always reads as late.
     */
    val isDelayAlto: Boolean
        get() {
            val now = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            // Integer division truncates to whole minutes: 30 min 59 s gives 30, which is not
            // late, while 31 min gives 31, which is late.
            return ((now.timeInMillis - (onibus.dataUtc?.time ?: 0)) / 1000 / 60 > 30)
        }

    /**
     * Restyles the existing map marker for the current lateness: a late marker drops to zIndex 0
     * at half opacity, and any other sits at zIndex 2, fully opaque. Nothing happens unless marker
     * is a MapBusMarker holding a Marker.
     */
    fun updateCor(cor: Int, iconeSimples: Boolean, ocultarOffline: Boolean) {
        this.cor = cor
        val mapMarker = marker as? MapBusMarker
        if (mapMarker?.marker != null) {
            mapMarker?.marker?.zIndex = if (isDelayAlto) 0f else 2f
        }
        if (mapMarker?.marker != null) {
            mapMarker?.marker?.alpha = if (isDelayAlto) 0.5f else 1f
        }
        // Hidden only when this bus is late and ocultarOffline is set; otherwise forced visible.
        if (isDelayAlto) {
            if (mapMarker?.marker != null) {
                mapMarker?.marker?.isVisible = !ocultarOffline
            }
        } else {
            if (mapMarker?.marker != null && !mapMarker.marker.isVisible) {
                mapMarker.marker.isVisible = true
            }
        }
        if (iconeSimples) {
            if (mapMarker?.marker != null) {
                mapMarker?.marker?.setIcon(
                    ColoredBusIcons.Factory.create(
                        this.cor,
                        onibus.direcao,
                        isDelayAlto
                    )
                )
            }
        } else {
            if (mapMarker?.marker != null) {
                mapMarker?.marker?.setIcon(
                    BusIconFactory.create(
                        context, this.cor, onibus.direcao
                    )
                )
            }
        }
    }

    fun updateEntity(onibus: Onibus?, iconeSimples: Boolean, ocultarOffline: Boolean) {
        if (onibus == null) return
        // Read before this.onibus is replaced, because isDelayAlto is computed from the current
        // onibus.
        val oldDelay = isDelayAlto
        this.onibus = onibus
        val modifiedLatLng: Boolean = this.marker?.setLatLng(this.onibus) == true
        val modifiedDirection = this.marker?.setDirection(this.onibus) == true
        this.marker?.setOnibus(this.onibus)
        // Restyles only when lateness flips or the marker moved or turned, so an update with
        // unchanged data leaves the icon alone.
        if (oldDelay != isDelayAlto || modifiedLatLng || modifiedDirection) {
            updateCor(cor, iconeSimples, ocultarOffline)
        }
    }

    fun updateMarker(
        context: Context,
        googleMap: GoogleMap,
        iconeSimples: Boolean,
        ocultarOffline: Boolean
    ): OnibusEditor {
        this.context = context
        // If the marker is already a MapBusMarker on the same map, it is returned as is, without
        // restyling.
        if (marker is MapBusMarker && mapInstance == googleMap) return marker!!
        mapInstance = googleMap
        val markerOptions = MarkerOptions()
            .position(LatLng(onibus.latitude, onibus.longitude))
            .flat(true)
            .rotation(onibus.direcao.toFloat())
            .anchor(0.5f, 0.5f)
            .snippet(GsonProvider.gson().toJson(onibus))
            .alpha(if (!isDelayAlto) 1.0f else 0.5f)
            .zIndex(if (isDelayAlto) 0f else 2f)
        if (iconeSimples) {
            markerOptions.icon(ColoredBusIcons.Factory.create(cor, onibus.direcao, isDelayAlto))
        } else {
            markerOptions.icon(BusIconFactory.create(context, cor, onibus.direcao))
        }
        // Starts hidden only when both the bus is late and ocultarOffline is set, matching updateCor.
        if (ocultarOffline && isDelayAlto) {
            markerOptions.visible(false)
        }

        val newMarker: Marker? = googleMap.addMarker(markerOptions)
        newMarker?.setTag(this)
        newMarker?.setTitle("onibus:" + onibus.linha)
        this.marker = MapBusMarker(newMarker)
        return marker!!
    }
}
