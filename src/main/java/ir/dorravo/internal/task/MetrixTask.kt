/*
 * Builds a WorkManager Data object from key-value pairs, where a repeated key keeps its last
 * value.
 */
package ir.dorravo.internal.task

import androidx.work.Data

fun taskDataOf(vararg pairs: Pair<String, Any>): Data {
    val builder = Data.Builder()

    pairs.forEach { pair ->
        builder.put(pair.first, pair.second)
    }
    return builder.build()
}
