/*
 * Puts the fetched arrivals into the sheet's schedule list and titles the sheet with the station
 * label and stop name. It expands the sheet if it is hidden, restarts the refresh timer and
 * scrolls to the next arrival. Each step logs a marker, and onShown runs last.
 */
package br.com.mivovo.onibus.presenter.map

import app.tasks2.ActionTask
import android.os.Build
import android.text.Html
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.mivovo.onibus.R
import br.com.mivovo.onibus.domain.StopMarker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import app.map.callbacks.HorariosAdapter
import app.map.callbacks.HorariosRefreshRunnable
import transit.route.StopArrival
import java.util.Calendar

// Fills the bottom sheet with the stop's schedules sorted by departure and scrolls to the next arrival.
class ShowBottomSheetCoroutine(
    private val arrivals: List<StopArrival>,
    private val activity: MapActivity,
    private val stop: StopMarker,
    private val onShown: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val arrivalsSorted = arrivals.sortedWith(DepartureTimeComparator())
        val recycler = activity.binding.mySheet.horarios
        // Both casts throw if the recycler was set up with a different adapter or layout manager.
        val adapter = recycler.adapter as HorariosAdapter
        val layoutManager = recycler.layoutManager as LinearLayoutManager
        adapter.items.clear()
        adapter.items.addAll(arrivalsSorted)
        adapter.refreshSchedule()
        adapter.notifyDataSetChanged()
        Logger.get().log("Adapter: OK")
        val prefix = activity.resources.getString(R.string.estacao)
        activity.binding.mySheet.title.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            HtmlCompat.fromHtml("<b>$prefix:</b> ${stop.stop.stopName}", HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml("<b>$prefix:</b> ${stop.stop.stopName}")
        }
        Logger.get().log("Titulo: OK")
        // Only a hidden sheet is expanded; a collapsed or already expanded sheet keeps its state.
        activity.bottomSheet?.let { sheet ->
            if (sheet.state == BottomSheetBehavior.STATE_HIDDEN) {
                sheet.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        Logger.get().log("setState: OK")
        // Posted to the view's queue, so the sheet's height is set after it has been laid out.
        activity.binding.mySheet.root.post(ActionTask(activity, 3))
        Logger.get().log("Configurando Timer")
        val handler = activity.handler
        // Clears every pending callback on the shared handler first, so an earlier refresh
        // runnable is not left queued beside the new one.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(HorariosRefreshRunnable(activity), 1_000)
        Logger.get().log("Timer: Ok")
        if (arrivals.isNotEmpty()) {
            val current = Calendar.getInstance()
            // Picks the first sorted entry whose arrival is strictly after now, or the first entry
            // if all have passed. For arrivals at 10:00, 10:30 and 11:00 checked at 10:15, this is
            // 10:30 at index 1, which is scrolled to the top.
            val target = arrivalsSorted.firstOrNull { it.arrivalTime.time > current.time.time } ?: arrivalsSorted.first()
            Logger.get().log("scrollToPositionWithOffset")
            layoutManager.scrollToPositionWithOffset(arrivalsSorted.indexOf(target), 0)
            Logger.get().log("scrollToPositionWithOffset: Ok")
        }
        onShown()
        Logger.get().log("onShow: Done")
    }
}
