/*
 * Contract for a host that accepts an x_2 passed as a menu provider and a listener typed on
 * Configuration; neither method returns a value.
 */
package app.listeners2

import android.content.res.Configuration
import androidx.fragment.app.x_2
import util.pool.BaseChatFragment

interface MenuConfigHost
{
    fun addMenuProvider ( menuProvider : x_2 )
    fun addOnConfigurationChangedListener(configChangedListener : BaseChatFragment<Configuration> )
}
