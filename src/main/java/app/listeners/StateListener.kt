/*
 * Declares callbacks for when a StateObserver is added and when one is removed.
 */
package app.listeners

import app.misc.StateObserver

interface StateListener {
    fun onAdded(new: StateObserver)
    fun onRemoved(old: StateObserver)
}
