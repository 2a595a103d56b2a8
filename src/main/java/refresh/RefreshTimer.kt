package refresh

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import br.com.mivovo.onibus.domain.BusMarkerController
import br.com.mivovo.onibus.presenter.map.MapActivity
import com.google.android.gms.maps.model.Marker

/**
 * Keeps the bus info window current: it shows the tapped bus (line, car, heading and how long ago
 * its position came in) and, while the screen is resumed, rewrites that text once a second for the
 * selected marker; every [POLL_SECONDS] it asks the backend again for the tracked lines' buses.
 */
class RefreshTimer(private val activity: MapActivity) {
    val handler = Handler(Looper.getMainLooper())
    var task: Runnable? = null
    private var segundos = 0

    fun start() {
        // Starting again removes the earlier loop's pending tick, so repeated starts do not stack
        // loops.
        task?.let { handler.removeCallbacks(it) }
        val tick = object : Runnable {
            override fun run() {
                activity.selectedMarker?.let { marker ->
                    showInfoWindow(activity.binding.infoWindowLayout.infoWindow, marker)
                }
                // segundos counts ticks since construction and start never resets it. The backend
                // is asked on ticks 15, 30, 45 and so on.
                if (++segundos % POLL_SECONDS == 0) activity.viewModel.reloadTrackedStatus()
                // The runnable reposts itself each second until its callback is removed from
                // handler.
                handler.postDelayed(this, 1000)
            }
        }
        task = tick
        handler.post(tick)
    }

    /** The container is tagged with the bus it shows; a marker that is not a bus leaves it as is. */
    fun showInfoWindow(container: ViewGroup, marker: Marker) {
        val bus = marker.tag as? BusMarkerController ?: return
        container.tag = bus
        val onibus = bus.onibus
        val texto = StringBuilder()
        // A missing line number shows as "Linha " with nothing after it.
        texto.append("Linha ").append(onibus.linha ?: "")
        onibus.carro?.let { texto.append(" · Carro ").append(it) }
        onibus.titulo?.let { texto.append('\n').append(it) }
        onibus.dataUtc?.let {
            // This local segundos shadows the tick counter, which stays untouched. The value is
            // clamped at 0 for a position time ahead of the device clock. 125 s shows as "2 min",
            // because minutes round down.
            val segundos = maxOf(0L, (System.currentTimeMillis() - it.time) / 1000)
            texto.append('\n').append(
                if (segundos < 60) "Atualizado há $segundos s" else "Atualizado há ${segundos / 60} min"
            )
        }
        activity.binding.infoWindowLayout.infoWindowContent.text = texto
    }

    companion object {
        const val POLL_SECONDS = 15
    }
}
