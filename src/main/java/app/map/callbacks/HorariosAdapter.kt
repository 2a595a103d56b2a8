/*
 * Lists the bus arrivals at a stop, one row per entry in items, each showing "route: HH:mm" beside
 * a coloured strip. Rows can also carry a tag: orange "agora" when the bus is at the stop, or
 * green "proximo" for the chosen next arrival, shown only when no bus is at the stop. The tags
 * read proximos and noPonto, which refreshSchedule derives from items. Callers must therefore fill
 * items and call refreshSchedule before notifying the adapter.
 */
package app.map.callbacks

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import br.com.mivovo.onibus.R
import java.text.SimpleDateFormat
import transit.route.StopArrival

class HorariosAdapter : RecyclerView.Adapter<HorariosAdapter.HorarioViewHolder>() {
    val items = arrayListOf<StopArrival>()
    val proximos = arrayListOf<StopArrival>()
    val noPonto = arrayListOf<StopArrival>()

    /**
     * Both derived lists are cleared first, so when items is empty they stay empty and no
     * "proximo" tag shows.
     */
    fun refreshSchedule() {
        proximos.clear()
        noPonto.clear()
        if (items.isEmpty()) return

        // one arriving bus per route; falls back to the first item when none is arriving
        val lista = items.filter { it.onibusVaiChegar() }.groupBy { it.route.shortName }
                .map { it.value.last() }
        // For example, with items [A1 route 10 arriving, A2 route 10 arriving, B1 route 20 not
        // arriving], lista is [A2], because the last arriving entry of each route wins. With
        // nothing arriving, proximos holds only items.first().
        if (lista.isNotEmpty()) proximos.addAll(lista) else proximos.add(items.first())
        // Only arrivals already chosen into lista are checked, so an at-stop entry that is not the
        // last of its route is not counted.
        noPonto.addAll(lista.filter { it.estaNoPonto() })
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: HorarioViewHolder, position: Int) {
        val arrival = items[position]
        // A new SimpleDateFormat is built on every bind, using the device's default locale and
        // time zone.
        val horario = SimpleDateFormat("HH:mm").run { format(arrival.arrivalTime) }.let { hora -> "${arrival.route.shortName}: $hora" }
        arrival.estaNoPonto().let { estaNoPonto ->
            holder.tagView.run {
                if (estaNoPonto) {
                    holder.setTagColor(color = "#ffef6c00")
                    isVisible = true
                    text = context.resources.getString(R.string.agora)
                } else if (noPonto.isEmpty() && proximos.contains(arrival)) {
                    holder.setTagColor(color = "#ff388e3c")
                    isVisible = true
                    text = context.resources.getString(R.string.proximo)
                } else isVisible = false
            }
        }
        // When corPesquisa is null, the strip is drawn transparent.
        holder.rectangleView.setBackgroundColor(arrival.corPesquisa ?: Color.TRANSPARENT)
        holder.horarioView.run { text = horario }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorarioViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.listitem_horarios_onibus, parent, false)
        return HorarioViewHolder(view)
    }

    class HorarioViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val horarioView: TextView = view.findViewById(R.id.horario)!!
        val tagView: TextView = view.findViewById(R.id.tagInfo)!!
        val rectangleView: View = view.findViewById(R.id.rectangleView)!!

        /**
         * This does nothing unless the tag's background is a LayerDrawable whose background_tag
         * layer is a GradientDrawable. A malformed color string makes Color.parseColor throw.
         */
        fun setTagColor(color: String) {
            val layerDrawable = tagView.background as? LayerDrawable
            val gradientDrawable = layerDrawable?.findDrawableByLayerId(R.id.background_tag) as? GradientDrawable
            gradientDrawable?.setColor(Color.parseColor(color))
        }
    }
}
