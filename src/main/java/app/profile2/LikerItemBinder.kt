/*
 * Fills one liker card and wires its buttons. The viewer's VIP and admin status from SessionStore
 * decides what is hidden: a viewer who is neither sees the name blurred with a mask filter and the
 * avatar blurred through Glide, while a VIP or admin sees both plainly. Each bind also sets the
 * like tint, the verified or golden badge and the online marker, and it attaches five click
 * handlers.
 */
package app.profile2

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.view.View
import com.bs.doostino.app.model.ProfileLikerResponse.Liker
import com.bs.doostino.app.model.Users
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import app.ui.holders.ItemViewHolder
import app.databinding.UserItemBinding
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.ui.holder.RoomClickListener
import com.bs.doostino.app.SessionStore
import com.std.ichat.app.R

class LikerItemBinder(
    private val fragment: LikerListFragment
) : (ItemViewHolder, Int, Liker) -> Unit {
    override fun invoke(holder: ItemViewHolder, index: Int, item: Liker) {
        val binding = UserItemBinding.bind(holder.itemView)

        val user = item.liker

        binding.txtName.text = user.name

        val isVip = SessionStore.currentUser(binding.txtName.context).isVIP
        val isAdmin = SessionStore.currentUser(binding.txtName.context).isAdmin

        // Names are blurred for users who are neither VIP nor admin
        if (!isVip && !isAdmin) {
            // The text view is moved to a software layer before the blur filter is set on its
            // paint, since BlurMaskFilter is not drawn under hardware acceleration on older
            // Android versions.
            binding.txtName.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            val blurMaskFilter = BlurMaskFilter(24f, BlurMaskFilter.Blur.NORMAL)
            binding.txtName.paint.maskFilter = blurMaskFilter
        } else {
            // Holders are recycled, so a filter left from an earlier blurred bind is cleared and
            // the view redrawn; the layer type stays as it was.
            binding.txtName.paint.maskFilter = null
            binding.txtName.invalidate()
        }

        binding.likeButton.backgroundTintList =
            binding.likeButton.context.resources.getColorStateList(
                if (item.liked)
                    R.color.red_900
                else
                    R.color.warm_grey,
            )

        // The badge shows for verified or golden-star users; when both flags are set, the golden
        // icon wins.
        binding.imgVerified.visibility =
            if (user.isVerified || user.isGoldenStar) View.VISIBLE else View.GONE

        if (user.isGoldenStar)
            binding.imgVerified.setImageResource(R.drawable.golden)
        else
            binding.imgVerified.setImageResource(R.drawable.baseline_verified_green_700_24dp)

        // Without an avatar path a gender icon is shown; any gender other than "male", including
        // null, gets ic_female.
        if (user.getAvatar(Users.AvatarSize.Default) == null) {
            binding.imgAvatar.setImageResource(
                if (user.gender == "male") R.drawable.ic_male else R.drawable.ic_female,
            )
        } else {
            // Built on every bind but used only in the blurred branch, where the avatar is
            // circle-cropped and then blurred with radius 50 and sampling 5.
            val test: MultiTransformation<Bitmap> =
                MultiTransformation<Bitmap>(
                    CircleCrop(),
                    if (isVip || isAdmin) null else BlurTransformation(50, 5)
                )

            if (binding.imgAvatar.context != null) {
                // The avatar path is appended to the server string resource with no separator
                // added, so one of the two must carry the slash.
                val request = Glide.with(binding.imgAvatar.context)
                    .load(
                        binding.imgAvatar.context.resources.getString(
                            R.string.server,
                        ) +
                                user.getAvatar(Users.AvatarSize.Default)
                    )

                if (!isVip && !isAdmin) {
                    request.transform(test).into(
                        binding.imgAvatar
                    )

                } else {
                    // VIP and admin viewers load the image with no transformation, so their avatar
                    // is not circle-cropped.
                    request.into(binding.imgAvatar)
                }
            }
        }

        binding.txtOnline.visibility =
            if (user.online.isStatus) View.VISIBLE else View.GONE

        // The actions hold only the fragment and look the liker up by index when clicked, so they
        // always read the adapter's current list.
        holder.itemView.setOnClickListener(
            RoomClickListener(
                LikerClickAction(fragment), holder
            )
        )

        holder.bindClickListener(R.id.imgAvatar, LikerAvatarAction(fragment))

        holder.bindClickListener(R.id.imgDelete, LikerDeleteAction(fragment))

        holder.bindClickListener(
            R.id.likeButton, LikeButtonAction(fragment, holder)
        )

        holder.bindClickListener(
            R.id.chatButton, LikerChatAction(fragment)
        )
    }
}
