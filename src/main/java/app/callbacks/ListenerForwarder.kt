/*
 * Passes each value to listener; accept throws NullPointerException while listener is unset.
 */
package app.callbacks

import util.ValueConsumer

class ListenerForwarder<T> : ValueConsumer<T> {
    var listener: ValueConsumer<T>? = null

    override fun accept(t: T) {
        (listener ?: throw NullPointerException("Listener is not set."))
            .accept(t)
    }
}
