package callbacks

import android.content.Intent
import android.view.View
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.extra.TSnackbar.TSnackbar

/** "Let me see" of a message snackbar shown to a user without VIP: opens the shop. */
class SnackbarActionListener(private val layout: TSnackbar.SnackbarLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        layout.context.startActivity(Intent(layout.context, ShopActivity::class.java))
    }
}
