/*
 * Handles three events. An image load on ProfileActivity shows a one-time tap-target showcase on
 * the avatar. A dialog confirm opens the shop or the app's system settings page. The day/night
 * switch stores the choice and applies the night mode. kind is cast to the type each handler
 * needs, so an instance works only for the handler that matches its kind.
 */
package app.callbacks2

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.widgets.toggle.widget.DayNightSwitch
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.std.ichat.app.R
import dialog.LoadingDialog
import dialogaction.DialogAction
import app.profile.likes.LikesFragment
import app.imageload.ImageLoadCallback
import showcase.AvatarShowcaseListener

class ProfileActionCallback(val kind: Any?, val key: Int) : DialogAction, DayNightSwitch.OnToggledListener, ImageLoadCallback {

    override fun onLoaded() {
        val activity = kind as ProfileActivity
        val showCaseKey = "tapraget_profile_once_opened_2"
        // showcaseChecked stops repeat loads in the same activity from showing it again. The
        // stored flag under showCaseKey and the admin check decide whether it appears at all;
        // admins never see it.
        if (!activity.showcaseChecked) {
            activity.showcaseChecked = true
            if (!SessionStore.getBoolean(showCaseKey) && !SessionStore.currentUser(activity).isAdmin()) {
                val typeface = ResourcesCompat.getFont(activity, R.font.iranyekanmobile)
                val binding = activity.binding
                val title = activity.getString(R.string.showcase_profile_avatar)
                val description = activity.getString(R.string.showcase_click_here_to_avatar_setting)

                val showCaseBuilder: TapTarget = TapTarget.forView(binding.avatar, title, description).apply {
                    this.id(1)
                    this.targetCircleColor(android.R.color.transparent)
                    this.cancelable(true)
                    this.dimColorInt(1426063360)
                    this.textTypeface(typeface)
                    this.descriptionTypeface(typeface)
                    this.drawShadow(false)
                }

                TapTargetView.showFor(activity, showCaseBuilder, AvatarShowcaseListener(activity))
            }
        }
    }

    override fun onClick(dialog: LoadingDialog?) {
        // Key 3 opens the shop from LikesFragment; any other key opens this app's details screen
        // in system settings.
        if (key == 3) {
            val fragment = kind as LikesFragment
            fragment.startActivity(Intent(fragment.requireContext(), ShopActivity::class.java))
        } else {
            val activity = kind as ProfileEditActivity
            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", activity.packageName, null)
            }
            activity.startActivity(intent)
        }
    }

    override fun onSwitched(checked: Boolean) {
        (kind as SharedPreferences).edit().putBoolean("darkmode", !checked).apply()
        AppCompatDelegate.setDefaultNightMode(
            if (!checked) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }

}
