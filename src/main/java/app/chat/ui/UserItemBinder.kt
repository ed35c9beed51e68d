/*
 * Binds one user cell in MainFragment's list from a holder's item view and wires its click
 * handlers. It first finds five required child views in a fixed order and throws with the missing
 * view's resource name if any is absent. The user then selects one of three layouts: a null id is
 * the current account's own story tile, the id "-1" is a more tile, and any other id shows that
 * user's name, badge, online mark, avatar and story steps. A long press runs
 * UserDetailsDialogAction and a tap runs UserAvatarClickAction, both built for this user.
 */
package app.chat.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bottomsheet.ViewUtils
import app.ui.holder.ActionLongClickListener
import app.ui.holder.LoadingViewHolder2
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.widgets.StepsCircularProgressBar
import com.std.ichat.app.R

class UserItemBinder(private val fragment: MainFragment) : Function3<LoadingViewHolder2, Int, Users.User, Unit> {
    override fun invoke(holder: LoadingViewHolder2, position: Int, user: Users.User) {
        val binding = holder.itemView

        // id of the view looked up last, reported when it is missing
        var viewId = R.id.imgAvatar
        // Each nested check continues only when the previous view exists, so the first missing
        // view ends binding and control falls to the throw below with viewId naming it; if txtName
        // is absent, the message names R.id.txtName.
        val imgAvatar = binding.findViewById<ImageView>(R.id.imgAvatar)
        if (imgAvatar != null) {
            viewId = R.id.imgVerified
            val imgVerified = binding.findViewById<ImageView>(R.id.imgVerified)
            if (imgVerified != null) {
                viewId = R.id.levelProgressBar
                val levelProgressBar = binding.findViewById<StepsCircularProgressBar>(R.id.levelProgressBar)
                if (levelProgressBar != null) {
                    // The item view must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    val root = binding as ConstraintLayout
                    viewId = R.id.txtName
                    val txtName = binding.findViewById<TextView>(R.id.txtName)
                    if (txtName != null) {
                        viewId = R.id.txtOnline
                        val txtOnline = binding.findViewById<TextView>(R.id.txtOnline)
                        if (txtOnline != null) {

                            // The own-story tile shows the session profile's avatar rather than
                            // user data, uses the new_story drawable as the indicator background,
                            // and hides the level bar while it still takes up space.
                            if (user?.id == null) {
                                txtName.text = "استوری شما"
                                txtName.visibility = View.VISIBLE
                                txtOnline.setBackgroundResource(R.drawable.new_story)
                                val session = SessionStore.getProfile(imgAvatar.context)
                                ViewUtils.loadAvatar(imgAvatar, session, Users.AvatarSize.Default)
                                // Set the scale type to FIT_CENTER
                                imgAvatar.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                txtOnline.visibility = View.VISIBLE

                                levelProgressBar.visibility = View.INVISIBLE
                                imgVerified.visibility = View.GONE
                            } else if (user?.id == "-1") {
                                // The more tile hides the name and indicator and shows a fixed
                                // icon; an exception from setImageResource is caught and ignored,
                                // which leaves the previous image.
                                txtName.visibility = View.GONE
                                try {
                                    imgAvatar.setImageResource(R.drawable.baseline_more_horiz_black_24dp)
                                } catch (e: Exception) {
                                }

                                imgAvatar.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                txtOnline.visibility = View.GONE
                            } else {
                                txtName.text = user?.name
                                txtName.visibility = View.VISIBLE


                                // Example: a golden-star user who is not verified still gets the
                                // badge, drawn with the golden drawable; a verified user without
                                // the golden star gets the green check; a user with neither has
                                // the badge hidden.
                                if (user.isVerified() || user.isGoldenStar()) {
                                    imgVerified.visibility = View.VISIBLE
                                } else {
                                    imgVerified.visibility = View.GONE
                                }

                                if (user.isGoldenStar()) {
                                    imgVerified.setImageResource(R.drawable.golden);
                                } else {
                                    imgVerified.setImageResource(R.drawable.baseline_verified_green_700_24dp)
                                }

                                // A null online object counts as offline.
                                if (user.online != null && user.online.isStatus) {
                                    txtOnline.visibility = View.VISIBLE
                                } else {
                                    txtOnline.visibility = View.GONE
                                }
                                ViewUtils.loadAvatar(imgAvatar, user, Users.AvatarSize.Default)

                                levelProgressBar.visibility = View.VISIBLE
                                // The level bar gets one step per story, so a storiesCount of 3
                                // sets three steps.
                                levelProgressBar.setTotalStepsCount(user.storiesCount);

                            }

                            // The listeners are set again on every bind, so a recycled holder
                            // always acts for the user it now shows.
                            val callback = UserDetailsDialogAction(user, fragment)
                            val imgAvatar = binding.findViewById<android.view.View>(R.id.imgAvatar)
                            if (imgAvatar != null) {
                                imgAvatar.setOnLongClickListener(
                                    ActionLongClickListener(callback, holder)
                                )
                            }

                            val callback2 = UserAvatarClickAction(user, fragment)
                            val imgAvatar2 = binding.findViewById<android.view.View>(R.id.imgAvatar)
                            if (imgAvatar2 != null) {
                                imgAvatar2.setOnClickListener(
                                    ActionClickListener2(callback2, 1, holder)
                                )
                            }

                            return
                        }
                    }
                }
            }
        }
        val missingId = binding.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
