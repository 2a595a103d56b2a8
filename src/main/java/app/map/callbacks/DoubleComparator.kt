/*
 * Orders elements by their Double value; a null or non-Number element throws on the cast.
 */
package app.map.callbacks

internal class DoubleComparator<T> : Comparator<T> {
    override fun compare(first: T?, second: T?): Int {
        return compareValues(
            (first as Number).toDouble(),
            (second as Number).toDouble()
        )
    }
}
