package app.bottomsheet

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.bs.doostino.app.model.Users
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.std.ichat.app.R

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Small view helpers shared by the screens. */
object ViewUtils {

    @JvmStatic
    fun show(view: View?) {
        view?.show()
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.hide()
    }

    /** A message the user should read: shown longer than a toast. */
    @JvmStatic
    fun showMessage(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showToast(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /** The user's picture of the given size, round when circle is set; without one, the gender icon. */
    @JvmStatic
    @JvmOverloads
    fun loadAvatar(view: ImageView, user: Users.User, size: Users.AvatarSize = Users.AvatarSize.Default, circle: Boolean = true) {
        val avatar = user.getAvatar(size)
        val source: Any = if (avatar == null) {
            if (user.gender == "male") R.drawable.ic_male else R.drawable.ic_female
        } else {
            view.context.getString(R.string.server) + avatar
        }
        val request = Glide.with(view).load(source)
        (if (circle) request.apply(RequestOptions.circleCropTransform()) else request).into(view)
    }

    @JvmStatic
    fun loadImage(view: ImageView, res: Int) {
        view.setImageResource(res)
    }

    /** Called by the API client after each signed request; this client needs no follow-up. */
    @JvmStatic
    fun onRequestFinished(context: Context?) {
    }
}
