/*
 * Brings the legend view in line with the current searches, matching items by region and line. A
 * working map of the non-header items is built first, and each entry is removed as a search
 * matches it, so whatever remains afterwards is exactly the stale set. Matched items get their
 * error flag refreshed, unmatched searches get a new item appended, and stale items are removed
 * from the list and container. Last, a header is inserted at position 0 once more than one item
 * exists, and dropped when one or none remains.
 */
package app.map.callbacks

import android.graphics.Color

import androidx.core.content.ContextCompat

import br.com.mivovo.onibus.R
import br.com.mivovo.onibus.domain.Pesquisa
import br.com.mivovo.onibus.domain.PesquisaStatus
import br.com.mivovo.onibus.presenter.map.MapActivity

import ui.search.HeaderDeleteListener
import ui.search.HeaderToggleListener
import ui.search.LegendDeleteListener
import ui.search.LegendItem
import ui.search.LegendKey
import ui.search.LegendToggleListener

internal class LegendUpdater(
    private val activity: MapActivity
) : (List<Pesquisa>) -> Unit {
    override fun invoke(legendas: List<Pesquisa>) {
        val binding = activity.binding
        // An empty list never hides the legend here; only a non-empty one makes it visible.
        if (legendas.isNotEmpty()) activity.updateLegendVisibility(true)
        // The header is left out, so it is never matched or removed as stale.
        val items = binding.legend.itens.filterNot(LegendItem::cabecalho)
            .associateBy(LegendItem::key)
            .toMutableMap()

        for (newItem in legendas) {
            val newItemKey = LegendKey(newItem.regiao, newItem.linha)
            val legendItem = items[newItemKey]
            if (legendItem == null) {
                LegendItem(activity).run {
                    text = newItem.linha
                    regiao = newItem.regiao
                    cor = newItem.cor
                    networkProblem = newItem.status == PesquisaStatus.ERROR
                    val legend = binding.legend
                    setOnToggleListener(LegendToggleListener(legend))
                    setOnDeleteClickListener(LegendDeleteListener(legend))
                    legend.items.add(this)
                    tag = key.toString()
                    legend.binding.container.addView(this)
                    // Scrolling is posted so it runs after the new view has been added and laid
                    // out.
                    legend.binding.scroll.post { legend.scrollToEnd() }
                    open(false)
                }
            } else {
                legendItem.networkProblem = newItem.status == PesquisaStatus.ERROR
                // Removing the key keeps it out of the stale set; a repeated search later in the
                // list finds no entry and gets a second item.
                items.remove(newItemKey)
            }
        }

        // Items still left in the map no longer belong to any search and are removed
        for (item in items) {
            binding.legend.findItem(item.key.texto, item.key.regiao)?.also { view ->
                with(binding.legend) {
                    this.items.remove(view)
                    this.binding.container.removeView(view)
                }
            }
        }

        // Example: with two items and no header, one is added; after a deletion leaves one item,
        // it is removed.
        if (binding.legend.itens.size > 1 && !binding.legend.hasCabecalho) {
            LegendItem(activity).run {
                text = ""
                regiao = ""
                cor = Color.GRAY
                networkProblem = false
                val legend = binding.legend
                icone = ContextCompat.getDrawable(legend.context, R.drawable.directions_bus_fill_white)
                cabecalho = true
                setOnToggleListener(HeaderToggleListener(legend))
                setOnDeleteClickListener(HeaderDeleteListener(legend))
                legend.header = this
                legend.binding.container.addView(this, 0)
                legend.binding.scroll.post { legend.scrollToStart() }
            }
        } else if (binding.legend.itens.size <= 1 && binding.legend.hasCabecalho) {
            with(binding.legend) {
                this.binding.container.removeView(header)
                header = null
            }
        }
    }
}
