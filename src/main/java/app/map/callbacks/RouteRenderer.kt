/*
 * Draws bus routes and their stops onto the activity's current Google map, skipping routes already
 * drawn there. For a route whose search is tracked, each trip's shape points become a translucent
 * polyline stored in the route's polyline map under the trip's shapeId. Each stop becomes a marker
 * stored in the view model's paradasById, so routes sharing a stop share one marker. Each
 * processed route then records the current map, and that record is what the filter compares on the
 * next call.
 */
package app.map.callbacks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import androidx.core.content.ContextCompat
import br.com.mivovo.onibus.R
import br.com.mivovo.onibus.domain.RouteDTO
import br.com.mivovo.onibus.domain.StopMarker
import br.com.mivovo.onibus.presenter.map.MapActivity
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions

internal class RouteRenderer(private val activity: MapActivity) : (List<RouteDTO>) -> Unit {
    override fun invoke(rotas: List<RouteDTO>) {
        // A route is picked when nothing is drawn for it yet or its recorded map differs from the
        // current one; a route processed while the map was null recorded null, so it is picked
        // again once a map exists.
        val pendentes = rotas.filter { it.polyline.isEmpty() || it.googleMap != activity.googleMap }
        pendentes.forEach {
            val googleMap = activity.googleMap
            if (googleMap != null) {
                // The map the route was drawn on before this pass; the first trip drawn updates
                // it.googleMap, so every trip compares against this one.
                val mapaAnterior = it.googleMap
                // DESENHAR LINHA
                it.trips.forEach { trip ->
                    val points = mutableListOf<LatLng>()
                    // Only points of this trip's shape are used, ordered by
                    // ShapeSequenceComparator, so the polyline follows that sequence.
                    val shapes = it.shapes.filter { shape -> shape.shapeId == trip.shapeId }
                        .sortedWith(ShapeSequenceComparator<Any>())
                    // Points missing either coordinate are skipped, so the polyline can have fewer
                    // vertices than the shape has points.
                    shapes.forEach { shape ->
                        if (shape.shapePtLat != null && shape.shapePtLon != null) {
                            points.add(LatLng(shape.shapePtLat!!, shape.shapePtLon!!))
                        }
                    }

                    val pesquisa = it.pesquisa
                    if (pesquisa != null) {
                        // VERIFICAR SE LINHA DO TOC FOI SELECIONADA
                        if (!it.polyline.containsKey(trip.shapeId) || mapaAnterior != activity.googleMap) {
                            if (activity.viewModel.trackerHasLine(
                                    pesquisa.linha,
                                    pesquisa.regiao
                                )
                            ) {
                                // Keeps the search colour's RGB with alpha 75 of 255, about 29%
                                // opacity; for example, 0xFFFF0000 becomes 0x4BFF0000.
                                val cor =
                                    Color.argb(75, Color.red(pesquisa.cor), Color.green(pesquisa.cor), Color.blue(pesquisa.cor))
                                it.googleMap = activity.googleMap
                                val poly = it.polyline[trip.shapeId]
                                // Any polyline already stored for this shape is removed before it
                                // is replaced, so the map keeps no stale copy.
                                poly?.remove()
                                // DESENHAR TODAS AS ROTAS DA LINHA
                                if (points.isNotEmpty()) {
                                    val polyOpt =
                                        PolylineOptions().clickable(false).color(cor).width(10f)
                                            .addAll(points)
                                    val ocultarRota = activity.viewModel.ocultarRotaMode.value
                                    if (ocultarRota == true) {
                                        // Lines drawn while "hide route" is on start hidden.
                                        polyOpt.visible(false)
                                    }
                                    val polyline = activity.googleMap?.addPolyline(polyOpt)
                                    if (polyline != null) {
                                        it.polyline[trip.shapeId!!] = polyline
                                    }
                                }
                            }
                        }
                    }
                }
            }

            val pesquisa = it.pesquisa
            if (pesquisa != null && activity.googleMap != null) {
                it.stops.forEach { stop ->
                    if (activity.viewModel.trackerHasLine(pesquisa.linha, pesquisa.regiao)) {
                        var stopInfo: StopMarker? = activity.viewModel.paradasById[stop.stopId]
                        // A stop that already has a marker on the current map is reused. A stop
                        // served by several searched lines therefore gets one marker, and its line
                        // set collects each of those lines below.
                        if (stopInfo == null || stopInfo.googleMap != activity.googleMap) {
                            val markerOptions = MarkerOptions()
                            val position =
                                LatLng(stop.stopLat!!, stop.stopLon!!)
                            // The anchor puts the icon's bottom centre on the stop, and the marker
                            // starts visible only when the zoom is strictly above the activity's
                            // zoomThreshold.
                            val marker = markerOptions.position(position).rotation(0f)
                                .zIndex(1f)
                                .anchor(0.5f, 1f)
                                .snippet(stop.stopId).visible(
                                    activity.googleMap!!.cameraPosition.zoom >
                                            activity.zoomThreshold
                                )

                            // INFLAR O DRAWABLE NA VIEW BITMAP
                            val drawable = ContextCompat.getDrawable(
                                activity,
                                R.drawable.bus_sign
                            )
                            // Bitmap resources are decoded at full size, while vectors are drawn
                            // at a fifth of their intrinsic size, with bounds set to the smaller
                            // canvas; a 100 by 150 vector gives a 20 by 30 bitmap.
                            val bitmap = when (drawable) {
                                is BitmapDrawable -> {
                                    BitmapFactory.decodeResource(
                                        activity.resources,
                                        R.drawable.bus_sign
                                    )
                                }
                                is VectorDrawable -> {
                                    val width = drawable.intrinsicWidth
                                    val height = drawable.intrinsicHeight
                                    val bitmap = Bitmap.createBitmap(
                                        width / 5,
                                        height / 5,
                                        Bitmap.Config.ARGB_8888
                                    )
                                    val canvas = Canvas(bitmap)
                                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                                    drawable.draw(canvas)
                                    bitmap
                                }
                                else -> {
                                    // Any other drawable type, or a null result from getDrawable,
                                    // ends here with an exception.
                                    throw IllegalArgumentException("unsupported drawable type")
                                }
                            }


                            // NOVA INTERFACE DA PARADA
                            val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
                            marker.icon(bitmapDescriptor)
                            val ocultarEstacoes = activity.viewModel.ocultarEstacoesMode.value
                            if (ocultarEstacoes == true) {
                                marker.visible(false)
                            }
                            stopInfo = StopMarker(stop = stop)
                            val paradaMarker = activity.googleMap?.addMarker(marker)
                            // The tag links the map marker back to its StopMarker, and the title
                            // names only the line that first created the marker.
                            paradaMarker?.tag = stopInfo
                            paradaMarker?.title = "parada:${pesquisa.linhaResultado}"
                            stopInfo.marker = paradaMarker
                            stopInfo.googleMap = activity.googleMap
                            // The marker is stored by stopId, so later routes and later calls
                            // reuse it instead of adding another.
                            activity.viewModel.paradasById[stop.stopId!!] = stopInfo
                        }
                        stopInfo.linhas?.add(pesquisa.linhaResultado)
                    }
                }
            }
            // The current map is recorded even when nothing was drawn because the line is not
            // tracked; such a route is picked again on every call while its polyline map stays
            // empty.
            it.googleMap = activity.googleMap
        }
    }
}
