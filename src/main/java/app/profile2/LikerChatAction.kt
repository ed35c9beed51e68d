package app.profile2

import android.content.Intent
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.ProfileLikerResponse.Liker

/** The chat button of a liker card: a chat with the liker for VIP users, the VIP offer for others. */
class LikerChatAction(private val fragment: LikerListFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (!SessionStore.getUser(fragment.requireContext()).isVIP) {
            LikerListFragment.showVipDialog(fragment)
            return
        }
        val liker = (fragment.adapter.items[index] as Liker).liker
        fragment.startActivity(Intent(fragment.requireContext(), ChatActivity::class.java).putExtra("Profile", liker))
    }
}
