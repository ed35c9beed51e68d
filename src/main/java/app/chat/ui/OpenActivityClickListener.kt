package app.chat.ui

import android.content.Intent
import android.view.View
import app.profile2.LikerListFragment
import com.bs.doostino.app.activity.main.MainActivity

/**
 * requireActivity throws if the fragment is not attached when clicked. LikerListFragment is no
 * activity: the likers list is a page of the main screen's likes tab (1), which is selected.
 */
class OpenActivityClickListener(private val owner: ChatListFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        (owner.requireActivity() as MainActivity).binding.contentdefault.tabLayout.getTabAt(1)?.select()
    }
}
