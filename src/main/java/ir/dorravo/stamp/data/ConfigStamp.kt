/*
 * Dynamic stamp named "config" whose only entry, "timestamp", holds the current time in
 * milliseconds when collected.
 */
package ir.dorravo.stamp.data

import ir.dorravo.internal.messaging.stamp.MapStamp
import ir.dorravo.utils.common.nowMillis

internal object ConfigStamp : MapStamp.Dynamic() {

    override fun collectStampData(): Map<String, Long> {
        return mapOf("timestamp" to nowMillis())
    }

    override val name: String get() = NAME

    private const val NAME = "config"
}
