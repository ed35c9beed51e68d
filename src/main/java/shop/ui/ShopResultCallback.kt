package shop.ui

import com.bs.doostino.app.activity.shop.ShopActivity
import dialog.LoadingDialog
import dialogaction.DialogAction

/**
 * Dialog action that calls [ShopActivity.loadPackages] when [reloadOnResult] is set
 * and finishes the [activity] otherwise.
 */
class ShopResultCallback(
    private val reloadOnResult: Boolean,
    private val activity: ShopActivity,
) : DialogAction {
    /**
     * A result either reloads the package list, keeping the shop open, or closes the shop
     * activity.
     */
    override fun onClick(dialog: LoadingDialog?) {
        if (reloadOnResult) activity.loadPackages()
        else activity.finish()
    }
}
