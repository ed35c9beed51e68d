package snackbaraction

import android.view.View
import com.bs.doostino.app.extra.TSnackbar.TSnackbar

/** The snackbar's action button: runs the action, then the snackbar leaves. */
class ActionButtonClickListener(private val snackbar: TSnackbar, private val listener: View.OnClickListener) :
    View.OnClickListener {
    override fun onClick(v: View) {
        listener.onClick(v)
        snackbar.dismiss()
    }
}
