/*
 * Refers to a message either by its stored record or by its id string alone.
 */
package ir.dorravo.messaging.send.state

import ir.dorravo.internal.messaging.message.StoredMessage

internal sealed class MessageState {
    class Stored(val storedMessage: StoredMessage) : MessageState()
    class Id(val messageId: String) : MessageState()
}
