/*
 * Shows the store's packages and runs purchases through two payment paths. onCreate binds the
 * layout by hand, sets up the toolbar and creates the ActivityHelper that holds the in-app billing
 * state. It then either loads packages or, when opened from a payment return link, reports the
 * transaction result. loadPackages fetches the regular and special packages, sorts the regular
 * ones with PriceComparator, then requests subscription packages and passes them to
 * ShopPackagesCallback. purchasePackage blocks payment while a VPN is active, sends users with
 * flag 1 to a web payment and everyone else to the in-app billing helper, and checkPayment re-runs
 * the billing inventory query over every known package.
 */
package com.bs.doostino.app.activity.shop

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import butterknife.ButterKnife
import butterknife.OnClick
import app.callbacks.CameraCallbackHandler
import com.bs.doostino.app.ActivityHelper
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.BillingSetupCallback
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.shop.adapter.ShoppingAdapter
import com.bs.doostino.app.event.LoadProfileEvent
import com.bs.doostino.app.model.PackageResponse
import com.bs.doostino.app.model.StoreCheckResponse
import com.bs.doostino.app.myApplication
import android.view.View
import androidx.viewbinding.ViewBindings
import com.google.gson.Gson
import com.std.ichat.app.R
import app.databinding.ShopBinding
import org.greenrobot.eventbus.EventBus
import ir.myket.billingclient.IabHelper
import logging.ServiceLogCallback
import app.notifications.SwitchClickListener
import payment.PaymentCallback
import payment.PaymentHandler
import shop.ui.ShopPackagesCallback
import shop.ui.ShopResultCallback
import app.misc.UiTask
import android.text.TextUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShopActivity : AppCompatActivity() {

    lateinit var binding: ShopBinding
    lateinit var adapter: ShoppingAdapter
    /**
     * Created in onCreate. purchasePackage and checkPayment dereference it with !!, so neither may
     * run before onCreate.
     */
    var paymentManager: ActivityHelper? = null
    /**
     * Holds the first entry of the response's special list. It stays null when that list is empty,
     * and btnBuy then fails on its !!.
     */
    var specialPackage: PackageResponse.Package? = null
    /**
     * Replaced by the list from the package response, which loadPackages then sorts in place, so
     * this field holds the sorted order.
     */
    var regularPackages: MutableList<PackageResponse.Package> = ArrayList()
    /**
     * Placed ahead of regularPackages when checkPayment builds the list it hands to the billing
     * helper.
     */
    val extraPackages = ArrayList<PackageResponse.Package>()

    fun loadPackages() {
        // Store flags are chosen by comparing the build's store name against each store
        ApiClient.getService(this).StorePackage(if ("myket" == "cafe") "true" else null, if ("myket" == "myket") "true" else null, if ("myket" == "google") "true" else null).enqueue(object : Callback<PackageResponse> {
            // A failed request only prints the stack trace, so no packages are shown and nothing
            // is retried.
            override fun onFailure(call: Call<PackageResponse>, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(call: Call<PackageResponse>, response: Response<PackageResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    val regular = response.body()!!.regular
                    regularPackages = regular
                    // regular and regularPackages are the same list object, so this sort also
                    // orders the field, highest price first.
                    Collections.sort(regular, Comparator(PriceComparator))

                    // Only the first special package is kept, and any later entries are ignored.
                    if (response.body()!!.special.isNotEmpty()) {
                        specialPackage = response.body()!!.special[0]
                    }

                    // The subscription request starts only after a successful first response. Its
                    // result goes to ShopPackagesCallback, which receives this activity.
                    ApiClient.getService(this@ShopActivity).StorePackage("subscription", if ("myket" == "cafe") "true" else null, if ("myket" == "myket") "true" else null, if ("myket" == "google") "true" else null, null, "new")
                            .enqueue(ShopPackagesCallback(this@ShopActivity))
                }
            }
        })
    }

    /**
     * Starts a payment for one package. While a VPN is active it only shows a warning whose
     * callback holds the package, and it returns before any payment begins.
     */
    fun purchasePackage(p: PackageResponse.Package) {
        if (AppHelper.isVpnActive()) {
            AppHelper.showDialogWithIcon(this@ShopActivity, getString(R.string.continuee),
                    getString(R.string.pay_attention), "لطفا قبل از پرداخت فیلترشکن (وی پی ان) خود را خاموش کنید.", CameraCallbackHandler(this@ShopActivity, p), R.drawable.dialog_info)
            return
        }

        // Users whose flag is 1 pay through the PaymentZarrin request, with PaymentID cleared
        // first. All other users go through the in-app billing helper.
        if (SessionStore.getUser(this@ShopActivity).flag == 1) {
            val handler = PaymentHandler(this@ShopActivity)
            SessionStore.putString(this@ShopActivity, "PaymentID", null)
            ApiClient.getService(this@ShopActivity).PaymentZarrin(p._id, "com.std.ichat.app").enqueue(PaymentCallback(handler))
        } else {
            paymentManager!!.purchase(p)
        }
    }

    @OnClick(R.id.btnBuy)
    fun btnBuy() {
        // Clears any earlier PaymentID and stores the special package in SessionStore. onCreate
        // later reads it to choose the success message when the payment link returns.
        SessionStore.putString(this@ShopActivity, "PaymentID", null)
        SessionStore.selectedPackage = specialPackage
        // Needs loadPackages to have found a special package, otherwise the !! throws.
        purchasePackage(specialPackage!!)
    }

    @OnClick(R.id.btnCheck)
    fun checkPayment() {
        if (TextUtils.equals("myket", "playstore")) {
            ApiClient.getService(this@ShopActivity).StoreRecheck().enqueue(object : Callback<StoreCheckResponse> {
                override fun onFailure(call: Call<StoreCheckResponse>, t: Throwable) {
                }

                override fun onResponse(call: Call<StoreCheckResponse>, response: Response<StoreCheckResponse>) {
                    if (response.isSuccessful && response.body() != null) {
                        if (response.body()!!.sum > 0) {
                            val amount = response.body()!!.sum.toString()
                            var formattedAmount = ""
                            if (amount != "") {
                                val symbols = DecimalFormatSymbols(Locale.US)
                                // Groups thousands with US separators, so a sum of 1500000 becomes
                                // 1,500,000.
                                formattedAmount = DecimalFormat("#,##0", symbols).format(amount.toLong())
                            }
                            AppHelper.showDialogWithIcon(this@ShopActivity, "بستن", "بررسی خریدهای ناموفق", "مبلغ " + formattedAmount + " به حساب شما منظور شد.", null, R.drawable.dialog_info)
                        } else
                            AppHelper.showDialogWithIcon(this@ShopActivity, "بستن", "بررسی خریدهای ناموفق", "هیچ خرید ناموفقی تایید نشد!\n\nاگر خریدی تایید نشد مبلغ کسر شده تا نهایتا ۷۲ ساعت آینده از سمت بانک برگشت خواهد خورد.", null, R.drawable.dialog_info)
                    }
                }
            })
        } else {
            // Builds the full list for the billing helper, with extraPackages first and
            // regularPackages after them.
            val pkgList = ArrayList<PackageResponse.Package>()

            pkgList.addAll(extraPackages)
            pkgList.addAll(regularPackages)

            paymentManager!!.packages = pkgList

            // The billing helper is created once per ActivityHelper. The first call starts setup,
            // and later calls only re-query the inventory.
            if (paymentManager!!.iabHelper == null) {
                paymentManager!!.iabHelper = IabHelper(paymentManager!!.activity, "MYKET_RSA_PUBLIC_KEY_PLACEHOLDER")
                try {
                    paymentManager!!.iabHelper?.startSetup(BillingSetupCallback(paymentManager!!))
                } catch (e: SecurityException) {
                    AppHelper.showDialogWithIcon(paymentManager!!.activity, myApplication.appContext.getString(R.string.close), "پرداخت درون برنامه\u200cای", "اپلیکیشن باید بعد از نصب کافه بازار بر روی دستگاه نصب شود تا امکان خرید درون برنامه ای فراهم باشد.", null, R.drawable.dialog_warning)
                } catch (e: Exception) {
                    AppHelper.showDialogWithIcon(paymentManager!!.activity, myApplication.appContext.getString(R.string.close), "پرداخت درون برنامه\u200cای", "پاسخی از کافه\u200cبازار دریافت نشد.\nلطفا دوباره تلاش کنید.", null, R.drawable.dialog_warning)
                }
            } else
                paymentManager!!.iabHelper?.queryInventoryAsync(true, paymentManager!!.skus, BillingSetupCallback(paymentManager!!))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only resultCode is serialized, so requestCode and data are left out of the log.
        val logData = "ShopActivity onActivityResult\n" + Gson().toJson(resultCode)
        // The log is sent only when the log_server setting is 1. userId and userName are added
        // only when a session user exists.
        if (myApplication.getSettingInt("log_server") == 1) {
            val user = SessionStore.getUser(this)
            val map = HashMap<String, String>()
            if (user != null) {
                map["userId"] = user.id
                map["userName"] = user.name
            }
            map["data"] = logData
            // The string map becomes a JSON object with the data entry and, when present, the user
            // fields, and that text is the ServiceLog body.
            val json = JSONObject(map as Map<*, *>).toString()
            ApiClient.getService(this).ServiceLog(json).enqueue(ServiceLogCallback())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent so it can become the content view, and then each required
        // child view is checked by hand.
        val view = layoutInflater.inflate(R.layout.activity_shop, null, false)
        // Every listed view must be present; missingId holds the one reported when a lookup fails
        var missingId = R.id.btnBuy
        // The run block returns null at the first missing view. missingId is set just before each
        // lookup, so it names that view. Only the root and seven child views go into ShopBinding;
        // the rest are only checked for presence.
        val shopBinding = run bind@{
            if ((ViewBindings.findChildViewById<View>(view, R.id.btnBuy) as Button?) == null) return@bind null
            missingId = R.id.btnCheck
            if ((ViewBindings.findChildViewById<View>(view, R.id.btnCheck) as Button?) == null) return@bind null
            missingId = R.id.btnVipBuy
            val btnVipBuy = ViewBindings.findChildViewById<View>(view, R.id.btnVipBuy) as Button? ?: return@bind null
            missingId = R.id.checkPaymentLayout
            val checkPaymentLayout = ViewBindings.findChildViewById<View>(view, R.id.checkPaymentLayout) as LinearLayout? ?: return@bind null
            missingId = R.id.constraintLayout6
            if ((ViewBindings.findChildViewById<View>(view, R.id.constraintLayout6) as ConstraintLayout?) == null) return@bind null
            missingId = R.id.imageView4
            if ((ViewBindings.findChildViewById<View>(view, R.id.imageView4) as ImageView?) == null) return@bind null
            missingId = R.id.imageView6
            if ((ViewBindings.findChildViewById<View>(view, R.id.imageView6) as ImageView?) == null) return@bind null
            missingId = R.id.imageView7
            if ((ViewBindings.findChildViewById<View>(view, R.id.imageView7) as ImageView?) == null) return@bind null
            missingId = butterknife.R.id.line1
            if ((ViewBindings.findChildViewById<View>(view, butterknife.R.id.line1) as LinearLayout?) == null) return@bind null
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progressBar) as ProgressBar? ?: return@bind null
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView? ?: return@bind null
            missingId = R.id.specialCardView
            if ((ViewBindings.findChildViewById<View>(view, R.id.specialCardView) as CardView?) == null) return@bind null
            missingId = R.id.textView2
            if ((ViewBindings.findChildViewById<View>(view, R.id.textView2) as TextView?) == null) return@bind null
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar? ?: return@bind null
            missingId = R.id.txtCost
            if ((ViewBindings.findChildViewById<View>(view, R.id.txtCost) as TextView?) == null) return@bind null
            missingId = R.id.txtDesc
            if ((ViewBindings.findChildViewById<View>(view, R.id.txtDesc) as TextView?) == null) return@bind null
            missingId = R.id.txtOldCost
            if ((ViewBindings.findChildViewById<View>(view, R.id.txtOldCost) as TextView?) == null) return@bind null
            missingId = R.id.txtSpecialDesc
            if ((ViewBindings.findChildViewById<View>(view, R.id.txtSpecialDesc) as TextView?) == null) return@bind null
            missingId = R.id.txtSpecialTitle
            if ((ViewBindings.findChildViewById<View>(view, R.id.txtSpecialTitle) as TextView?) == null) return@bind null
            missingId = R.id.txtTitle
            if ((ViewBindings.findChildViewById<View>(view, R.id.txtTitle) as TextView?) == null) return@bind null
            missingId = R.id.vipLayout
            val vipLayout = ViewBindings.findChildViewById<View>(view, R.id.vipLayout) as ConstraintLayout? ?: return@bind null
            missingId = R.id.vipRecyclerView
            val vipRecyclerView = ViewBindings.findChildViewById<View>(view, R.id.vipRecyclerView) as RecyclerView? ?: return@bind null
            // The cast requires the inflated root to be a RelativeLayout.
            ShopBinding(view as RelativeLayout, btnVipBuy, checkPaymentLayout, progressBar, recyclerView, toolbar, vipLayout, vipRecyclerView)
        }
        if (shopBinding == null) {
            // Turns the id of the first missing view into its resource name for the exception
            // message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = shopBinding
        setContentView(binding.root)

        // Bound after setContentView so the @OnClick handlers attach to btnBuy and btnCheck in
        // this content view.
        ButterKnife.bind(this)

        setSupportActionBar(binding.toolbar)
        // Hides the title and shows the up arrow. Clicks on the arrow go to SwitchClickListener
        // with 2.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(SwitchClickListener(this, 2))

        // Must exist before any purchase or payment check, because both use it with !!.
        paymentManager = ActivityHelper(this@ShopActivity)

        // The intent data carries the payment return link, and its result and user query
        // parameters decide what is shown.
        val uri = intent.data

        if (uri != null) {
            val result = uri.getQueryParameter("result")
            val resultUser = uri.getQueryParameter("user")

            // On fail, the error dialog is shown and the packages are loaded again.
            if (result != null && result == "fail") {
                AppHelper.showDialogWithIcon(this@ShopActivity, getString(R.string.close), getString(R.string.transaction_result), getString(R.string.buy_not_finished), null, R.drawable.dialog_error)

                loadPackages()
            } else if (result != null && result == "success") {
                // pay is true only when the link's user equals the signed-in user's id. In that
                // case the profile is reloaded through LoadProfileEvent.
                val pay = resultUser != null && resultUser == SessionStore.getUser(this@ShopActivity).id

                if (pay) {
                    EventBus.getDefault().post(LoadProfileEvent(true))
                }

                // The message follows the stored package. Type unblock gives buy_unblock_success
                // and any other type except shop gives buy_vip_success. A shop package, or no
                // package, gives buy_success when pay is true and buy_gift_success otherwise.
                val selected = SessionStore.selectedPackage
                AppHelper.showDialogWithIcon(this@ShopActivity, getString(R.string.close), getString(R.string.transaction_result),
                        getString(if (selected != null && selected.type != ("shop")) if (selected.type == "unblock") R.string.buy_unblock_success else R.string.buy_vip_success else if (pay) R.string.buy_success else R.string.buy_gift_success),
                        ShopResultCallback(pay, this@ShopActivity), R.drawable.dialog_success)
            }
        } else {
            // When opened without a link, the activity only loads packages.
            loadPackages()
        }
    }

    /**
     * Runs a second after the packages are shown: the failed-purchases showcase (UiTask kind 1).
     */
    fun fadeInUiAnimation() {
        UiTask(this, 1).run()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposes the billing helper only if checkPayment created one; the ?. calls skip it
        // otherwise.
        paymentManager?.iabHelper?.dispose()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }
}
