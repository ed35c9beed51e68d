/*
 * Shows the signed-in user's profile and lets them change the avatar, stories and gallery
 * pictures. onCreate builds the story row, the three-column gallery grid and the likers row, shows
 * the cached session user, and requests the own stories and the likers. onResume requests the
 * profile again each time the screen returns. Picking a picture goes through pickTarget:
 * openStoryEditor or the avatar menu set it before asking for a permission. The picked or camera
 * image is copied to the cache, then onImagePicked sends it to the story sheet or to
 * uploadPicture. A successful upload requests the profile again.
 */
package com.bs.doostino.app.activity.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemAdapter
import app.api.ApiClient
import app.callbacks2.ProfileActionCallback
import app.imageload.ImageLoader
import app.imageload.ProgressRequestBody
import app.profile.listeners.GalleryItemDeleteCallback
import app.profile.listeners.GalleryPermissionListener
import app.profile.listeners.ProfileLikersCallback
import app.profile.listeners.ProfileLoadCallback
import app.profile.listeners.StoryHolderFactory
import app.profile.listeners.StoryItemBinder
import app.profile.listeners.StoryUploadListener
import app.profile.listeners.TextColorChangeListener
import app.profile.listeners.UploadProgressListener
import app.recycler.EmptyViewHolder
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.ZoomImageActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.model.ProfileUploadResponse
import com.bs.doostino.app.model.StoryResponse
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import com.github.florent37.runtimepermission.RuntimePermission
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R
import databinding.ActivityProfileBinding
import dialog.LoadingDialog
import listeners.ActionHandler
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * The user's own profile page: avatar (camera, gallery or delete), name, credit, the likers
 * preview, the stories row (add, view, delete) and the picture gallery (add, zoom, delete).
 */
class ProfileActivity : AppCompatActivity() {

    /**
     * Assigned at the start of onCreate; any access before that throws because the property is
     * lateinit.
     */
    lateinit var binding: ActivityProfileBinding

    /** The shown user; the session user until GET profile/get answers. */
    var user: Users.User? = null

    /**
     * Both adapters must exist before bindUser first runs in onCreate; bindUser writes straight
     * into galleryAdapter.
     */
    lateinit var galleryAdapter: ItemAdapter<Users.User.Gallery, EmptyViewHolder>
    lateinit var storyAdapter: ItemAdapter<StoryResponse.Story, EmptyViewHolder>

    /** Where the camera writes its photo (request 9005). */
    var cameraImageUri: Uri? = null

    /** The upload dialog while a story goes up. */
    var loadingDialog: LoadingDialog? = null

    /** The avatar showcase is checked once per screen. */
    var showcaseChecked = false

    /** What a picked picture is for: "story", "gallery" or "avatar". */
    private var pickTarget = "gallery"

    /** The system picker; its picture goes where pickTarget says. */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) result.data?.data?.let { onImagePicked(it) }
        }

    /**
     * The order matters: the adapters are built before bindUser and loadStories can fill them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.profile)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        storyAdapter = ItemAdapter(StoryHolderFactory, StoryItemBinder(this))
        binding.storyRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.storyRecyclerView.adapter = storyAdapter

        // Every gallery tile is inflated from the same layout whatever its view type.
        // bindGalleryItem alone decides whether a tile shows the add icon or a picture.
        galleryAdapter = ItemAdapter(
            { parent: ViewGroup, _: Int ->
                EmptyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_profile_gallery, parent, false))
            },
            { holder: EmptyViewHolder, position: Int, gallery: Users.User.Gallery -> bindGalleryItem(holder, position, gallery) }
        )
        // Three columns: five pictures plus the add tile fill two rows of three.
        binding.galleryRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.galleryRecyclerView.adapter = galleryAdapter

        binding.likerRecyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        binding.avatar.setOnClickListener { showAvatarMenu() }
        binding.btnEdit.setOnClickListener { startActivity(Intent(this, ProfileEditActivity::class.java)) }
        binding.txtCredit.setOnClickListener { startActivity(Intent(this, ShopActivity::class.java)) }

        // The cached user fills the page at once. onResume, which follows onCreate, then asks the
        // server for the current profile.
        user = SessionStore.getUser(this)
        bindUser()
        loadStories()
        ApiClient.getService(this).profileGetLiker(1).enqueue(ProfileLikersCallback(this))
    }

    /**
     * This also runs on the first start, so the profile is requested when the screen opens as well
     * as on every return.
     */
    override fun onResume() {
        super.onResume()
        // Edits made on ProfileEditActivity come back with the reloaded profile.
        ApiClient.getService(this).profile().enqueue(ProfileLoadCallback(this))
    }

    /** Shows the whole user: the header and the gallery. */
    fun bindUser() {
        // Nothing is drawn when no user is cached.
        val current = user ?: return
        updateProfileView()
        // The copy keeps the add tile out of user.gallery. A null gallery gives an empty list,
        // which leaves only the add tile.
        val pictures: MutableList<Users.User.Gallery> = ArrayList(current.gallery ?: emptyList())
        // An empty slot (no _id) is the "add a picture" tile while there is room.
        if (pictures.size < myApplication.getSettingInt("gallery_max_count")) {
            // If gallery_max_count were 6, five pictures would gain a sixth tile for adding, while
            // six pictures would show no add tile.
            pictures.add(Users.User.Gallery())
        }
        galleryAdapter.setItems(pictures)
    }

    /** Shows the header: avatar, name, age and city, badge and credit. */
    fun updateProfileView() {
        // Without a user the header keeps whatever it showed before.
        val current = user ?: return
        binding.txtName.text = current.name
        // The age is cut to a whole number, so 27.0 shows as "27". A null age gives an empty
        // string, and the line then starts with a space before the year word.
        val age = current.age?.toInt()?.toString() ?: ""
        binding.txtInfo.text = age + " " + getString(R.string.year) + "، " + AppHelper.chooseDisplayName(null, current.city ?: "")
        // A null isVerified counts as not verified.
        binding.imgVerified.visibility = if (current.isVerified == true) View.VISIBLE else View.GONE
        binding.txtCredit.text = getString(R.string.coin) + ": " + current.credit
        AppHelper.loadAvatar(binding.avatar, current, ProfileActionCallback(this, 0))
    }

    /** GET story: the own stories, then an add tile while there is room. */
    fun loadStories() {
        // Adding a story is expected to call this again; each call replaces the whole row.
        ApiClient.getService(this).StoryMySelf().enqueue(object : Callback<StoryResponse> {
            override fun onResponse(call: Call<StoryResponse>, response: Response<StoryResponse>) {
                // A null body, as on an error response, leaves the row as it was.
                val body = response.body() ?: return
                val stories: MutableList<StoryResponse.Story> = ArrayList(body.stories ?: emptyList())
                // Same rule as the gallery: a trailing empty Story, as the add tile, is appended
                // only below story_max_count.
                if (stories.size < myApplication.getSettingInt("story_max_count")) {
                    stories.add(StoryResponse.Story())
                }
                storyAdapter.setItems(stories)
            }

            // A network failure is only logged; the row is not cleared.
            override fun onFailure(call: Call<StoryResponse>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }

    /**
     * Picks a picture for target ("story", "gallery" or "avatar") from the system picker, once
     * the storage permission is granted.
     */
    fun openStoryEditor(target: String) {
        // Set first because the permission answer and the picker result arrive later, and
        // onImagePicked reads pickTarget then.
        pickTarget = target
        // From Android 13 (API 33) reading images needs READ_MEDIA_IMAGES; older systems use
        // READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
        RuntimePermission.askPermission(this, permission).ask(GalleryPermissionListener(this))
    }

    /**
     * The menu index follows the items array: 0 is the camera, 1 the gallery picker, and any other
     * index the delete confirmation.
     */
    private fun showAvatarMenu() {
        val items = arrayOf(
            getString(R.string.camera),
            getString(R.string.gallery),
            getString(R.string.delete_avatar)
        )
        AlertDialog.Builder(this)
            .setTitle(R.string.showcase_profile_avatar)
            .setItems(items) { _, which ->
                when (which) {
                    0 -> {
                        // Set before the camera starts. The photo returns through onActivityResult
                        // and onImagePicked, which uploads it as the avatar only while pickTarget
                        // is "avatar".
                        pickTarget = "avatar"
                        RuntimePermission.askPermission(this, Manifest.permission.CAMERA)
                            .ask(CameraPermissionListener(this))
                    }
                    1 -> openStoryEditor("avatar")
                    else -> AppHelper.showDialogWithButtons(
                        this, getString(R.string.delete_it), getString(R.string.cancel), null,
                        getString(R.string.pay_attention), getString(R.string.delete_avatar),
                        ActionHandler(this, 3), null, null, R.drawable.dialog_warning, null
                    )
                }
            }
            .show()
    }

    /**
     * Only the camera's request 9005 is handled here; picker results arrive through launcher
     * instead. With no cameraImageUri the result is ignored.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9005 && resultCode == Activity.RESULT_OK) {
            cameraImageUri?.let { onImagePicked(it) }
        }
    }

    private fun onImagePicked(uri: Uri) {
        // The timestamp gives each pick its own file name in the cache directory.
        val file = File(cacheDir, "pick_" + System.currentTimeMillis() + ".jpg")
        try {
            // Both streams are closed by use. A null input stream returns without uploading
            // anything, and so does any exception while copying.
            contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // Any value other than "story" and "avatar", including the default "gallery", goes up as a
        // gallery picture.
        when (pickTarget) {
            "story" -> showStorySheet(file)
            "avatar" -> uploadPicture(file, false)
            else -> uploadPicture(file, true)
        }
    }

    /** The story sheet: the picture with its caption, the caption colour and Send. */
    private fun showStorySheet(file: File) {
        val sheet = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.view_bottomsheet_story, null)
        sheet.setContentView(view)
        ImageLoader.loadImage(file, view.findViewById<ImageView>(R.id.imgImage), null)
        val caption = view.findViewById<EditText>(R.id.editCaption)
        val preview = view.findViewById<TextView>(R.id.txtCaption)
        // Only afterTextChanged acts: it copies the caption into the preview after every edit.
        caption.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                preview.text = s
            }
        })
        val colorGroup = view.findViewById<RadioGroup>(R.id.radioGroup)
        colorGroup.setOnCheckedChangeListener(TextColorChangeListener(preview, this))
        // Nothing is sent before Send. The listener receives the file, the caption field, the
        // colour group and the sheet.
        view.findViewById<View>(R.id.btnSend)
            .setOnClickListener(StoryUploadListener(colorGroup, this, file, caption, sheet))
        sheet.show()
    }

    /** POST profile/upload/gallery (a gallery picture) or profile/upload (the avatar). */
    private fun uploadPicture(file: File, toGallery: Boolean) {
        // Kept in a field so that both the success and the failure callbacks can dismiss it.
        loadingDialog = AppHelper.showChatToast(
            this, getString(R.string.sending), getString(R.string.please_wait), null, null,
            R.drawable.dialog_upload
        )
        // The upload has a single part named "file", declared as image/jpeg. ProgressRequestBody
        // reports the upload's progress to UploadProgressListener.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, ProgressRequestBody(file, "image/jpeg", UploadProgressListener(this)))
            .build()
        val service = ApiClient.getService(this)
        val call = if (toGallery) service.profileUploadGallery(body) else service.profileUpload(body)
        call.enqueue(object : Callback<ProfileUploadResponse> {
            override fun onResponse(call: Call<ProfileUploadResponse>, response: Response<ProfileUploadResponse>) {
                loadingDialog?.dismiss()
                // The response body is not read. On any 2xx the whole profile is fetched again, so
                // the header and the gallery come from the server.
                if (response.isSuccessful) {
                    ApiClient.getService(this@ProfileActivity).profile()
                        .enqueue(ProfileLoadCallback(this@ProfileActivity))
                } else {
                    AppHelper.showCloseDialog(this@ProfileActivity, getString(R.string.error), R.drawable.dialog_error)
                }
            }

            // On a network failure the dialog is closed, the error is logged and the error dialog
            // is shown, the same as for an error status.
            override fun onFailure(call: Call<ProfileUploadResponse>, t: Throwable) {
                loadingDialog?.dismiss()
                t.printStackTrace()
                AppHelper.showCloseDialog(this@ProfileActivity, getString(R.string.error), R.drawable.dialog_error)
            }
        })
    }

    /** A gallery tile: the add tile, or the picture with its delete icon. */
    private fun bindGalleryItem(holder: EmptyViewHolder, position: Int, gallery: Users.User.Gallery) {
        val image = holder.itemView.findViewById<ImageView>(R.id.imgImage)
        val delete = holder.itemView.findViewById<View>(R.id.imgDelete)
        // A null _id marks the empty add tile appended by bindUser.
        if (gallery._id == null) {
            image.setImageResource(R.drawable.baseline_add_sormai_24dp)
            // Each branch sets the scale type and the delete icon's visibility because recycled
            // tiles keep the previous item's settings.
            image.scaleType = ImageView.ScaleType.CENTER_INSIDE
            delete.visibility = View.GONE
            image.setOnClickListener { openStoryEditor("gallery") }
            return
        }
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        // The tile uses picture256 when it is present and falls back to picture. For a path
        // "a/b.jpg" the URL is the server string, then "/a/b.jpg".
        val url = getString(R.string.server) + "/" + (gallery.picture256 ?: gallery.picture)
        ImageLoader.loadAvatar(url, image, AppHelper.dpToPx(this, 8))
        delete.visibility = View.VISIBLE
        // The zoom screen always gets the full picture, not the thumbnail.
        image.setOnClickListener {
            val intent = Intent(this, ZoomImageActivity::class.java)
            intent.putExtra("Image", getString(R.string.server) + "/" + gallery.picture)
            startActivity(intent)
        }
        delete.setOnClickListener {
            // The position is read at tap time because earlier deletions can shift items. It is -1
            // once the holder is no longer bound, and then the tap is ignored.
            val index = holder.bindingAdapterPosition
            if (index < 0) return@setOnClickListener
            ApiClient.getService(this).profileDeleteGallery(gallery._id)
                .enqueue(GalleryItemDeleteCallback(this, index))
        }
    }
}
