/*
 * Fills an aggregated log item explaining that messages were ignored because too many of this
 * message's type are already pending. It reports how many were dropped and the store's current
 * pending count for that type.
 */
package ir.dorravo.messaging.send.state

import ir.dorravo.internal.log.MetrixLogger
import ir.dorravo.internal.messaging.message.Message
import ir.dorravo.internal.messaging.message.MessageStore

internal class PendingMessagesLogger(
    private val message: Message,
    private val store: MessageStore
) : (MetrixLogger.AggregatedLogItem) -> Unit {
    override fun invoke(item: MetrixLogger.AggregatedLogItem) {
        item.message("Ignoring ${item.logs.size} messages with type ${message.type}, too many messages of this type are already pending")
        item.withData("Pending Count", store.pendingCounts[message.type])
    }
}
