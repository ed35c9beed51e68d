/*
 * Fills one like-list row from a Likes entry and hides identity details from users who are neither
 * VIP nor admin, blurring their view of the name with a mask filter and the avatar with a Glide
 * blur. Taps on the row and on its avatar, delete and chat views are routed to separate action
 * classes bound to the same fragment, and these work from the tapped adapter position.
 */
package app.profile.likes

import android.graphics.BlurMaskFilter
import android.view.View
import app.databinding.UserItemBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import jp.wasabeef.glide.transformations.BlurTransformation
import app.ui.holders.LikeCardHolder
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.model.ProfileLikesResponse
import com.bs.doostino.app.model.Users
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.std.ichat.app.R

class LikeCardBinder(
  val fragment: LikesFragment
) : (LikeCardHolder, Int, ProfileLikesResponse.Likes) -> Unit {

  override fun invoke(holder: LikeCardHolder, position: Int, item: ProfileLikesResponse.Likes) {
    val binding = UserItemBinding.bind(holder.itemView)
    val user = item.liked

    binding.txtName.text = user.name

    // Both flags are read from the session on every bind, so a change in VIP or admin status shows
    // on rows bound after it.
    val vip = SessionStore.of(binding.txtName.context).isVIP
    val admin = SessionStore.of(binding.txtName.context).isAdmin

    // Users without VIP or admin rights only see a blurred name and avatar
    if (!vip && !admin) {
      // Blur mask filters on text are drawn only with software rendering, so the view is switched
      // to a software layer before the filter is set on its paint.
      binding.txtName.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
      val filter = BlurMaskFilter(24f, BlurMaskFilter.Blur.NORMAL)
      binding.txtName.paint.maskFilter = filter
    }

    binding.likeButton.backgroundTintList = binding.likeButton.context.resources.getColorStateList(
        R.color.red_900)

    binding.imgVerified.apply {
      // A golden-star user gets the golden badge even when also verified, and with neither flag
      // the badge is hidden.
      visibility = if (user.isVerified || user.isGoldenStar) View.VISIBLE else View.GONE
      if (user.isGoldenStar) {
        setImageResource(R.drawable.golden)
      } else {
        setImageResource(R.drawable.baseline_verified_green_700_24dp)
      }
    }

    // Only the VIP flag decides the delete icon, so an admin without VIP does not see it.
    binding.imgDelete.visibility = if (vip) View.VISIBLE else View.GONE

    val size = Users.AvatarSize.Default
    when (user.getAvatar(size)) {
      null -> {
        // Only the exact string "male" gives the male icon, and any other gender value gives the
        // female one.
        binding.imgAvatar.setImageResource(
            if (user.gender == "male") R.drawable.ic_male
            else R.drawable.ic_female
        )
      }
      else -> {
        // The transformation is applied only on the non-VIP, non-admin path, so VIP and admin
        // users get the avatar without the circle crop.
        val transformation = MultiTransformation(CircleCrop(),
            if (!vip && !admin) BlurTransformation(50, 5) else null)
        if (binding.imgAvatar.context != null) {
          val builder = Glide.with(binding.imgAvatar.context)
              .load(binding.imgAvatar.context.resources.getString(R.string.server) + user.getAvatar(size))
          if (!vip && !admin) {
            builder.transform(transformation).into(binding.imgAvatar)
          } else {
            builder.into(binding.imgAvatar)
          }
        }
      }
    }

    binding.txtOnline.visibility = if (user.online.isStatus) View.VISIBLE else View.GONE

    holder.itemView.setOnClickListener {
      // bindingAdapterPosition is read when the tap happens rather than at bind time, so the
      // position still matches after rows above are removed.
      LikeItemAction(fragment).invoke(holder.bindingAdapterPosition)
    }

    holder.setChildClickListener(R.id.imgAvatar, LikedUserProfileAction(fragment))

    holder.setChildClickListener(R.id.imgDelete, LikeDeleteAction(fragment))

    holder.setChildClickListener(R.id.chatButton, LikeChatAction(fragment))

  }

}
