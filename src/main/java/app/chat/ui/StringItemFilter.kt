/*
 * Picks a view type by position: String items give 0 for headers, and anything else, including
 * null, gives 1.
 */
package app.chat.ui

class StringItemFilter : (Int, MutableList<*>) -> Int {

    override fun invoke(pos: Int, items: MutableList<*>): Int {
        val item = items[pos]
        return when (item) {
            is String -> 0  // header
            else -> 1  // room
        }
    }

    companion object {
        @JvmField
        val instance = StringItemFilter()
    }
}
