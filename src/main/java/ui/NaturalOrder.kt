/*
 * Compares by a's own ordering; reversed returns ReverseOrder, which swaps the arguments.
 */
package ui

object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrder
}
