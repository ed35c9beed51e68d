/*
 * Serves as both a pull-to-refresh listener and a dialog action, choosing its behaviour by target
 * type and, for clicks, by kind.
 */
package app.callbacks2

import android.content.Intent
import android.preference.PreferenceManager

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.profile.likes.LikesFragment
import com.bs.doostino.app.activity.admin.payment.AdminUserMessageActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.event.AppExitEvent

import dialogaction.DialogAction
import dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus

class MultiListener(val target: Any?, val kind : Int) :
    SwipeRefreshLayout.OnRefreshListener, DialogAction {

    override fun onRefresh() {
        with(target as AdminUserMessageActivity){
            // The page resets to 1 before loading, so a refresh always reloads from the first
            // page; kind is not consulted here.
            page = 1
            loadMessages()
        }
    }

    override fun onClick(dialog: LoadingDialog) {
        when(kind){
            5->{
                val fragment: Fragment = target as LikesFragment
                fragment.startActivity(Intent(fragment.requireContext(), ShopActivity::class.java))
            }
            else->{
                with(target as ProfileEditActivity){
                    // With a user the activity just closes; without one the stored defaults are
                    // wiped, AppExitEvent is posted and all activities in the task are finished.
                    if (user != null) {
                        this.finish()
                    } else {
                        val settings = PreferenceManager.getDefaultSharedPreferences(this)
                        val editor = settings.edit()
                        // apply() writes asynchronously, so the clear may complete after
                        // finishAffinity runs.
                        editor.clear().apply()

                        EventBus.getDefault().post(AppExitEvent())
                        this.finishAffinity()
                    }
                }
            }
        }
    }
}
