/*
 * A no-argument function object that increments the activity's page before calling loadGifts.
 */
package app.mivilin

import com.bs.doostino.app.activity.admin.mivilin.AdminMiviLinActivity

class AdminGiftsRefreshAction(private val activity: AdminMiviLinActivity) : Function0<Unit> {
    override fun invoke() {
        activity.run {
            page++
            loadGifts()
        }
    }
}
