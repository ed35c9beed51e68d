/*
 * Compares with arguments swapped so larger values sort first; reversed returns NaturalOrder.
 */
package ui

object ReverseOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
