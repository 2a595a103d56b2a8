/*
 * Callback for a RegionItem and a flag that ignores both arguments.
 */
package ui.search

object NoOpBooleanAction : (RegionItem, Boolean) -> Unit {
    override fun invoke(p1: RegionItem, p2: Boolean) {
        // noOp
    }
}
