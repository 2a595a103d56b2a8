/*
 * Adapts label groups to a two-level spinner: with selectedGroup null it lists the groups
 * themselves, and with an index it lists that group's items instead. getCount and getItem both
 * branch on selectedGroup, so changing it switches the whole list, though the adapter itself never
 * notifies of that change. The closed spinner shows a plain text label, while drop-down rows add a
 * flag icon chosen from the item's key.
 */
package app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import br.com.mivovo.onibus.R
import ui.search.Labeled
import ui.search.LabeledItem
import ui.search.RegionItem

class CountrySpinnerAdapter(
    context: Context,
    val groups: ArrayList<LabeledItem>
) : ArrayAdapter<Labeled>(
    context,
    R.layout.search_spinner_selected_layout,
    groups
) {

    /**
     * Always true, so rows with no known key keep an invisible flag that still takes space instead
     * of collapsing with GONE.
     */
    val hideFlags = true

    /**
     * Index into groups; null shows the group level. An index out of range makes getCount return 0
     * and getItem return null.
     */
    @JvmField var selectedGroup: Int? = null

    init {
        // Mutates each group's items list in place, putting a global entry at position 0; a second
        // adapter built over the same groups inserts another one.
        groups.forEach { labeled ->
            labeled.items.add(0, RegionItem("global", context.resources.getString(R.string.global), "global", "global", null, null, null, null))
        }
    }

    override fun getCount(): Int {
        return selectedGroup?.let { index ->
            groups.getOrNull(index)?.items?.size ?: 0
        } ?: groups.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {

        var view = convertView

        // A given convertView is reused; otherwise the row is inflated without attaching, leaving
        // attachment to the spinner.
        if (view == null) {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(R.layout.search_spinner_layout, parent, false)
        }

        // Both views must exist in the row layout, or the !! throws.
        val flag = view!!.findViewById<ImageView>(R.id.flag_country)!!
        val spinnerText = view.findViewById<TextView>(R.id.spinner_text)!!

        val item = getItem(position)


        // Reset before matching, since a recycled row may still show the previous item's flag.
        flag.visibility = if (hideFlags) View.INVISIBLE else View.GONE

        if (item != null) {

            if (item.key != null) {
                // The key is uppercased, so "br" and "BR" pick the same drawable; the injected
                // global entry matches GLOBAL, and any unlisted key leaves the flag hidden.
                when (item.key?.uppercase()) {
                    "GLOBAL" -> {
                        flag.visibility = View.VISIBLE
                        flag.setImageResource(R.drawable.worldwide_icon)
                    }

                    "BR" -> {
                        flag.visibility = View.VISIBLE
                        flag.setImageResource(R.drawable.brasil_icon)
                    }

                    "US" -> {
                        flag.visibility = View.VISIBLE
                        flag.setImageResource(R.drawable.usa)
                    }

                    "AU" -> {
                        flag.visibility = View.VISIBLE
                        flag.setImageResource(R.drawable.australia)
                    }

                    "FR" -> {
                        flag.visibility = View.VISIBLE
                        flag.setImageResource(R.drawable.france)
                    }

                    "IE" -> {
                        flag.visibility = View.VISIBLE
                        flag.setImageResource(R.drawable.ireland_icon)
                    }

                    "IT" -> {
                        flag.visibility = View.VISIBLE
                        flag.setImageResource(R.drawable.italy)
                    }

                    "NL" -> {
                        flag.visibility = View.VISIBLE
                        flag.setImageResource(R.drawable.netherlands)
                    }

                    "CA" -> {
                        flag.visibility = View.VISIBLE
                        flag.setImageResource(R.drawable.canada_icon)
                    }
                }
            }

            spinnerText.text = item.label
        }

        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused only when it is a TextView; anything else is replaced by a
        // fresh inflation.
        var view = convertView as? TextView
        if (view == null) view = LayoutInflater.from(context)
            .inflate(R.layout.search_spinner_selected_layout, parent, false) as TextView
        // A null item, such as a position past the end, shows an empty label.
        view.text = getItem(position)?.label ?: ""
        return view
    }

    override fun getItem(position: Int): Labeled? {

        // At group level, position indexes groups directly, so position 2 returns groups[2];
        // inside a group, position 0 is the injected global entry.
        val groupIndex = selectedGroup ?: return groups.getOrNull(position)

        return groups.getOrNull(groupIndex)?.let { group ->
            group.items?.getOrNull(position)
        }

    }
}
