package app.profile3

import com.bs.doostino.app.SessionStore
import d8.e_2

class ShowcaseDismissListener(private val fragment: UserProfilePopup) :
    e_2.l_2() {

    override
    fun d(view: e_2) {
        // Stored before the dismissed check, so the like showcase is not shown again.
        SessionStore.putBoolean(fragment.context, "tapraget_profile_popup_once_opened_for_like", true)
        if (fragment.dismissed) {
            return
        }
        fragment.showGiftShowcase()
    }
}
