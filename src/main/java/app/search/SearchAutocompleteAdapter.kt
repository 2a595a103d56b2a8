/*
 * Backs an autocomplete list of search keys. updateDataSet stores the full candidate list, filter
 * ranks and trims it against a query and refreshes the list, and onBindViewHolder draws each kept
 * entry with the query in bold. New data shows only after filter runs, because updateDataSet
 * neither filters nor notifies. The normalized query is kept in a field so binding highlights the
 * same text that matched, and taps are forwarded to onItemSelected when it is set.
 */
package app.search

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.mivovo.onibus.R
import text.TextNormalizer
import ui.search.SearchKey

class SearchAutocompleteAdapter :
    RecyclerView.Adapter<SearchAutocompleteAdapter.SearchItemHolder>() {

    val allItems = ArrayList<SearchKey>()
    val filteredItems = ArrayList<SearchKey>()
    /**
     * Written by filter and read while binding; null or blank turns highlighting off.
     */
    var normalizedQuery: String? = null

    var onItemSelected: ((SearchKey) -> Unit)? = null

    /** Troca as linhas sugeridas (as da região), sem filtrar. */
    fun updateDataSet(values: List<SearchKey>) {
        allItems.clear()
        allItems.addAll(values)
    }

    fun filter(
        query: String?,
        limit: Int?
    ): Int {
        // The query is lowercased before normalizing, and every match below also ignores case.
        val normalizedQuery = TextNormalizer.normalize(query?.lowercase())

        this.normalizedQuery = normalizedQuery

        val startFilteringTime = System.currentTimeMillis()

        // A mutableSetOf keeps insertion order and drops repeats, so a key that matches several
        // passes keeps the rank of its earliest pass; a key whose key and linha both start with
        // the query stays in the first group.
        val topList = mutableSetOf<SearchKey>()

        // A null or blank query keeps every item, in its original order.
        if (normalizedQuery.isNullOrBlank())
            allItems.toCollection(topList)

        else {

            Log.d("FILTER", "Filtrando")

            // Ranking: key prefix, then first/second prefix, then key substring, then first/second substring
            topList += allItems.filter { it.linha != null && it.normalizedKey.startsWith(normalizedQuery, ignoreCase = true) }


            // A null normalizedLinha or normalizedIda fails its test through the == true
            // comparison instead of throwing.
            topList += allItems.filter {
                (!topList.contains(it) && it.normalizedLinha?.startsWith(normalizedQuery, ignoreCase = true) == true)
                        || it.normalizedIda?.startsWith(normalizedQuery, ignoreCase = true) == true
            }

            topList += allItems.filter {
                !topList.contains(it) && it.normalizedKey.contains(normalizedQuery, ignoreCase = true)
            }

            topList += allItems.filter {
                (!topList.contains(it) && it.normalizedLinha?.contains(normalizedQuery, ignoreCase = true) == true)
                        || it.normalizedIda?.contains(normalizedQuery, ignoreCase = true) == true
            }

            Log.d("FILTER", "Concluido")

        }

        filteredItems.clear()

        // limit keeps the head of the ranking, so limit 5 keeps the five best-ranked keys; null
        // keeps them all.
        if (limit != null)
            filteredItems.addAll(topList.take(limit))

        else
            filteredItems.addAll(topList)

        val filteringTime = System.currentTimeMillis() - startFilteringTime

        Log.d("PERFORMANCE", "filter: $filteringTime")

        val startNotifyTime = System.currentTimeMillis()

        // Refreshes the whole list, since filtering can change any row.
        notifyDataSetChanged()

        val notifyTime = System.currentTimeMillis() - startNotifyTime

        Log.d("PERFORMANCE", "notifyDataSetChanged: $notifyTime")


        // Returns the count actually shown, after the limit.
        return filteredItems.size
    }

    class SearchItemHolder(val row: View) : RecyclerView.ViewHolder(row) {
        val label: TextView = row.findViewById(R.id.linha)!!
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): SearchItemHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        return SearchItemHolder(layoutInflater.inflate(R.layout.search_autocomplete_item, viewGroup, false))
    }


    override fun onBindViewHolder(
        viewHolder: SearchItemHolder,
        position: Int
    ) {

        val startTime = System.currentTimeMillis()

        // getOrNull yields null past the end, and that case shows the loading text instead of an
        // item.
        val item = filteredItems.getOrNull(position)

        with(viewHolder.label) {

            if (item != null) {
                val spannable = SpannableStringBuilder(item.toDisplayString())
                val query = normalizedQuery

                if (!query.isNullOrBlank()) {
                    // Searching the normalized lowercase form lets the query match here the same
                    // way it matched in filter.
                    val normalizedText = TextNormalizer.normalize(item.toDisplayString().lowercase())!!
                    var queryIndex: Int = normalizedText.indexOf(query, ignoreCase = true)
                    var startOffset = 0

                    // Each pass bolds the current match, then searches again from startOffset,
                    // which grows by the query length on every pass, so the loop ends once no
                    // match lies at or after that offset.
                    while (queryIndex != -1) {
                        spannable.setSpan(
                            StyleSpan(Typeface.BOLD),
                            queryIndex,
                            queryIndex + query.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )

                        val newText = TextNormalizer.normalize(item.toDisplayString().lowercase())!!
                        queryIndex = newText.indexOf(query, startOffset, ignoreCase = true)
                        startOffset += query.length
                    }
                }

                text = spannable

            } else {
                text = context.resources.getString(R.string.carregando_linhas)
            }
        }


        // A fresh listener is set on every bind so a recycled row reports its current item; a row
        // bound without an item ignores taps.
        View.OnClickListener { item?.let { onItemSelected?.invoke(it) } }.let { listener ->
            viewHolder.row.setOnClickListener(listener)
        }

        val endTime = System.currentTimeMillis() - startTime
        Log.d("PERFORMANCE", "onBindViewHolder: $endTime")
    }

    /**
     * Counts only the filtered rows, so the list stays empty until filter first runs.
     */
    override fun getItemCount(): Int {
        return filteredItems.size
    }

}
