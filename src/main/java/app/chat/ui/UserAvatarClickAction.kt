/*
 * Decides what tapping a user avatar does from the user it was built with. A null id opens
 * ProfileActivity. The id "-1" opens SearchListActivity with SearchType "all" for VIP profiles and
 * shows a subscription dialog otherwise. A user with stories opens StoryViewActivity with the user
 * as the "Profile" extra, and any other user gets a UserProfilePopup.
 */
package app.chat.ui

import android.content.Intent
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.activity.search.SearchListActivity
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.model.Users
import com.std.ichat.app.R
import app.profile3.UserProfilePopup
import app.tasks.TaggedListener

class UserAvatarClickAction(
    private val user: Users.User,
    private val fragment: MainFragment,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        if (this.user?.id == null) {
            val activty = fragment.requireActivity()
            val inent = Intent(activty, ProfileActivity::class.java)
            fragment.startActivity(inent)
        } else if (this.user?.id == "-1") {
            // VIP status comes from the stored session profile, not from the clicked user.
            if (!SessionStore.getProfile(fragment.requireActivity()).isVIP()) {
                val activty = fragment.requireActivity()
                AppHelper.showSimpleDialog(activty, fragment.getString(R.string.subscribe), fragment!!.getString(R.string.ok), fragment!!.getString(R.string.specialVIP), "این قابلیت فقط برای کاربران VIP مجاز است، اشتراک بگیرید و از کلی امکانات جذاب در برنامه لذت ببرید.\uFE0F", TaggedListener(
                    fragment, 1, activty), 0);
            } else {

                val activty = fragment.requireActivity()

                val intent = Intent(activty, SearchListActivity::class.java);
                intent.putExtra("SearchType", "all");
                fragment.startActivity(intent);
            }

        } else if (this.user?.storiesCount!! > 0) {

            val activty = fragment.requireActivity()

            val i = Intent(activty, StoryViewActivity::class.java)
            i.putExtra("Profile", this.user)
            fragment.startActivity(i)
        } else {
            // The popup's dismissal is routed to ChatDismissListener for this fragment.
            val popup = UserProfilePopup(fragment.requireActivity(), user)
            popup.setOnDismissListener(ChatDismissListener(fragment))
        }
    }
}
