/*
 * Shows chat rooms in a RecyclerView and keeps the list current. onCreateView binds the views,
 * then onViewCreated wires the adapter and the swipe, scroll and touch handlers, registers with
 * EventBus and fetches the list. loadChatList sends the list request, and it is called by the bus
 * subscribers and by the avatar upload callback. An incoming chat message updates its room in
 * place, or reloads from page 1 when the room is not listed. A group avatar is changed by picking
 * an image, cropping it with UCrop and uploading it as multipart form data for selectedRoom.
 */
package app.chat.ui

import admin.avatars.ChatRoomDeleteClickListener
import android.app.Activity
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.api.ApiCalls
import com.bs.doostino.app.event.BlockEvent
import com.bs.doostino.app.event.ChatMessageEvent
import com.bs.doostino.app.event.ChatRoomRefresh
import com.bs.doostino.app.event.RemoveHistoryEvent
import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.Member
import com.bs.doostino.app.model.ProfileUploadResponse
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R
import com.yalantis.ucrop.UCrop
import databinding.FragmentChatListBinding
import app.adapter.ItemAdapter
import com.bs.doostino.app.activity.chat.DismissSheetOnClickListener
import app.bottomsheet.ScrollListener
import app.api.ApiClient
import okhttp3.MultipartBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.zyyoona7.popup.EasyPopup
import retrofit2.Call
import threading.MainThread
import util.FileUtils
import app.imageload.ItemTouchSwipeHelper
import app.imageload.ProgressRequestBody
import java.io.File
import java.util.ArrayList
import java.util.Calendar

class ChatListFragment : BaseFragment() {
    lateinit var binding: FragmentChatListBinding
    lateinit var mainAdapter: ItemAdapter<Any, RecyclerView.ViewHolder>
    /**
     * Page number sent with each ChatList request; ChatMessageEvent resets it to 1 when a message
     * arrives for a room not in the list.
     */
    var page = 1
    /**
     * Set from the stored session user in onViewCreated, and stays false when no user is stored.
     */
    var isAdmin = false
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is created. -1 is Activity.RESULT_OK, so a cancelled pick is ignored.
     */
    val imagePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
        if (result != null && result.resultCode == -1) {
            // checkNotNull throws IllegalStateException if an OK result carries no Intent, while a
            // null Uri inside it is skipped.
            val source = checkNotNull(result.data).data
            if (source != null) {
                // The crop output goes to a new cache file named by the current time in
                // milliseconds, so each crop writes its own file.
                val uri = Uri.fromFile(File(requireContext().cacheDir,
                    Calendar.getInstance().timeInMillis.toString() + ".jpg"))
                val ucrop = UCrop.of(source, uri)
                // Square crop, at most 800x800
                ucrop.withAspectRatio(1f, 1f)
                ucrop.withMaxResultSize(800, 800)
                // Starting the crop with the fragment sends the cropped result to
                // onActivityResult, not to this launcher.
                ucrop.start(requireContext(), this)
            }
        }
    }
    /**
     * The group popup from showGroupMenu is kept here so click listeners can dismiss it before
     * opening a dialog; it is null until a menu is first shown.
     */
    var popupMenu: EasyPopup? = null
    var currentUser: Users.User? = null
    var uploadInProgress = false

    /**
     * Room whose avatar is being changed. It must be set before the crop result arrives, or
     * onActivityResult throws.
     */
    var selectedRoom: ChatRoom? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unregistered in onDestroyView.
        EventBus.getDefault().register(this)
        SessionStore.getCurrentUser(requireActivity())?.let { isAdmin = it.isAdmin() }
        ItemAdapter<Any, RecyclerView.ViewHolder>(ChatListHolderFactory, ChatListBinder(this), viewTypeOf = StringItemFilter.instance).also {
            mainAdapter = it
            binding.recyclerView.adapter = it
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setOnTouchListener(StoryTouchListener(this@ChatListFragment, 0))
            addOnScrollListener(ScrollListener(RetryAction(this@ChatListFragment)))
        }
        // Swipes on a row go through RoomItemClickHandler, which opens the delete sheet for that
        // row's position.
        ItemTouchHelper(ItemTouchSwipeHelper(requireContext(), RoomItemClickHandler(this))).attachToRecyclerView(binding.recyclerView)
        val api: ApiCalls = ApiClient.getService(requireActivity())
        // The support chat user's id comes from app settings, and its profile request runs
        // alongside the first list request.
        val supportUserId = myApplication.getSettingString("support_chat_user_id")
        api.profileUser(supportUserId).enqueue(ProfileCallback(this))
        loadChatList()
        binding.lottieLike.setOnClickListener(OpenActivityClickListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflatedView = layoutInflater.inflate(R.layout.fragment_chat_list, null, false)
        // Id of the first required child that is missing from the layout
        var missingId = R.id.lottieLike
        // Each required child is checked in turn, and missingId is advanced before each lookup so
        // that the exception names the first absent view.
        val likeLottie = ViewBindings.findChildViewById<View>(inflatedView, R.id.lottieLike) as LottieAnimationView?
        if (likeLottie != null) {
            missingId = R.id.mainListContainer
            if ((ViewBindings.findChildViewById<View>(inflatedView, R.id.mainListContainer) as RelativeLayout?) != null) {
                missingId = R.id.mainprogressBar
                val progressBar = ViewBindings.findChildViewById<View>(inflatedView, R.id.mainprogressBar) as LottieAnimationView?
                if (progressBar != null) {
                    missingId = R.id.recyclerView
                    val recyclerView = ViewBindings.findChildViewById<View>(inflatedView, R.id.recyclerView) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.snackContainer
                        if ((ViewBindings.findChildViewById<View>(inflatedView, R.id.snackContainer) as CoordinatorLayout?) != null) {
                            // Only the lottie view, the progress bar and the recycler view go into
                            // the binding; the two containers are only checked for presence.
                            // binding is set here because onViewCreated reads it.
                            binding = FragmentChatListBinding(inflatedView as ConstraintLayout, likeLottie, progressBar, recyclerView)
                            return inflateBaseLayout(binding)
                        }
                    }
                }
            }
        }
        val resourceName = inflatedView.resources.getResourceName(missingId)
        // Reached only when a lookup fails; getResourceName turns the id into its resource name
        // for the message.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so a rebuilt view does not register the
        // fragment twice, which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this)
    }

    /**
     * With no thread mode, EventBus calls this on the posting thread, so the reload is posted to
     * the main thread.
     */
    @Subscribe
    fun BlockEvent(blockEvent: BlockEvent) {
        MainThread.post { loadChatList() }
    }

    /**
     * Delivered on the posting thread like BlockEvent, so the reload is moved to the main thread.
     */
    @Subscribe
    fun RemoveHistoryEvent(history: RemoveHistoryEvent) {
        MainThread.post { loadChatList() }
    }

    /**
     * Delivered on the main thread, so the adapter list is read and changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ChatMessageEvent(message: ChatMessageEvent) {
        val messageObject = message
        // Messages for chats in hiddenChatIds are dropped: no sound, no unread count and no
        // reload.
        if (hiddenChatIds.contains(messageObject.data.chatId)) {
            return
        }
        var adapter: Ringtone? = null
        // The notification sound is loaded only when the notif_sound preference is on, which is
        // its default; otherwise adapter stays null and nothing plays.
        if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("notif_sound", true)) {
            adapter = RingtoneManager.getRingtone(
                requireContext(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            )
        }
        var item: Any? = null

        // Linear scan for the first ChatRoom with the message's chat id; items of other types are
        // skipped.
        for (element in mainAdapter.items) {
            if (element is ChatRoom && element._id == messageObject.data.chatId) {
                item = element
                break
            }
        }

        when (item) {
            null -> {
                // The room is not listed yet, so loading restarts from the first page to bring it
                // in.
                page = 1
                MainThread.post { loadChatList() }
            }
            is ChatRoom -> {
                // a room with no last message yet (new, or its history cleared) gets one
                if (item.message == null) item.message = ChatHistory()
                item.message.message = messageObject.data.message
                if (item.type == "private") {
                    // Only private rooms count unread messages here; for example, 2 becomes 3.
                    item.socketUnreadCount = item.socketUnreadCount + 1
                }
                // The sound plays for every room type except group.
                if (item.type != "group" && adapter != null) {
                    adapter.play()
                }
                // Redraws only that row, found by its current index in the adapter list.
                MainThread.post(ItemRefreshRunnable(this, mainAdapter.items.indexOf(item)))
            }
        }
    }

    @Subscribe
    fun ChatRoomRefresh(refresh: ChatRoomRefresh) {
        MainThread.post { loadChatList() }
    }

    /**
     * Chat ids whose incoming messages ChatMessageEvent ignores.
     */
    val hiddenChatIds = ArrayList<String>()

    fun loadChatList() {
        // A reload posted after the fragment is detached is dropped, because requireContext below
        // throws without a host.
        if (isDetached) return
        // nor once it has left its screen (a refresh posted just before the screen was rebuilt)
        if (!isAdded) return
        // Requests the current page; ChatListCallback handles the reply.
        ApiClient.getService(requireContext()).ChatList(page).enqueue(ChatListCallback(this))
    }

    /**
     * Reached from row swipes and from the room menu listeners; position is the row index and is
     * passed on to the delete and dismiss listeners.
     */
    fun showDeleteDialog(room: ChatRoom, position: Int) {
        val sheet = BottomSheetDialog(requireContext())
        val view = layoutInflater.inflate(R.layout.dialog_delete_chatroom, null)
        // The title names the first member, so members must not be empty.
        view.findViewById<TextView>(R.id.txtTitle).text =
            getString(R.string.chatroom_with) + " " + room.members[0].name + " " + getString(R.string.delete_q)
        view.findViewById<Button>(R.id.btnCancel).setOnClickListener(DismissSheetOnClickListener(sheet))
        view.findViewById<Button>(R.id.btnOk).setOnClickListener(ChatRoomDeleteClickListener(this, sheet, room, position, 1))
        sheet.setContentView(view)
        sheet.setOnDismissListener(MainAdapterDismissListener(this, position))
        // The sheet's container is looked up after setContentView, and checkNotNull throws if it
        // is absent.
        checkNotNull(sheet.findViewById<View?>(R.id.design_bottom_sheet)).setBackgroundResource(R.drawable.bottom_sheet_white_corner)
        sheet.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cropped image returned by UCrop
        if (resultCode == Activity.RESULT_OK && requestCode == 69) {
            // The crop output URI is read from the result extra; a null data Intent makes
            // checkNotNull throw.
            val uri = checkNotNull(data).getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
            val file = File(FileUtils.getPath(requireContext(), uri))
            val progressDialog = AppHelper.showChatToast(
                requireContext(),
                "در حال ذخیره تغییرات",
                getString(R.string.please_wait),
                null,
                null,
                R.drawable.dialog_upload
            )
            // Upload progress is reported to the dialog through DownloadProgressListener.
            val body = ProgressRequestBody(file, "image/jpeg", DownloadProgressListener(progressDialog))
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            builder.addFormDataPart("image", file.name, body)
            // chatId tells the server which group to update; checkNotNull throws if no room was
            // selected.
            builder.addFormDataPart("chatId", checkNotNull(selectedRoom)._id)

            val call: Call<ProfileUploadResponse> = ApiClient.getService(requireContext()).adminGroupAvatarUpload(builder.build())
            // AvatarUploadCallback closes the dialog, and it reloads the list when the upload
            // succeeds.
            call.enqueue(AvatarUploadCallback(progressDialog, this))
        }
    }

    companion object {
        @JvmStatic
        fun openChat(fragment: ChatListFragment, room: ChatRoom, view: View) {
            room.get_id()
            val intent = Intent(fragment.requireContext(), ChatActivity::class.java)
            val avatar = view.findViewById<ImageView>(R.id.imgAvatar)
            val name = view.findViewById<TextView>(R.id.txtName)
            // The started activity must use the same transition names, "avatar" and "name", for
            // these row views to animate into it.
            val sharedElements = arrayOf(
                androidx.core.util.Pair<View, String>(avatar, "avatar"),
                androidx.core.util.Pair<View, String>(name, "name")
            )
            // Transition options are built and passed to startActivity
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.requireActivity(), *sharedElements)
            // Private rooms also pass a Users.User built from the first member; group rooms pass
            // only the room.
            if (room.type == "private") {
                val member = room.members[0] as Member
                val user = Users.User()
                user.setId(member.get_id())
                user.setName(member.getName())
                user.setAvatar(member.getPicture())
                user.setGender(member.getGender())
                // Only the blocked status flag is copied onto the user.
                user.setBlocked(member.getBlocked().isStatus())
                user.setOnline(member.getOnline())
                intent.putExtra("Profile", user)
            }
            intent.putExtra("Chat", room)
            // options.toBundle() carries the shared-element transition to the started activity.
            fragment.startActivity(intent, options.toBundle())
        }

        @JvmStatic
        fun showGroupMenu(fragment: ChatListFragment, room: ChatRoom, view: View) {
            val popup = EasyPopup.create()
            popup.setContentView(fragment.requireContext(), R.layout.view_chatroom_group_popup_menu)
            popup.setFocusAndOutsideEnable(true)
            // apply() builds the popup from the content view and flags set above, so it has to
            // come before the view lookups and showing.
            popup.apply()
            // Stored before the listeners are attached, so their clicks can dismiss this popup
            // through the fragment.
            fragment.popupMenu = popup
            popup.findViewById<View>(R.id.itemName)?.setOnClickListener(ActionClickListener(fragment, 0, room))
            fragment.popupMenu?.findViewById<View>(R.id.itemAvatar)?.setOnClickListener(ClickDispatcher(fragment, 0, room))
            fragment.popupMenu?.showAtAnchorView(view, 2, 4)
        }
    }
}
