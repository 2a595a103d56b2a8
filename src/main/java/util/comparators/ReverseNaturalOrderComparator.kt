/*
 * Singleton comparator with arguments swapped for descending order; reversed() returns
 * NaturalOrderComparator.
 */
package util.comparators

internal object ReverseNaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
