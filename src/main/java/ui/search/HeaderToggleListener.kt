/*
 * Passes each toggled LegendItem to the legend's onToggleListener when one is set.
 */
package ui.search

import lvo.views.Legend

class HeaderToggleListener(private val legend: Legend) : (LegendItem) -> Unit {
    override fun invoke(item: LegendItem) {
        legend.onToggleListener?.invoke(item)
    }
}
