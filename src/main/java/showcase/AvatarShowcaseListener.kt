package showcase

import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.getkeepsafe.taptargetview.TapTargetView

/**
 * The own profile's avatar showcase: once it is seen it is not shown again; a tap on the avatar
 * opens the avatar menu.
 */
class AvatarShowcaseListener(private val activity: ProfileActivity) : TapTargetView.Listener() {

    override fun onTargetClick(view: TapTargetView) {
        super.onTargetClick(view)
        SessionStore.putBoolean(activity, "tapraget_profile_once_opened_2", true)
        activity.binding.avatar.performClick()
    }

    override fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {
        SessionStore.putBoolean(activity, "tapraget_profile_once_opened_2", true)
    }
}
