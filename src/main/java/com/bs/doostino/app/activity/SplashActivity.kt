/*
 * Runs the startup screen: it binds the splash layout by hand, sends a version check, and drives a
 * chain of gates based on server settings before the user may continue. Fetched settings lead to
 * an optional server hint, then a time-zone check, an optional VPN alert and a clone-app check,
 * and the clone-app step ends in highlightLaws. That method schedules navigation and styles the
 * terms text. The blocked flag, cleared only by the clone-app step, decides whether the continue
 * button does anything. Continuing may first pass through a notification permission screen, then
 * signs in with device identifiers and either loads the profile or opens profile setup.
 */
package com.bs.doostino.app.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.ButterKnife
import butterknife.OnClick

import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.ActivityHelper
import com.bs.doostino.app.CloneAppDialog
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.notification.NotificationPermissionActivity
import com.bs.doostino.app.activity.profile.ProfileStepActivity
import com.bs.doostino.app.event.FinishRegisteration
import com.bs.doostino.app.model.AppSettingResponse
import com.bs.doostino.app.model.SignupResponse
import com.bs.doostino.app.model.SocialSignupResponse
import com.bs.doostino.app.myApplication
import com.github.silvestrpredko.dotprogressbar.DotProgressBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.microsoft.appcenter.analytics.Analytics
import com.stfalcon.chatkit.messages.MessagesListAdapter

import java.util.Locale
import java.util.TimeZone
import java.util.regex.Matcher
import java.util.regex.Pattern

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import app.imageload.PlayServicesRunner
import callbacks.PayFineAction
import app.callbacks2.SplashFinishCallback
import message.ChatMessage2
import com.std.ichat.app.R
import databinding.ActivitySplashBinding
import device.DeviceIds
import app.bottomsheet.DeviceInfo
import dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import listeners.CloseAction
import app.api.ApiClient
import androidx.core.content.ContextCompat
import app.tasks2.ForwardingCallback

class SplashActivity : BaseActivity() {
    /**
     * Assigned in onCreate; onActivityResult launches it, so it must be set before any activity
     * result is delivered.
     */
    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Filled in asynchronously by PlayServicesRunner, so sign-in sends whatever value is present
     * when the button is pressed, possibly still empty.
     */
    var adId: String = ""
    var messagesAdapter: MessagesListAdapter<ChatMessage2>? = null

    /**
     * Starts true so the continue button is ignored until checkCloneApp has set it.
     */
    var blocked = true
    var activityHelper: ActivityHelper? = null
    var timerTask: java.util.TimerTask? = null

    /** Dialog buttons of the splash chain. */
    class DialogCallback {
        /** After the server hint: the chain goes on with the time-zone check. */
        class ConfirmAction(private val activity: SplashActivity) {
            /**
             * Calls the companion function with the owning activity, so the chain resumes at the
             * same gate used when no hint exists.
             */
            fun invoke() = checkTimeZoneAndProceed(activity)
        }
    }

    /**
     * Sends the same version request that onCreate sends and hands this activity to
     * VersionCheckCallback to continue from the result.
     */
    override fun checkVersion() {
        val apiCalls = ApiClient.getService(this)
        val versionModelCall = apiCalls.VersionCheck(getString(R.string.api_key))
        versionModelCall.enqueue(VersionCheckCallback(this))
    }

    lateinit var binding: ActivitySplashBinding
    var retryCounter = 0
    /**
     * A setting value of 0 means clone apps are not enabled, so the dialog decides whether the
     * user is blocked. Any other value unblocks at once. Every branch ends in highlightLaws, so
     * navigation is scheduled whichever way the check goes.
     */
    fun checkCloneApp() {
        val isCloneEnable: Boolean =
            myApplication.getSettingInt("cloneapp_enabled") != 0

        if (!isCloneEnable) {
            val dialog = CloneAppDialog(this)
            dialog.onBlocked={
                blocked = true
                highlightLaws()
            }
            dialog.onAllowed={
                blocked = false
                highlightLaws()
            }
            dialog.show()
        } else {
            blocked = false
            highlightLaws()
        }
    }

    companion object {
        const val retryCount = 0
        /**
         * An empty invalid_timezone setting skips the check. Otherwise the lowercased device zone
         * id is searched as a substring of the setting: with setting "asia/tehran,etc/x" and
         * device zone "Asia/Tehran" it is found and nothing further runs, so the button stays
         * blocked. A device zone of "UTC" gives "utc", which is not found, so the chain goes on.
         */
        fun checkTimeZoneAndProceed(activity: SplashActivity) {
            val timeZone = myApplication.getSettingString("invalid_timezone")
            if (timeZone.isEmpty()) {
                activity.showVpnAlertOrProceed()
            } else {
                val defTimeZoneId = TimeZone.getDefault().id.lowercase(Locale.getDefault())
                if (!timeZone.contains(defTimeZoneId)) {
                    activity.showVpnAlertOrProceed()
                }
            }
        }
    }

    /**
     * Disables the button while the request runs. Only the 403 and transport-failure paths enable
     * it again. Success paths leave it disabled because the screen moves on.
     */
    fun signInWithSocialToken() {
        binding.btnContinue.setEnabled(false)
        val apiService = ApiClient.getService(this)

        val s = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val adId: String = adId
        // Joins the DeviceInfo id and the first DeviceIds entry with ";". getAll() must return at
        // least one element or the indexing throws.
        val deviceId = DeviceInfo.getDeviceId(this) + ";" + DeviceIds(this).getAll()[0].toString()
        val apikey = getString(R.string.api_key)
        val tz = TimeZone.getDefault().id.lowercase(Locale.getDefault())
        val call = apiService.SocialToken(s, "", adId, deviceId, apikey, tz)
        call.enqueue(object : Callback<SocialSignupResponse?> {
            override fun onResponse(
                call: Call<SocialSignupResponse?>,
                response: Response<SocialSignupResponse?>
            ) {
                if (response.isSuccessful) {
                    // With a token, it stores the token, marks registration complete, and then
                    // loads the profile with a Bearer header. ProfileFetchCallback receives both
                    // this activity and the token.
                    if (response.body()!!.token != null) {
                        SessionStore.saveToken(applicationContext, response.body()!!.token)
                        SessionStore.putBoolean(applicationContext, "RegisterCompleted", true)
                        val token =response.body()!!.token
                            val fetchProfileCall = ApiClient.getService(this@SplashActivity)
                                .profileAuth("Bearer " + token.token)
                            fetchProfileCall.enqueue(ProfileFetchCallback(this@SplashActivity,token))

                        } else {
                        // A successful reply without a token sends the user to profile setup and
                        // closes the splash.
                        startActivity(
                            Intent(
                                this@SplashActivity,
                                ProfileStepActivity::class.java
                            )
                        )
                        finish()
                    }
                } else {
                    // A 403 carries a SignupResponse in the error body, which is read with Gson to
                    // build the block dialog.
                    if (response.code() == 403) {
                        val signupResponseTypeToken: TypeToken<SignupResponse> =
                            object : TypeToken<SignupResponse>() {}
                        val signupResponse =
                            Gson().fromJson(response.errorBody()!!.charStream(), signupResponseTypeToken.type) as SignupResponse
                        val blockType = signupResponse.blockType

                        binding.btnContinue.setEnabled(true)
                        var tempReson = signupResponse.blockReason

                        // Reason and message are wrapped in quotes only when non-empty. A null
                        // value is joined into the text by string concatenation as the word null.
                        if (!tempReson.isNullOrEmpty()) {
                            tempReson = "\"" + tempReson + "\""
                        }

                        var tempMessage = signupResponse.blockUserMsg

                        if (!tempMessage.isNullOrEmpty()) {
                            tempMessage = "\"" + tempMessage + "\""
                        }

                        // Example: error "Blocked", reason "spam" and an empty message give
                        // "Blocked", a blank line, "\"spam\"" and a trailing newline.
                        val message =
                            signupResponse.error + "\n\n" + tempReson + "\n" + tempMessage

                        // The dialog pairs a PayFineAction, built with this activity, 2 and the
                        // block type, with a CloseAction. Its positive button is tinted red after
                        // the dialog is created.
                        val dialog: LoadingDialog?
                        dialog = AppHelper.showDialogWithButtons(
                            this@SplashActivity,
                            "\u067E\u0631\u062F\u0627\u062E\u062A \u062C\u0631\u06CC\u0645\u0647",
                            this@SplashActivity.getString(R.string.close), null,
                            this@SplashActivity.getString(R.string.pay_attention), message,
                            PayFineAction(
                                this@SplashActivity, 2,
                                blockType
                            ), CloseAction(),
                            ResponseReaderListener(), R.drawable.dialog_warning, null
                        )
                        val color= resources.getColor(R.color.red_900)
                        dialog.positiveButton.setTextColor(color)
                    } else {
                        // Any other error code goes to the base handler, and the button stays
                        // disabled.
                        handleErrorResponse(true, response, call.request())
                    }
                }
            }

            // A transport failure only re-enables the button; the user retries by pressing it
            // again.
            override fun onFailure(call: Call<SocialSignupResponse?>, t: Throwable) {
                binding.btnContinue.setEnabled(true)
            }
        })
    }

    /**
     * The alert appears only when the setting equals 1, AppHelper.isVpnActive() and
     * AppHelper.isIranTimeZone() are both true. The dialog gets ForwardingCallback with this
     * activity and 2. In every other case the clone-app check runs directly.
     */
    fun showVpnAlertOrProceed() {
        val showVpnAlert: Boolean =
            myApplication.getSettingInt("show_vpn_alert_on_splash") == 1

        if (showVpnAlert && AppHelper.isVpnActive() && AppHelper.isIranTimeZone()) {
            AppHelper.showDialogWithIcon(
                this,
                getString(R.string.ok),
                getString(R.string.support_message),
                getString(R.string.vpn_splash_hint),
                ForwardingCallback(this, 2),
                R.drawable.dialog_info
            )
        } else {
            checkCloneApp()
        }
    }


    /**
     * On success the settings are stored as JSON under "setting" and installed on myApplication
     * before any getSetting call reads them. Every later gate therefore reads the fresh values.
     */
    fun fetchAppSettings() {
        val apiService = ApiClient.getService(this)
        val appSettingModelCall = apiService.AppSettings()
        appSettingModelCall.enqueue(object : Callback<AppSettingResponse?> {
            override fun onResponse(
                call: Call<AppSettingResponse?>,
                response: Response<AppSettingResponse?>
            ) {
                if (response.isSuccessful && response.body() != null) {

                    val appSetting = response.body()!!.result
                    SessionStore.putString(this@SplashActivity, "setting", Gson().toJson(appSetting))
                    myApplication.settings = appSetting

                    val serverHint =
                        myApplication.getSettingString("server_hint")
                    // A non-empty server_hint is shown in a dialog whose SplashFinishCallback
                    // receives this activity and 2. Without a hint the time-zone gate runs at
                    // once.
                    if (serverHint.length > 0) {
                        AppHelper.showDialogWithIcon(
                            this@SplashActivity,
                            getString(R.string.ok),
                            getString(R.string.support_message),
                            serverHint,
                            SplashFinishCallback(this@SplashActivity, 2),
                            R.drawable.dialog_info
                        )

                    } else {
                        checkTimeZoneAndProceed(this@SplashActivity)
                    }

                } else {
                    // An unsuccessful or empty reply only reports an analytics event, and the
                    // chain does not continue from here. The user id is added when
                    // SessionStore.getUser succeeds; any exception there is swallowed so the event
                    // is still sent.
                    val params: MutableMap<String, String> =
                        HashMap()
                    try {
                        params["userId"] = SessionStore.getUser(this@SplashActivity).id
                    } catch (e: Exception) {

                    }

                    val key = getString(R.string.api_key)
                    params["apiKey"] = key

                    params["packageName"] = packageName
                    params["response"] = Gson().toJson(response.body())
                    params["code"] = response.code().toString()
                    Analytics.trackEvent("appSetting", params)
                }
            }

            // Every transport failure re-issues the same request at once, with no delay or count.
            override fun onFailure(call: Call<AppSettingResponse?>, t: Throwable) {

                fetchAppSettings()

            }
        })
    }

    /**
     * Schedules SplashNavigationRunnable after 500 ms with a flag that is true only when a token
     * is stored and RegisterCompleted is set. It then colours the terms phrase and registers for
     * events.
     */
    fun highlightLaws() {
        val registered = SessionStore.getToken(this@SplashActivity) != null && SessionStore.getBoolean("RegisterCompleted")
        Handler().postDelayed(SplashNavigationRunnable(this@SplashActivity,registered), 500)

        val pattern: Pattern
        val matcher: Matcher
        val needle =getString(R.string.laws)
        val content = binding.txtLaw.getText().toString()
        val spannable1: Spannable = SpannableString(content)
        // Colours the whole phrase case-insensitively, then each space-separated word on its own.
        // For example, with "terms of use" the word "of" also matches inside "offer". The text
        // goes into Pattern.compile unquoted, so any regex characters in the resource act as
        // pattern syntax.
        if (needle.isNotEmpty()) {
            pattern = Pattern.compile("(?i)" + needle.trim())
            matcher = pattern.matcher(content)
            while (matcher.find()) {
                val start = matcher.start()
                // Computing the end as start plus the match length gives the same value as
                // matcher.end().
                val end = start + matcher.group(0).length
                spannable1.setSpan(
                    ForegroundColorSpan(-11939337),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable1.setSpan(BackgroundColorSpan(Color.TRANSPARENT),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            val keywords: Array<String> = needle.split(" ").toTypedArray()
            for (keyword in keywords) {
                val kw: Pattern =
                    Pattern.compile("(?i)" + keyword.trim())
                val kwMetcher: Matcher = kw.matcher(content)
                while (kwMetcher.find()) {
                    val startIndex = kwMetcher.start()
                    val endIndex: Int = startIndex + kwMetcher.group(0).length
                    spannable1.setSpan(
                        ForegroundColorSpan(-11939337),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable1.setSpan(
                        BackgroundColorSpan(Color.TRANSPARENT),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        binding.txtLaw.setText(spannable1)

        // Subscribe only once to the event dispatcher
        val eventDispatcher = EventBus.getDefault()
        val isSubscribed = synchronized(eventDispatcher) {
            eventDispatcher.isRegistered(this)
        }
        if (!isSubscribed)
            EventBus.getDefault().register(this)
    }
    /**
     * Ignored while blocked. When "notshownotification" is stored, sign-in runs straight away. On
     * Android 13 and later, checkSelfPermission also reports DENIED when the permission was never
     * asked, so first-time users are sent to NotificationPermissionActivity with request code 100.
     */
    @OnClick(R.id.btnContinue)
    fun btnContinue() {
        if (blocked)
            return

        if (SessionStore.getBoolean("notshownotification")) {
            signInWithSocialToken()
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val status=
            ContextCompat.checkSelfPermission(this,android.Manifest.permission.POST_NOTIFICATIONS)
            if(status==PackageManager.PERMISSION_DENIED)
                startActivityForResult(Intent(this,
                    NotificationPermissionActivity::class.java),100)
            else
                signInWithSocialToken()

        }
        else {
            signInWithSocialToken()
        }

    }
      /**
       * Builds the binding by hand. Each required view is looked up in a fixed order, and i holds
       * the id being checked, so the exception names the first one missing: if txtLaw is absent, i
       * is R.id.txtLaw when the throw runs. imageView3, textView3, textView39 and txtLaw2 are only
       * checked for presence and not passed to the binding.
       */
      public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
           val settings = PreferenceManager.getDefaultSharedPreferences(this)
           val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
           var i = R.id.btnContinue
           val button = view.findViewById<Button>(R.id.btnContinue)
           if (button != null) {
               i = R.id.content
               val linearLayout = view.findViewById<LinearLayout>(R.id.content)
               if (linearLayout != null) {
                   i = R.id.imageView3
                   val imageView = view.findViewById<ImageView>(R.id.imageView3)
                   if (imageView != null) {
                       i = R.id.layoutLaw
                       val linearLayout2 = view.findViewById<LinearLayout>(R.id.layoutLaw)
                       if (linearLayout2 != null) {
                           i = R.id.progress
                           val dotProgressBar = view.findViewById<DotProgressBar>(R.id.progress)
                           if (dotProgressBar != null) {
                               i = R.id.textView3
                               val textView = view.findViewById<TextView>(R.id.textView3)
                               if (textView != null) {
                                   i = R.id.textView39
                                   val textView2 = view.findViewById<TextView>(R.id.textView39)
                                   if (textView2 != null) {
                                       i = R.id.txtLaw
                                       val textView3 = view.findViewById<TextView>(R.id.txtLaw)
                                       if (textView3 != null) {
                                           i = R.id.txtLaw2
                                           val textView4 = view.findViewById<TextView>(R.id.txtLaw2)
                                           if (textView4 != null) {
                                               i = R.id.txtVersion
                                               val textView5 =
                                                   view.findViewById<TextView>(R.id.txtVersion)
                                               if (textView5 != null) {
                                                   binding = ActivitySplashBinding(view as ConstraintLayout,
                                                       button,
                                                       linearLayout,
                                                       linearLayout2,
                                                       dotProgressBar,
                                                       textView3,
                                                       textView5)
                                                   setContentView(view as ConstraintLayout)
                                                   ButterKnife.bind(this)

                                                   // registerForActivityResult has to be called before
                                                   // the activity is started, which is why it is done
                                                   // here in onCreate.
                                                   requestPermissionLauncher=registerForActivityResult(ActivityResultContracts.RequestPermission(),
                                                       SplashPermissionCallback(this))

                                                   binding.txtVersion.text ="v9.3"

                                                   PlayServicesRunner.runWithPlayServices(this,
                                                       object : PlayServicesRunner.ResultCallback {
                                                           // Both callbacks store an id; on error the value
                                                           // passed in is kept as it is.
                                                           override fun onSuccess(adId: String?) {
                                                               this@SplashActivity.adId = adId ?: ""
                                                           }

                                                           override fun onError(adId: String) {

                                                               this@SplashActivity.adId = adId
                                                           }
                                                       })
                                                   // A returning, fully registered user sees only the
                                                   // dot progress, since the delayed navigation in
                                                   // highlightLaws moves on by itself.
                                                   if (SessionStore.getToken(this) != null && SessionStore.getBoolean("RegisterCompleted")) {
                                                       binding.content.visibility = View.GONE
                                                       binding.layoutLaw.visibility = View.GONE
                                                       binding.progress.visibility = View.VISIBLE
                                                   } else {
                                                       binding.progress.visibility = View.GONE

                                                   }

                                                   val apiService = ApiClient.getService(this)
                                                   val appSettingModelCall =
                                                       apiService.VersionCheck(getString(R.string.api_key))
                                                   appSettingModelCall.enqueue(VersionCheckCallback(this))
                                                   return
                                               }
                                           }
                                       }
                                   }
                               }
                           }
                       }
                   }
               }
           }
           // Reached only when one of the lookups above returned null.
           throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
    }


    /**
     * A FinishRegisteration event closes the splash screen.
     */
    @Subscribe
    fun finishregistration(registeration: FinishRegisteration?) {
        this.finish()

    }
    public override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
     /**
      * The request code is not checked, so any RESULT_OK result launches the system notification
      * permission request. Its answer goes to SplashPermissionCallback.
      */
     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode== RESULT_OK){
            requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        }

    }
    /**
     * Tapping the terms text opens PrivacyActivity.
     */
    @OnClick(R.id.txtLaw)
    fun txtLaw() {
        startActivity(Intent(this@SplashActivity, PrivacyActivity::class.java))
    }
}
