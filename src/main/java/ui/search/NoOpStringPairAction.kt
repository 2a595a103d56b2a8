/*
 * Callback taking two strings that ignores both and does nothing.
 */
package ui.search

object NoOpStringPairAction : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        // noOp
    }
}
