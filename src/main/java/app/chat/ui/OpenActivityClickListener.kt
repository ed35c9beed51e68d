package app.chat.ui

import android.content.Intent
import android.view.View
import app.profile2.LikerListFragment

/**
 * requireActivity throws if the fragment is not attached when clicked.
 */
class OpenActivityClickListener(private val owner: ChatListFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.startActivity(Intent(owner.requireActivity(), LikerListFragment::class.java))
    }
}
