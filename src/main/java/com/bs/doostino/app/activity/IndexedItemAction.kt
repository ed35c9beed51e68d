/*
 * Maps a clicked position to its string and passes it to callback.
 */
package com.bs.doostino.app.activity

class IndexedItemAction(private val callback: (String) -> Unit, private val items: List<String>): (Int) -> Unit {
    override fun invoke(dd: Int) { callback(items[dd]) }
}
