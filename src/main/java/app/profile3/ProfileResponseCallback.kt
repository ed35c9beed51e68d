/*
 * Receives the viewed user's profile, logs the view to App Center Analytics and then fills the
 * profile popup. The profile is stored on the fragment and bound before the gallery pager is built
 * from the avatar plus the gallery entries. For non-admin users it then picks a showcase. Until
 * the session flag is set, the like button showcase is shown, and ShowcaseDismissListener chains
 * to the gift showcase when it is dismissed. After that, the gift showcase is shown directly.
 */
package app.profile3

import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import app.ui.users.DispatchingClickListener
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.ClickDispatcher
import com.bs.doostino.app.model.ProfileResponse
import com.bs.doostino.app.model.Users
import com.google.gson.Gson
import com.microsoft.appcenter.analytics.Analytics
import com.std.ichat.app.R
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import androidx.core.content.res.ResourcesCompat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import androidx.core.view.ViewCompat
import java.util.ArrayList
import java.util.HashMap

class ProfileResponseCallback(private val fragment: UserProfilePopup) :
    Callback<ProfileResponse> {

    override
    fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {

        val payload = HashMap<String, String>()
        // getUser or a null id may throw. The exception is dropped, so the event is still sent,
        // just without userId.
        try{
            payload["userId"] = SessionStore.getUser(fragment.context).id!!
        }catch (e: Exception){

        }
        payload["apiKey"] = fragment.context.getString(R.string.api_key)
        payload["packageName"] = fragment.context.packageName
        // The whole body is serialized, so a null body is recorded as Gson's JSON null next to the
        // status code.
        payload["response"] = Gson().toJson(response.body())
        payload["code"] = response.code().toString()

        Analytics.trackEvent("profileUserView", payload)

        // Failed or empty responses stop after the analytics event and leave the popup unbound.
        if (response.isSuccessful && response.body() != null) {
            val result = response.body()!!
            fragment.profile = result.user
            fragment.bindProfile()

            val userGallery = ArrayList<Users.User.Gallery>()

            if (fragment.profile?.gallery != null) {
                userGallery.addAll(fragment.profile!!.gallery!!)
            }

            // The avatar is inserted first: an avatar plus two gallery entries give a list of
            // three, with the avatar at index 0.
            if (fragment.profile?.avatar != null) {
                userGallery.add(
                    0, Users.User.Gallery(
                        fragment.profile?.avatar,
                        fragment.profile?.avatar64,
                        fragment.profile?.avatar256,
                        fragment.profile?.id
                    )
                )
            }


            // This tests userGallery, so the pager is hidden only when there is neither a
            // gallery entry nor an avatar.
            if (userGallery.isEmpty()) {
                fragment.binding.imgLeft.visibility = View.GONE
                fragment.binding.imgRight.visibility = View.GONE
                fragment.binding.galleryRecyclerView.visibility = View.GONE
            } else {
                fragment.binding.imgLeft.visibility = View.VISIBLE
                fragment.binding.imgRight.visibility = View.VISIBLE
                // Both arrows dispatch tag 3 to the fragment, one through ClickDispatcher and the
                // other through DispatchingClickListener.
                fragment.binding.imgLeft.setOnClickListener(
                    ClickDispatcher(
                        fragment, 3
                    )
                )
                fragment.binding.imgRight.setOnClickListener(
                    DispatchingClickListener(
                        fragment, 3
                    )
                )


                val pager = fragment.binding.galleryRecyclerView
                // Finds the pager's first RecyclerView child, turns off its nested scrolling and
                // overscroll effect, and stops at that child.
                for (i in 0 until pager.childCount) {
                    val view = pager.getChildAt(i)
                        ?: throw IndexOutOfBoundsException()
                    if (view is RecyclerView) {
                        view.isNestedScrollingEnabled = false
                        view.overScrollMode = View.OVER_SCROLL_NEVER
                        break
                    }
                }

                pager.adapter = GalleryAdapter(
                    fragment.hostContext,
                    fragment.profile!!,
                    userGallery
                )
                // Keeps every page alive off screen; four entries give a limit of four.
                pager.offscreenPageLimit = userGallery.size

                // userGallery is not empty when this branch is reached.
                pager.visibility = View.VISIBLE

                // turn off nested scrolling for the pager itself
                ViewCompat.setNestedScrollingEnabled(pager, false)
                // Animates alpha to 1 over 1.5 seconds.
                pager.animate().alpha(1.0f).setDuration(1500)
                    .setInterpolator(AccelerateInterpolator()).start()
            }


            // The else below belongs to the inner if, so admins get neither showcase.
            if (!SessionStore.getUser(fragment.context).isAdmin)
                // ShowcaseDismissListener sets this flag, so the like showcase keeps appearing
                // until it is first dismissed.
                if (SessionStore.getBoolean(
                        "tapraget_profile_popup_once_opened_for_like"
                    )
                ) {
                    fragment.showGiftShowcase()

                } else {
                    val font =
                        ResourcesCompat.getFont(
                            fragment.context,
                            R.font.iranyekanmobile
                        )
                    val view: View = fragment.binding.likeButton
                    // Targets the like button, with title and description from string resources
                    // drawn in the loaded font.
                    val targetView: TapTarget = TapTarget.forView(view,
                        fragment.context!!.getString(R.string.showcase_like_user_title),
                        fragment.context!!.getString(R.string.showcase_like_user)

                    )
                    targetView.id(1)
                    targetView.outerCircleColor(R.color.colorPrimary)
                    targetView.cancelable(true)
                    targetView.dimColorInt(0x55000000)
                    targetView.textTypeface(
                        font
                    )
                    targetView.descriptionTypeface(font)
                    targetView.drawShadow(false)

                    // Without a host context the showcase is skipped. An exception from showFor is
                    // ignored, which leaves showcase unchanged and the gift showcase unshown.
                    if (fragment.hostContext != null) {
                        try {

                            fragment.showcase = TapTargetView.showFor(fragment, targetView,
                                ShowcaseDismissListener(fragment)
                            )

                        } catch (e: Exception) {
                        }
                    }

                }
        }
    }

    override
    /**
     * Network failures are only logged. No analytics event is sent and the popup stays unbound.
     */
    fun onFailure(call: Call<ProfileResponse>, error: Throwable) {
        error.printStackTrace()
    }
}
