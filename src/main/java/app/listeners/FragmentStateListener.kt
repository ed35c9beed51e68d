/*
 * Declares callbacks for when a z_2 is attached and when one is detached.
 */
package app.listeners

import androidx.fragment.app.z_2

interface FragmentStateListener {
    fun onAttached(new: z_2)
    fun onDetached(old: z_2)
}
