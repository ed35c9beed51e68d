/*
 * Lets a user edit their own profile, or lets an admin view and act on another user's profile
 * passed in the "Profile" intent extra; the `user` field tells the two modes apart, null meaning
 * one's own profile. onCreate fills the country, province and city spinners from asset text files,
 * then either binds the stored session profile or fetches the other user's profile and binds it
 * through bindProfile. A picked avatar may have to pass an ML Kit face check before it is shown,
 * and a finished crop is uploaded on an IO coroutine unless an admin is editing someone else. Save
 * checks name, age and about text, then sends either an admin name update or the full profile
 * update. While the activity is alive its own crash reporter replaces the default uncaught
 * exception handler.
 */
package com.bs.doostino.app.activity.profile

import account.DialogCancel
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import avatar.AvatarSourceListener
import listeners.ActionHandler
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnLongClick
import butterknife.OnTouch
import com.afollestad.materialdialogs.MaterialDialog
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.BadWordFilter
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.LivenessActivity
import com.bs.doostino.app.activity.LocationActivity
import com.bs.doostino.app.activity.uploadAvatar
import com.bs.doostino.app.model.ProfileResponse
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.std.ichat.app.R
import com.yalantis.ucrop.UCrop
import app.crash.CrashReporter
import databinding.ActivityProfileEditBinding
import dialog.LoadingDialog
import helpers.AvatarUploadCallback
import app.profile.listeners.CreditDialogClickListener
import app.profile.listeners.CropResultCallback
import app.profile.listeners.DocumentPickResultCallback
import app.profile.listeners.ProfileSaveCallback
import app.profile.listeners.ProfileEditDoneCallback
import helpers.WizardDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.callbacks2.AdminActionCallback
import app.callbacks2.AdminChatCallback
import app.callbacks2.CallbackAdapter2
import listeners.OstanSelectedListener
import com.bs.doostino.app.activity.SplashMultiListener
import app.api.ApiClient
import photo.ButtonListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.notifications.SwitchClickListener
import app.imageload.ImageLoader
import util.FileUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

/**
 * Several helper listeners receive this activity and call back into its public members, which is
 * why most of its methods and fields are public.
 */
class ProfileEditActivity : AppCompatActivity() {

    /**
     * Kept after imgAvatar shows the dialog so its text view and cancel behaviour can be changed
     * after it is created.
     */
    var avatarDialog: LoadingDialog? = null
    @JvmField
    var avatarFile: File? = null
    /**
     * The profile opened from the intent extra, or null for one's own profile. Save, crop
     * handling, back navigation and the visibility of the disable button all branch on it, and the
     * admin actions assume it is non-null.
     */
    var user: Users.User? = null
    lateinit var binding: ActivityProfileEditBinding
    /**
     * Saved in onCreate before the crash reporter is installed, so onDestroy can put it back.
     */
    private var previousCrashHandler: Thread.UncaughtExceptionHandler? = null
    private var crashHandler: Thread.UncaughtExceptionHandler? = null
    /**
     * The list behind spinnerCity. onCreate hands this same instance to the spinner, and
     * bindProfile refills it in place before reselecting a city.
     */
    val ostanItems = arrayListOf<String>()

    /**
     * The camera result handler is registered while the activity is being constructed, because the
     * Activity Result API only allows registration before the activity is started.
     */
    init {
        // Camera result: save the bitmap to cache and open the cropper
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            if (result != null && result.resultCode == RESULT_OK) {
                val options = UCrop.Options()
                options.withAspectRatio(1.0f, 1.0f)
                val data = result.data
                // The captured image arrives as a Bitmap in the "data" extra, not as a file, so it
                // has to be written to disk before UCrop can read it.
                val bitmap = data?.extras?.get("data") as Bitmap
                val cachePath = cacheDir
                // The millisecond timestamp gives each capture its own cache file, and the delete
                // that follows only matters if that name already exists.
                val tempFile = File(cachePath, "image_${System.currentTimeMillis()}.jpg")
                if (tempFile.exists()) tempFile.delete()
                var inputUri: Uri? = null
                try {
                    val fos = FileOutputStream(tempFile)
                    // JPEG at quality 100, so the cropper starts from the least lossy copy. The
                    // FileProvider URI then lets UCrop read the private cache file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                    fos.close()
                    inputUri = FileProvider.getUriForFile(this, "com.std.ichat.app.provider", tempFile)
                } catch (e: Exception) {
                    Log.e("TAG", "Error saving image to cache: ${e.message}")
                }
                // The crop output is named after the signed-in profile's id, so each new crop
                // overwrites the previous result in the cache.
                val destinationUri = Uri.fromFile(File(cacheDir, "${SessionStore.getProfile(this).id}.jpg"))
                val uCrop = UCrop.of(inputUri!!, destinationUri)
                uCrop.withOptions(options)
                // Together with the 1:1 aspect ratio this gives a square result of at most 800 by
                // 800 pixels. The crop comes back through onActivityResult with
                // UCrop.REQUEST_CROP.
                uCrop.withMaxResultSize(800, 800)
                uCrop.start(this)
            }
        }
    }

    /**
     * Property initializers run at construction, before onCreate, which meets the same
     * registration-time rule as the init block. Results go to DocumentPickResultCallback.
     */
    val livenessLauncher = registerForActivityResult(LivenessActivity.LivenessContract(), DocumentPickResultCallback(this))

    /**
     * Gallery results are handled by CropResultCallback, which receives this activity.
     */
    val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CropResultCallback(this))

    /**
     * Lets outside listeners leave the screen through the base implementation, skipping the
     * unsaved-changes check in onBackPressed.
     */
    fun superBackPressed() {
        super.onBackPressed()
    }

    /**
     * Admins get the file applied at once. For everyone else, when the "force_use_face_on_avatar"
     * setting is on, the image must hold exactly one detected face before setAvatarFile is called.
     * With the setting off, the file is applied directly.
     */
    fun onAvatarPicked(file: File) {
        if (SessionStore.getProfile(this).isAdmin) {
            avatarFile = file
            file.let { ImageLoader.loadCircleAvatar(binding.imgAvatar, it) }
            setAvatarFile(file)
            return
        }
        if (myApplication.getSettingBoolean("force_use_face_on_avatar")) {
            val uri = Uri.fromFile(file)
            // Decides on the face count. An empty list, which also comes from a read error or a
            // failed detection, shows the no-face warning. Two or more faces show the single-face
            // warning. Only exactly one face applies the file, so a group photo with 3 faces is
            // rejected.
            val callback: (List<Face>) -> Unit = {
                if (it.isEmpty()) {
                    val msg = "عکسی که فرستادی تایید نشد!\n" +
                            "عکس حتما باید واضح باشه و از صورت و چهره اَت باشه تا ما تاییدش کنیم.\n\n" +
                            "راهنما: اگه چهره کامل مشخص نباشه یا عینک داشته باشی یا موبایل جلوی صورتت باشه بازم تایید نمیشه!"
                    AppHelper.showDialogWithIcon(this, getString(R.string.ok), "تشخیص چهره", msg, null,
                        R.drawable.dialog_warning)
                } else if (it.size > 1) {
                    val msg = "فقط یک چهره مجازه که تو عکس باشه\n\n" +
                            "در عکسی که انتخاب کردی بیش از یک چهره شناسایی شد!"
                    AppHelper.showDialogWithIcon(this, getString(R.string.ok), "تشخیص چهره", msg, null,
                        R.drawable.dialog_warning)
                } else {
                    this.setAvatarFile(file)
                }
            }
            // A new detector is created for each pick and closed in both the success and failure
            // listeners. In ML Kit, a minimum face size of 0.1 means faces whose width is under a
            // tenth of the image width are ignored.
            val detector = FaceDetection.getClient(
                FaceDetectorOptions.Builder()
                    .setLandmarkMode(1)
                    .setContourMode(2)
                    .setClassificationMode(1)
                    .setPerformanceMode(2)
                    .setMinFaceSize(0.1F)
                    .build())
            // If the file cannot be read, the user sees the same warning as for no face, and the
            // method returns before the detector is used.
            val image = try {
                InputImage.fromFilePath(this, uri)
            } catch (e: IOException) {
                e.printStackTrace()
                callback(listOf())
                return
            }
            // Detection runs asynchronously. Task listeners run on the main thread by default, so
            // the callback can show dialogs directly.
            detector.process(image)
                .addOnSuccessListener { faces ->
                    callback(faces)
                    detector.close()
                }
                .addOnFailureListener {
                    callback(listOf())
                    detector.close()
                }
        } else {
            setAvatarFile(file)
        }
    }

    /**
     * Records the file and shows it as a round avatar. It does not upload anything itself.
     */
    fun setAvatarFile(file: File) {
        avatarFile = file
        file.let { ImageLoader.loadCircleAvatar(binding.imgAvatar, it) }
    }

    /**
     * Toggles the shown user's restriction. A restricted user is permitted again. Otherwise the
     * user is restricted with unit "d" and a duration taken from "block_user_day", where 0 falls
     * back to 3: a setting of 0 sends 3 and a setting of 7 sends 7. The caller must have set
     * `user`.
     */
    fun toggleUserRestriction(reason: String?) {
        val blockTime = myApplication.getSettingInt("block_user_day")
        val service = if (user!!.isRestrict) ApiClient.getService(this).adminPermitUser(user?.id)
        else ApiClient.getService(this).adminRestrictUser(user?.id, "d",
            (if (blockTime == 0) 3 else blockTime), reason)
        service.enqueue(object : Callback<StatusResponse> {
            override fun onFailure(call: Call<StatusResponse>, throwable: Throwable) {
                throwable.printStackTrace()
            }

            // On success, the profile is fetched again so bindProfile updates the disable button
            // label. Failures are only logged, and the UI stays as it was.
            override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    loadProfile(user!!)
                    AppHelper.showCloseDialog(this@ProfileEditActivity, getString(R.string.done), R.drawable.dialog_success)
                }
            }
        })
    }

    /**
     * Each line of ostan_city.txt is read as tab-separated fields with the province first. The
     * second field of every line starting with `ostan` is collected, so the line "P\tC" with ostan
     * "P" adds "C". On an IO error, whatever was collected so far is returned.
     */
    fun loadCitiesForOstan(ostan: String) : ArrayList<String> {
        val cities = ArrayList<String>()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(resources.assets.open("ostan_city.txt")))
            var line = reader.readLine()
            while (line != null){
                if (line.startsWith(ostan)) {
                    val part = line
                    val splitPart = part.split("\t".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val city = splitPart[1]
                    cities.add(city)
                }
                line = reader.readLine()
            }
        } catch (e: IOException) {
        } finally {
            // The reader is closed in finally on both the normal and the error path. A failure
            // while closing is ignored because the result is already built.
            try {
                reader?.close()
            } catch (e2: IOException) {
                //ignore
            }

        }
        return cities
    }

    /**
     * Reads cities.txt one entry per line. The list feeds spinnerOstan, so a line's position in
     * the file is its spinner index, which bindProfile relies on when it matches names to
     * selectedIndex.
     */
    fun loadCities(): ArrayList<String> {
        val cities = ArrayList<String>()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(resources.assets.open("cities.txt")))
            var line = reader.readLine()
            while (line != null){
                cities.add(line)
                line = reader.readLine()
            }
        } catch (e: IOException) {
        } finally {
            try {
                reader?.close()
            } catch (e2: IOException) {
                //ignore
            }
        }
        return cities
    }

    /**
     * Returns the first field of the first line in ostan_city.txt that ends with `city`: the line
     * "P\tC" with city "C" gives "P". It returns "" when no line matches or the asset cannot be
     * read.
     */
    fun findOstanForCity(city: String) : String {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(resources.assets.open("ostan_city.txt")))
            var line: String
            do {
                // Reaching the end of the file leaves the whole method with "" from inside the
                // loop, so the split below only runs on a matching line.
                line = reader.readLine() ?: return ""
            } while (!line.endsWith(city))
            val splitLine = line.split("\t".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            return splitLine[0]
        } catch (e: IOException) {
            return ""
        } finally {
            try {
                reader?.close()
            } catch (e2: IOException) {
                //ignore
            }
        }
    }

    /**
     * Fetches the full profile by id and binds the copy returned by the server. It does not
     * replace the `user` field. Retrofit on Android delivers callbacks on the main thread, so
     * binding here is allowed, and failures are only logged.
     */
    fun loadProfile(user: Users.User) {
        ApiClient.getService(this).profileUserView(user.id).enqueue(object : Callback<ProfileResponse> {
            override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(call: Call<ProfileResponse>,
                        response: Response<ProfileResponse>) {
                if (response.isSuccessful &&
                    response.body() != null) {
                    val input = response.body()?.user
                    bindProfile(input!!)
                }
            }

        })
    }

    /**
     * Fills every editable view from `user`. The disable label follows the same order that
     * btnDisable checks: inactive users get the activate label, then restricted users get the
     * unblock label, and all others get the temporary-block label.
     */
    fun bindProfile(user: Users.User) {
        val status = if (!user.isActive) "فعال کردن"
            else if (user.isRestrict) "آنبلاک" else "بلاک موقت"
        binding.btnDisable.text = status
        SessionStore.getProfile(this).isAdmin
        binding.txtCredit.text = "${AppHelper.formatNumber(user.credit)} ${getString(R.string.coin)}"
        // The credit amount is shown only to admins, and txtCredit, which edits it, also returns
        // early for non-admins.
        binding.txtCredit.visibility = if (SessionStore.getProfile(this).isAdmin) View.VISIBLE else View.GONE
        binding.editName.setText(user.name)
        binding.chkPrivate.isChecked = user.isPrivate
        binding.chkCall.isChecked = user.isCallAvailable
        binding.chkGhost.isChecked = user.isGhostMode
        // Gender is accepted both as the English value that btnSave sends and as the Persian
        // wording, so either stored form checks the matching radio button.
        binding.radioMale.isChecked = user.gender == "male" || user.gender == "آقا"
        binding.radioFemale.isChecked = user.gender == "female" || user.gender == "خانم"
        binding.radioMale.isEnabled = true
        binding.radioFemale.isEnabled = true
        binding.editAge.setText(user.age.toInt().toString())
        (this.user ?: SessionStore.getProfile(this)).isVerified
        // The badge is based on `this.user` when another profile is open, and otherwise on the
        // argument. Either a verified or a golden-star account shows it, and the golden star also
        // swaps the icon.
        binding.imgVerified.visibility =
            if (this.user != null) {
                if (this.user!!.isVerified || this.user!!.isGoldenStar) View.VISIBLE else View.GONE
            } else if (user.isVerified || user.isGoldenStar)
                View.VISIBLE
            else View.GONE
        if (user.isGoldenStar)
            binding.imgVerified.setImageResource(R.drawable.golden)
        binding.editAbout.setText(user.about)
        // The delete-avatar button appears only when another user's profile is open and that user
        // has a default avatar.
        binding.btnDeleteAvatar.visibility =
            if (user.getAvatar(Users.AvatarSize.Default) != null && this.user != null) View.VISIBLE else View.GONE
        AppHelper.loadAvatar(binding.imgAvatar, user, null)
        // This download-only request just warms Glide's cache with the full avatar; the empty
        // target ignores the file. It is skipped once the activity is finishing.
        if (!isFinishing)
            Glide.with(this).downloadOnly().load(getString(R.string.server) +
                user.getAvatar(Users.AvatarSize.Default)).into(object : CustomTarget<File>() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        // With no stored city, the spinners keep their current selection.
        val cityData = user.city ?: return
        // Splits on tab or comma and drops trailing empty fields. The saved form "\tP\tC" gives
        // ["", "P", "C"], while an empty string gives an empty array, so the index lookups below
        // throw and are swallowed.
        val splitData = cityData.split("\t|,".toRegex()).dropLastWhile { it.isEmpty() }
        var arr = splitData.toTypedArray()
        if (arr.isNotEmpty() && arr[0].isEmpty()) arr[0] = "تهران"
        // Find Selected Ostan/City
        try {
            // The field count picks the format. One field, "C", becomes [province of C, "C"], and
            // the country spinner is set to the user's country; the province and city spinners
            // show only when that is country index 0. Two fields, such as "P,C", select country 0.
            // Three fields, such as ["", "P", "C"], select country 0 and shift left to ["P", "C",
            // "C"].
            if (arr.size == 1) {
                // Set ostan automatically
                val cityName = arr[0]
                arr = arrayOf(findOstanForCity(cityName), cityName)

                for (i in 0 until binding.spinnerCountry.getItems<Any>().size) {
                    if (binding.spinnerCountry.getItems<Any>()[i] == user.country) {
                        binding.spinnerCountry.selectedIndex = i
                        binding.ostancityTitle.visibility = if (i == 0) View.VISIBLE else View.GONE
                        binding.spinnerOstan.visibility = if (i == 0) View.VISIBLE else View.GONE
                        binding.spinnerCity.visibility = if (i == 0) View.VISIBLE else View.GONE
                        break
                    }
                }
            } else if (arr.size == 2) {
                binding.spinnerCountry.selectedIndex = 0
            } else if (arr.size == 3) {
                binding.spinnerCountry.selectedIndex = 0
                arr[0] = arr[1]
                arr[1] = arr[2]
            }
        } catch (e: Exception) {
        }
        // Selects the province whose name equals arr[0], then loads its cities. When arr[1] is
        // among them, spinnerCity gets that list and the city is selected. The method returns
        // after the first province match, whether or not the city was found.
        try {
            val ostans = loadCities()
            for (i in ostans.indices) {
                if (arr[0] == ostans[i]) {
                    binding.spinnerOstan.selectedIndex = i
                    val cities = loadCitiesForOstan(ostans[i])
                    for (j in cities.indices) {
                        if (arr[1] == cities[j]) {
                            ostanItems.clear()
                            ostanItems.addAll(cities)
                            binding.spinnerCity.setItems(ostanItems)
                            binding.spinnerCity.selectedIndex = j
                            return
                        }
                    }
                    return
                }
            }
        } catch (e1: Exception) {
        }
    }

    /**
     * Shared by chkGhost and editAbout when a non-VIP user reaches a VIP-only feature. The button
     * handlers are AdminActionCallback and CallbackAdapter2.
     */
    fun showVipDialog() {
        AppHelper.showDialogWithButtons(this, getString(R.string.subscribe), getString(R.string.ok),
            null, getString(R.string.specialVIP), "این قابلیت فقط برای کاربران VIP مجاز است،" +
                    " اشتراک بگیرید و از کلی امکانات جذاب در برنامه لذت ببرید." + "\uFE0F",
            AdminActionCallback(this, 4), CallbackAdapter2(this, 6), null, 0, null)
    }

    /**
     * Locale.ENGLISH keeps the day count in ASCII digits whatever the device locale is. Through
     * trimIndent, the padded string becomes "\n\n" followed by the message, so it sits two lines
     * below the fixed warning. A setting of 0 or less adds nothing.
     */
    @OnClick(R.id.btnDelete)
    fun btnDelete() {
        var waitTime : String = ""
        val days = myApplication.getSettingInt("wait_for_delete_account")
        if (days > 0) {
            val message = String.format(Locale.ENGLISH,
                getString(R.string.wait_for_delete_message), days)
            waitTime = ("\n     \n     \n     " + message + "\n     ").trimIndent()
        }
        val msg = "حسابت حذف میشه، مطمئنی؟\n\n" +
        "اگه حذفش کنی دیگه اصلا نمیتونی حسابو برگردونی و هر اطلاعاتی که با این حساب باشه کامل حذف میشه!$waitTime"
        // Besides the message, the dialog gets an extra confirmation line, and the positive button
        // is painted red after the dialog is built.
        AppHelper.showDialogWithButtons(this, getString(R.string.delete_it), getString(R.string.cancel),
            null, getString(R.string.delete_account), msg,
            DialogCancel(this, 5), null, null,
            R.drawable.dialog_error, "تایید میکنم که میدانم با حذف اکانت همه چیز مثل سکه ها،" +
                    " اشتراک ها و چت ها حذف خواهد شد.").positiveButton
            .setBackgroundResource(R.drawable.btn_natural_red_selector)
    }

    /**
     * Only asks for confirmation. The deletion itself is handled by ButtonListener.
     */
    @OnClick(R.id.btnDeleteAvatar)
    fun btnDeleteAvatar() {
        val msg = "عکست حذف میشه، مطمئنی؟\n\n" +
                "توجه: اگر حسابت تایید هویت شده با حذف یا تغییر عکست نیاز میشه مجدد مراحل تایید هویت رو انجام بدی!"
        AppHelper.showDialogWithButtons(this, "حذف عکس", getString(R.string.cancel),
            null, "حذف عکس", msg,
            ButtonListener(this, 3), null, null,
            R.drawable.dialog_error, null)
    }

    /**
     * Mirrors the label set in bindProfile. An inactive user is activated and the result goes to
     * ProfileEditDoneCallback. A restricted user is unrestricted with no reason. Anyone else is
     * restricted after the admin picks one or more reasons. The button is only visible when `user`
     * is set.
     */
    @OnClick(R.id.btnDisable)
    fun btnDisable() {
        if (!user!!.isActive) {
            ApiClient.getService(this).adminUserActive(user?.id).enqueue(ProfileEditDoneCallback(this))
        } else if (user!!.isRestrict) {
            toggleUserRestriction(null)
        } else {
            val reasons = arrayListOf("اسم پروفایل شما نامناسب بود", "عکس پروفایل شما نامناسب بود",
            "پیام نامناسب در چت\u200cروم ارسال کردید", "پیام نامناسب به پشتیبانی ارسال کردید",
                "پیام غیرضروری به پشتیبانی ارسال کردید")
            AppHelper.showListDialog(this, reasons, "بلاک موقت",
            object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, which: com.afollestad.materialdialogs.DialogAction) {
                    val selectedIndices = dialog.selectedIndices
                    // An empty selection leaves the dialog open and sends nothing. Each chosen
                    // reason is followed by a newline, so picking items 0 and 2 sends
                    // "reason0\nreason2\n".
                    if (selectedIndices != null && selectedIndices.isEmpty()) {
                        return
                    }
                    val selectedItem = StringBuilder()
                    for (item in dialog.selectedIndices!!) {
                        selectedItem.append(reasons[item])
                        selectedItem.append("\n")
                    }
                    dialog.dismiss()
                    toggleUserRestriction(selectedItem.toString())
                }
            })
        }
    }

    /**
     * A long press activates an inactive user, or a null one. Otherwise it deactivates the user
     * with the reasons picked, using the same day rule as toggleUserRestriction and the flag set
     * to true. Unlike the short press, the dialog is dismissed only after the server reports
     * success.
     */
    @OnLongClick(R.id.btnDisable)
    fun btnDisableLong() {
        if (user == null || user!!.isActive != true) {
            ApiClient.getService(this).adminUserActive(user?.id).enqueue(ProfileEditDoneCallback(this))
            return
        }
        val reasons = arrayListOf("اسم پروفایل شما نامناسب بود", "عکس پروفایل شما نامناسب بود",
            "پیام نامناسب در چت\u200cروم ارسال کردید", "پیام نامناسب به پشتیبانی ارسال کردید",
            "پیام غیرضروری به پشتیبانی ارسال کردید")
        AppHelper.showListDialog(this, reasons, "بلاک دائم",
            object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, which: com.afollestad.materialdialogs.DialogAction) {
                    val selectedIndices = dialog.selectedIndices
                    if (selectedIndices != null && selectedIndices.isEmpty()) {
                        return
                    }
                    val selectedItem = StringBuilder()
                    for (item in dialog.selectedIndices!!) {
                        selectedItem.append(reasons[item])
                        selectedItem.append("\n")
                    }
                    val blockTime = myApplication.getSettingInt("block_user_day")
                    ApiClient.getService(this@ProfileEditActivity).adminDeactiveUser(user?.id, "d",
                        (if (blockTime == 0) 3 else blockTime), true, selectedItem.toString())
                        .enqueue(object : Callback<StatusResponse> {
                            override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                                t.printStackTrace()
                            }

                            override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                            if (response.isSuccessful && response.body() != null) {
                                dialog.dismiss()
                                loadProfile(user!!)
                            }
                        }
                    })
                }
            })
    }

    /**
     * Opens the location screen. Nothing comes back to this activity from it.
     */
    @OnClick(R.id.btnLocation)
    fun btnLocation() {
        startActivity(Intent(this, LocationActivity::class.java))
    }

    /**
     * Runs the checks in order, and the first failure sets an error and returns before any
     * request. Admins skip the bad-word and name-length checks but not the age check. Empty ages
     * and ages under 13 fail, so "12" is rejected and "13" passes.
     */
    @OnClick(R.id.btnSave)
    fun btnSave() {
        binding.editAbout.error = null
        binding.editName.error = null
        if (BadWordFilter.check(binding.editName.text.toString()) &&
            !SessionStore.getProfile(this).isAdmin) {
            try {
                val text = SessionStore.getProfile(this).id
                val text2 = ("\n                    {\"text\":\"" + text + "\n                    " +
                        binding.editName.text + "\"}\n                    ").trimIndent()
            } catch (e: Exception) {
            }
            binding.editName.error = getString(R.string.not_allow_bad_words)
            return
        }
        var name = binding.editName.text.toString()
        // Trimming only feeds the length check. The request sends the untrimmed text, so "  ab "
        // fails here with length 2.
        name = name.trim { it <= ' ' }
        if (name.length < 3 && !SessionStore.getProfile(this).isAdmin) {
            binding.editName.error = getString(R.string.name_is_too_short)
            return
        }
        if (binding.editAge.text.toString().isEmpty() || binding.editAge.text.toString()
                .toInt() < 13
        ) {
            binding.editAge.error = getString(R.string.age_is_under_13)
            return
        }
        if (BadWordFilter.check(binding.editAbout.text.toString()) &&
            !SessionStore.getProfile(this).isAdmin
        ) {
            try {
                val text = SessionStore.getProfile(this).id
                val text2 = ("\n                    {\"text\":\"" + text + "\n                    " +
                        binding.editAbout.text + "\"}\n                    ").trimIndent()
            } catch (ignored: Exception) {
            }
            binding.editAbout.error = "متن وارد شده مجاز نیست"
            return
        }
        // The about text is cleared for every non-VIP profile, including on the admin path, so
        // such saves send it empty.
        if (!SessionStore.getProfile(this).isVIP) binding.editAbout.setText("")
        // An admin editing another user sends only name and about. Otherwise the full profile is
        // sent. The city goes as "\tP\tC" while the province spinner is visible, which bindProfile
        // later splits into three fields, and as "-" otherwise. An empty or non-VIP about becomes
        // a single zero-width non-joiner instead of an empty string.
        val service: Call<StatusResponse>? =
            if (SessionStore.getProfile(this).isAdmin && user != null) { // admin settings
                ApiClient.getService(this).adminProfileNameSet(
                    user?.id, binding.editName.text.toString(),
                    binding.editAbout.text.toString()
                )
            } else { // user settings
                ApiClient.getService(this).profileSet(
                    binding.editName.text.toString(),
                    if (binding.radioMale.isChecked) "male" else "female",
                    binding.editAge.text.toString(),
                    if (binding.spinnerOstan.visibility == View.VISIBLE) "\t" + binding.spinnerOstan.text + "\t" +
                            binding.spinnerCity.text
                    else "-",
                    binding.spinnerCountry.text.toString(), null,
                    null, if (binding.editAbout.text.toString().isEmpty() ||
                        !SessionStore.getProfile(this).isVIP
                    ) "\u200c" else binding.editAbout.text.toString(), binding.chkPrivate.isChecked,
                    binding.chkCall.isChecked, binding.chkGhost.isChecked
                )
            }
        service!!.enqueue(ProfileSaveCallback(this))
    }

    /**
     * Copies the shown user's id, or one's own id, to the clipboard under the label "userId".
     */
    @OnLongClick(R.id.btnSave)
    fun btnSaveLongCLick() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val id = if (user == null) SessionStore.getProfile(this).id else user!!.id
        val clip = ClipData.newPlainText("userId", id)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "شناسه کاربری کپی شد.", Toast.LENGTH_SHORT).show()
    }

    /**
     * Requires an avatar, either already on the stored profile or picked in this session. It then
     * warns that name, gender and age lock after verification, and AdminChatCallback handles
     * continuing.
     */
    @OnClick(R.id.btnVerify)
    fun btnVerify() {
        if (SessionStore.getProfile(this).getAvatar(Users.AvatarSize.Default) == null && avatarFile == null) {
            val msg = "اول عکستو بذار روی پروفایلت!\n" +
                    "بعدش که عکس گذاشتی میتونی برای تایید هویت اقدام کنی."
            AppHelper.showDialogWithIcon(this, "متوجه شدم",
                "راهنمای برنامه", msg, null, R.drawable.dialog_warning)
            return
        }
        val msg = "بعد از تایید هویت و وریفای شدن حسابت (اسم، جنسیت، سن) قفل میشن و دیگه نمیتونی تغییر بدی!" +
                "\nقبل تایید هویت حتما این سه مورد رو با دقت بررسی کن\u2764\uFE0F"
        AppHelper.showSimpleDialog(this, "ادامه", "بی\u200cخیال", "با دقت بخون", msg,
            AdminChatCallback(this, 6), R.drawable.dialog_info)
    }

    /**
     * A CheckBox toggles before its click handler runs, so isChecked is already the new state.
     * Turning it on as a non-VIP is undone at once.
     */
    @OnClick(R.id.chkGhost)
    fun chkGhost() {
        if (binding.chkGhost.isChecked && !SessionStore.getProfile(this).isVIP) {
            binding.chkGhost.isChecked = false
            showVipDialog()
        }
    }

    /**
     * On finger lift by a user who is neither VIP nor admin, the touch is consumed so the field
     * never starts editing. The keyboard is hidden, focus moves to the name field, and the "click"
     * tag is left for onResume to check.
     */
    @OnTouch(R.id.editAbout)
    fun editAbout(view: View?, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_UP &&
            !SessionStore.getProfile(this).isVIP &&
            !SessionStore.getProfile(this).isAdmin) {
            binding.editAbout.tag = "click"
            binding.editAbout.clearFocus()
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE)
            as InputMethodManager
            inputManager.hideSoftInputFromWindow(binding.editAbout.windowToken, 0)
            binding.editName.requestFocus()
            showVipDialog()
            return true
        }
        return false
    }

    /**
     * The dialog's buttons go to AvatarSourceListener. Its second text view is right-aligned for
     * the Persian list, and the dialog is made cancelable so tapping outside closes it.
     */
    @OnClick(R.id.imgAvatar)
    fun imgAvatar() {
        val msg = "اگه عکس واقعیمو بذارم چی میشه؟\n\n" +
                "✅ بقیه زودتر پیاماتو پاسخ میدن\n" +
                "✅ حسابت دیگه فیک نمیزنه و بهتره\n" +
                "✅ حسابت بازدید بیشتری دریافت میکنه\n" +
                "✅ باعث میشه بقیه خودشون بهت پیام بدن"
        avatarDialog = AppHelper.showDialogWithIcon(this, "انتخاب عکس", "",
            msg, AvatarSourceListener(this, 4), 0)
        val tv = avatarDialog?.dialog?.findViewById<TextView>(R.id.tv2)
        tv?.gravity = Gravity.RIGHT
        avatarDialog?.dialog?.setCancelable(true)
    }

    @OnClick(R.id.imgWizard)
    fun imgWizard() {
        // Gives the wizard this activity as its owner before showing it.
        val dialog = WizardDialog(this)
        dialog.owner = this
        dialog.show()
    }

    /**
     * Only a successful UCrop result is handled. The output URI is resolved to a file path. An
     * admin editing another user only keeps the file, with no upload here. An admin on their own
     * profile keeps it, shows the badge and uploads it. Everyone else uploads it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val uri = data!!.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
            val path = FileUtils.getPath(this, uri)
            val file = File(path!!)
            if (SessionStore.getProfile(this).isAdmin && user != null) { // admin settings
                avatarFile = file
            } else if (SessionStore.getProfile(this).isAdmin) {
                avatarFile = file
                binding.imgVerified.visibility =
                    View.VISIBLE
                val onUploaded = AvatarUploadCallback(this, file)
                // The upload runs in GlobalScope on the IO dispatcher, so it is not cancelled when
                // this activity is destroyed. The result goes to AvatarUploadCallback.
                GlobalScope.launch(Dispatchers.IO) {
                    uploadAvatar(file, onUploaded)
                }
            } else {
                val onUploaded = AvatarUploadCallback(this, file)
                GlobalScope.launch(Dispatchers.IO) {
                    uploadAvatar(file, onUploaded)
                }
            }
        }
    }

    /**
     * Applies only to one's own profile. The screen closes without asking only when no avatar was
     * picked, the age field is non-empty and equals the stored age, and name, gender and city all
     * match. The stored "\tP\tC" loses its leading tab and so matches the built "P\tC". Any
     * difference shows the save-or-discard dialog instead.
     */
    override fun onBackPressed() {
        val userInput = SessionStore.getProfile(this)
        val gender = if (binding.radioMale.isChecked) "male" else "female"
        val city: String = if (binding.spinnerOstan.visibility == View.VISIBLE)
            binding.spinnerOstan.text.toString() + "\t" + binding.spinnerCity.text.toString() else "-"

        if (user == null) {
            if (avatarFile == null && binding.editAge.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                val age = userInput.age
                if (age != null && age.toInt() == Integer.parseInt(binding.editAge.text.toString())
                    && binding.editName.text.toString().isNotEmpty()
                    && userInput.name == binding.editName.text.toString()
                    && userInput.gender == gender && userInput.city?.removePrefix("\t") == city) {
                    super.onBackPressed()
                    return
                }
            }
            // The two buttons are handled by ActionHandler and SplashMultiListener, and one of
            // them can leave through superBackPressed.
            AppHelper.showDialogWithButtons(
                this, "ذخیره کن", "بی\u200cخیالش", null,
                "با دقت بخون", "مواردی که اضافه یا اصلاح شده هنوز ذخیره نکردی!\n" +
                        "اطلاعاتو ذخیره کنم؟", ActionHandler(this, 4),
                SplashMultiListener(this, 2), null, R.drawable.dialog_info, null
            )
            return
        }
        super.onBackPressed()
    }

    /**
     * The binding is inflated before ButterKnife.bind because the bound handlers read views
     * through `binding`. The spinners get their items before bindProfile or loadProfile runs,
     * because binding selects indices in them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ButterKnife.bind(this)
        // The current default handler is kept before the crash reporter replaces it, so onDestroy
        // can put it back.
        previousCrashHandler = Thread.getDefaultUncaughtExceptionHandler()
        crashHandler = CrashReporter(this)
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(SwitchClickListener(this, 1))
        val extras = intent.extras
        if (extras != null)
            user = extras.getSerializable("Profile") as Users.User?

        // The disable button is only shown for another user's profile
        binding.btnDisable.visibility = if (user == null) View.GONE else View.VISIBLE

        // Load countries
        val countries = ArrayList<String>()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(resources.assets.open("country.txt")))
            var line = reader.readLine()
            while (line != null) {
                countries.add(line)
                line = reader.readLine()
            }
        } catch (e: IOException) {
        } finally {
            try {
                reader?.close()
            } catch (e2: IOException) {
                //ignore
            }
        }
        binding.spinnerCountry.setItems(countries)
        // The country cannot be changed here, but bindProfile still selects it from code.
        binding.spinnerCountry.isEnabled = false
        binding.spinnerCountry.setOnItemSelectedListener(SplashMultiListener(this, 9))

        // Load cities
        val cities = loadCities()
        binding.spinnerOstan.setItems(cities)
        binding.spinnerCity.setItems(ostanItems)
        // Province changes are handled by OstanSelectedListener, which receives this activity and
        // so can reach ostanItems.
        binding.spinnerOstan.setOnItemSelectedListener(OstanSelectedListener(this))

        // Check for user status to show data
        if (user == null)
            bindProfile(SessionStore.getProfile(this))
        else
            loadProfile(user!!)

        /*
        * Setup Name Filter for Iran Setting
        * */
        if (AppHelper.isIranTimeZone()) {
            // In the Iran time zone, names are limited to 30 characters for admins and 10 for
            // everyone else. In other time zones no length filter is set here.
            val filterArray: Array<out InputFilter>
            // Create an array of filters with the desired character limit
            filterArray = if (SessionStore.getProfile(this).isAdmin)
                arrayOf(InputFilter.LengthFilter(30))
            else
                arrayOf(InputFilter.LengthFilter(10))

            // Set the filters to the EditText
            binding.editName.filters = filterArray
        }
    }

    override fun onDestroy() {
        // The old handler is restored only if the crash reporter is still the default, so a
        // handler installed later by other code is not overwritten.
        if (Thread.getDefaultUncaughtExceptionHandler() === crashHandler)
            Thread.setDefaultUncaughtExceptionHandler(previousCrashHandler)
        crashHandler = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // If the about field was blocked by the VIP touch check and the profile is now VIP or
        // admin when the screen returns, the field is enabled again.
        if (binding.editAbout.tag != null) {
            if (binding.editAbout.tag == "click" &&
                (SessionStore.getProfile(this).isVIP || SessionStore.getProfile(this).isAdmin))
                binding.editAbout.isEnabled = true
        }
    }

    /**
     * Admin only, matching the credit visibility set in bindProfile. The dialog is prefilled with
     * the shown user's credit, or one's own, and CreditDialogClickListener applies the entered
     * value on accept.
     */
    @OnClick(R.id.txtCredit)
    fun txtCredit() {
        if (!SessionStore.getProfile(this).isAdmin) return
        val coreView = layoutInflater.inflate(R.layout.view_input_user_credit, null)
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle("ویرایش اعتبار کاربر")
        alertDialog.setView(coreView)
        val editCredit = coreView.findViewById<EditText>(R.id.editCredit)
        editCredit.setText((user ?: SessionStore.getProfile(this)).credit.toString())
        val dialogClickListener = CreditDialogClickListener(editCredit, this)
        alertDialog.setPositiveButton(R.string.accept, dialogClickListener)
        alertDialog.create().show()
    }
}
