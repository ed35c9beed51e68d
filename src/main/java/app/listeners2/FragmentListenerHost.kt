/*
 * Contract for a host that accepts y_2 listeners and later removes them.
 */
package app.listeners2

import androidx.fragment.app.y_2

interface FragmentListenerHost
{
	fun addFragmentListener(listener : y_2)
	fun removeFragmentListener(listener : y_2)
}
