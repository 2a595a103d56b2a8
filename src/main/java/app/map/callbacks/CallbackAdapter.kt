/*
 * Bundles four unrelated callbacks in one class and picks the behaviour of each entry point by
 * casting `target` to the type that entry point expects. `kind` only splits `apply`: kind 1 sends
 * a gzip-compressed JSON POST through a CctTransportBackend and turns the outcome into an
 * HttpResponse, while any other kind reads a cursor of old events and records each one as dropped
 * on an SQLiteEventStore. `onComplete` cancels a ScheduledFuture, `then` copies a task's outcome
 * into a TaskCompletionSource, and `onMarkerClick` drives the map screen. Each instance must be
 * built with a target of the type its interface needs, or the cast throws ClassCastException.
 */
package app.map.callbacks

import android.database.Cursor
import android.graphics.Point
import android.view.View
import androidx.core.os.bundleOf
import br.com.mivovo.onibus.domain.BusMarkerController
import br.com.mivovo.onibus.domain.StopMarker
import br.com.mivovo.onibus.presenter.map.MapActivity
import com.google.android.datatransport.cct.CctTransportBackend
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.encoders.EncodingException
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Objects
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Only `apply` reads `kind`; the other members rely only on the runtime type of `target`.
 */
class CallbackAdapter(
    private val target: Any,
    private val kind: Int
) : SQLiteEventStore.Function<Any?, Any?>,
    Continuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    GoogleMap.OnMarkerClickListener {

    companion object {
        /**
         * This value selects the HTTP branch of `apply`; every other value, 0 included, selects
         * the dropped-event branch.
         */
        private const val KIND_UPLOAD = 1
        private const val TAG = "CctTransportBackend"
    }

    /**
     * The `when` has only an `else` branch, so every kind returns the writable database of a
     * target that must be a SchemaManager.
     */
    fun getDatabase(): Any = when (kind) {
        else -> {
            val helper = target as SchemaManager
            helper.getWritableDatabase()
        }
    }

    override fun apply(input: Any?): Any? {
        when (kind) {
            KIND_UPLOAD -> {
                val backend = target as CctTransportBackend
                val request = input as CctTransportBackend.HttpRequest
                val url = request.url
                var connection: HttpURLConnection
                Logging.i(
                    TAG,
                    "Making request to: %s",
                    url
                )
                connection = url.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30000 ms (30 s), while the read timeout comes
                // from the backend.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                connection.doOutput = true
                // Redirects are not followed here, so a 301, 302 or 307 comes back below with its
                // Location URL.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty(
                    "User-Agent",
                    String.format(
                        "datatransport/%s android/",
                        "3.1.8"
                    )
                )
                // The body is written gzip-compressed, so Content-Encoding says so, and
                // Accept-Encoding lets the server answer in gzip, which the 200 branch undoes.
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                // The API key header is sent only when the request carries a key.
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    // The nested `use` blocks close the gzip stream first, which writes its
                    // trailer, and then the connection stream, and this happens before the
                    // response code is read.
                    connection.outputStream.use { connectionOutputStream ->
                        GZIPOutputStream(connectionOutputStream).use { gzipOutputStream ->
                            backend.dataEncoder.encode(
                                request.requestBody,
                                BufferedWriter(
                                    OutputStreamWriter(
                                        gzipOutputStream
                                    )
                                )
                            )
                        }
                    }
                } catch (e: IOException) {
                    // A host that can't be reached maps to 500, and any other write error maps to
                    // 400, the same as an encoding error below; each of these carries no URL and a
                    // wait of 0.
                    if (e is ConnectException || e is UnknownHostException) {
                        Logging.e(TAG, "Couldn't open connection, returning with 500", e)
                        return CctTransportBackend.HttpResponse(500, null, 0.toLong())
                    }
                    Logging.e(TAG, "Couldn't encode request, returning with 400", e)
                    return CctTransportBackend.HttpResponse(400, null, 0.toLong())
                } catch (e: EncodingException) {
                    Logging.e(TAG, "Couldn't encode request, returning with 400", e)
                    return CctTransportBackend.HttpResponse(400, null, 0.toLong())
                }
                // Reading the code waits for the server's answer, and an IOException here is not
                // caught in this method.
                val responseCode: Int = connection.responseCode
                Logging.i(
                    TAG,
                    "Status Code: %d",
                    responseCode
                )
                val contentType: String? = connection.getHeaderField("Content-Type")
                Logging.d(
                    TAG,
                    "Content-Type: %s",
                    contentType
                )
                val contentEncoding: String? = connection.getHeaderField("Content-Encoding")
                Logging.d(
                    TAG,
                    "Content-Encoding: %s",
                    contentEncoding
                )
                // Among codes that aren't redirects, anything other than 200 returns at once
                // without reading the body; for example, 503 gives HttpResponse(503, null, 0).
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return CctTransportBackend.HttpResponse(responseCode, null, 0)
                    }
                    val connectionInputStream = connection.inputStream
                    // The body is unzipped only when the response's Content-Encoding is exactly
                    // "gzip", and the parsed LogResponse supplies nextRequestWaitMillis as the
                    // third field.
                    return connectionInputStream.use { inputStream ->
                        (if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(
                            inputStream
                        ) else inputStream).use { responseStream ->
                            CctTransportBackend.HttpResponse(
                                responseCode,
                                null,
                                LogResponse.fromJson(
                                    BufferedReader(
                                        InputStreamReader(
                                            responseStream
                                        )
                                    )
                                ).nextRequestWaitMillis
                            )
                        }
                    }
                }
                // Only 301, 302 and 307 get here, and the Location header is turned into the URL
                // that the response carries, with a wait of 0.
                val headerLocation = connection.getHeaderField("Location")
                return CctTransportBackend.HttpResponse(
                    responseCode,
                    URL(headerLocation),
                    0
                )
            }
            else -> {
                // Column 0 must hold the event id and column 1 the package name; each row is
                // recorded as MESSAGE_TOO_OLD, and the loop starts with moveToNext, so the cursor
                // must sit before its first row.
                val store = target as SQLiteEventStore
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(0)
                    val packageName = cursor.getString(1)
                    store.recordLogEventDropped(id.toLong(), LogEventDropped.Reason.MESSAGE_TOO_OLD, packageName)
                }
                return null
            }
        }
    }

    /**
     * The future is cancelled however the task ends, and `false` leaves an already running run
     * uninterrupted.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    /**
     * Returning true marks the click as handled, so the map skips its own default marker
     * behaviour; bus and stop markers each set up their own view, and both then move the camera.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val activity = target as MapActivity
        var markerPosition = marker.position
        if (marker.tag is BusMarkerController) {
            activity.selectedMarker = marker
            activity.binding.mapDetail.infoWindowContainer.apply {
                activity.timerController.showInfoWindow(this, marker)
                // The post runs after the container's layout; it does nothing if the container is
                // already visible, and it only shows the container, raised by half of the root's
                // y, when its tag is set.
                post(object : Runnable {
                    override fun run() {
                        val binding = activity.binding
                        val infoWindowContainer = binding.mapDetail.infoWindowContainer
                        if (infoWindowContainer.visibility == View.VISIBLE) {
                            return
                        }
                        if (infoWindowContainer.tag != null) {
                            infoWindowContainer.translationY =
                                -(binding.root.y / 2f)
                            infoWindowContainer.visibility = View.VISIBLE
                        }
                    }
                })
            }
            activity.pendingActions.apply {
                removeAll(IsCloseInfoWindowEvent(activity))
                add(CloseInfoWindowFunctionRef(activity))
            }
            activity.startInfoWindowAnimation()
        } else if (marker.tag is StopMarker) {
            activity.analytics.logEvent("ponto_onibus_click", bundleOf())
            val stopMarker = marker.tag as StopMarker
            activity.showStopSheet(stopMarker, DefaultCallback)

            // `googleMap` must be set already, because the `!!` throws here, outside the try
            // below.
            val projection = activity.googleMap!!.projection
            val pointOnMap = projection.toScreenLocation(marker.position)

            // desloca o ponto um quarto da altura da tela para baixo
            val x = pointOnMap.x
            // For a marker at screen (300, 800) on a 2000 px tall root, the new centre is the
            // point under (300, 1300), so after the move the stop sits a quarter of the screen
            // above the centre.
            val y = pointOnMap.y + activity.binding.root.measuredHeight / 4
            // converte esse mesmo x,y em lat,lng
            val newCenter = projection.fromScreenLocation(Point(x, y))

            markerPosition = newCenter
        }
        // The zoom stays as it is and the move animates over 600 ms; any exception from this is
        // only printed, and the click still counts as handled.
        try {
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(markerPosition, activity.googleMap!!.cameraPosition.zoom)
            activity.googleMap?.animateCamera(cameraUpdate, 600, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Success sets the task's result and failure sets its exception, and both return null; a
     * failed task must carry an exception, or requireNonNull throws NullPointerException.
     */
    override fun then(task: Task<Any?>): Any? {
        val completionSource = target as TaskCompletionSource<Any?>
        val isSuccessful = task.isSuccessful
        return if (isSuccessful) {
            completionSource.setResult(task.result)
            null
        } else {
            val e = task.exception
            Objects.requireNonNull<Exception?>(e)
            completionSource.setException(e!!)
            null
        }
    }
}
