/*
 * Callback whose invoke does nothing and simply returns Unit.
 */
package app.map.callbacks

internal object DefaultCallback : () -> Unit {
    override fun invoke() = Unit
}
