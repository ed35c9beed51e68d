package adminpayment

import com.bs.doostino.app.activity.admin.payment.AdminUserMessageActivity

/** Increments the page counter and reloads. */
class PageIncrementAction(private val activity: AdminUserMessageActivity) : () -> Unit {
    /**
     * The page advances before loading, so loadMessages asks for the next page.
     */
    override fun invoke() {
        activity.page++
        activity.loadMessages()
    }
}
