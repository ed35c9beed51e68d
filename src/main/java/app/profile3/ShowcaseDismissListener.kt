/*
 * Records the like showcase as seen whenever it is dismissed, then chains to the gift showcase
 * unless the popup has already been dismissed.
 */
package app.profile3

import com.bs.doostino.app.SessionStore
import com.getkeepsafe.taptargetview.TapTargetView

class ShowcaseDismissListener(private val fragment: UserProfilePopup) :
    TapTargetView.Listener() {

    override
    fun onTargetDismissed(view: TapTargetView, userInitiated: Boolean) {
        SessionStore.putBoolean(fragment.context, "tapraget_profile_popup_once_opened_for_like", true)
        if (fragment.dismissed) {
            return
        }
        fragment.showGiftShowcase()
    }
}
