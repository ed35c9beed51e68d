package app.banner

import android.content.Intent
import android.net.Uri
import android.view.View
import app.recycler.HeaderViewHolder
import chatmenu.MessageViewHolder
import com.zennovan.sdk.view.BannerView

/**
 * mode picks the casts: 0 opens the address in target with a view intent from the banner's
 * context, 1 passes the holder's value to a one-argument lambda, any other value a two-argument one.
 */
class ClickHandler(val target: Any, val mode: Int, val data: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val bannerView = data as BannerView
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target as String))
                bannerView.context.startActivity(intent)
            }

            1 -> {
                val bodyLambda = target as (Any?) -> Unit
                bodyLambda.invoke((data as MessageViewHolder).bindingAdapterPosition)
            }

            else -> {
                val lambda = target as (View, Any) -> Unit
                lambda.invoke(v!!, (data as HeaderViewHolder).adapterPosition)
            }
        }
    }
}
