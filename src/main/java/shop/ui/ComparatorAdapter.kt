package shop.ui

/**
 * Adapts a comparison [function] that takes two objects of type T and returns an integer
 * to the [Comparator] interface.
 */
class ComparatorAdapter<T>(private val function: (T, T) -> Int) : Comparator<T> {
    /**
     * This delegates unchanged, so the function's sign convention applies: negative means left
     * sorts first.
     */
    override fun compare(left: T, right: T) = function(left, right)
}
