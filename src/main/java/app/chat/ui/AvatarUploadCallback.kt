/*
 * Ends the avatar upload started in ChatListFragment.onActivityResult, and both paths dismiss the
 * loading dialog first. A reply reloads the chat list only when it is an HTTP success whose body
 * reports operation "success"; other replies end silently, while a network failure shows an error
 * message.
 */
package app.chat.ui

import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.model.ProfileUploadResponse
import com.std.ichat.app.R
import dialog.LoadingDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for avatar upload. Reloads chat list on success.
 */
internal class AvatarUploadCallback(
    private val dialog: LoadingDialog,
    private val fragment: ChatListFragment
) : Callback<ProfileUploadResponse> {

    override fun onResponse(call: Call<ProfileUploadResponse>, response: Response<ProfileUploadResponse>) {
        dialog.dismiss()
        if (!response.isSuccessful) return
        val body = response.body()!!
        if (body.operation != "success") return
        fragment.loadChatList()
    }

    override fun onFailure(call: Call<ProfileUploadResponse>, t: Throwable) {
        dialog.dismiss()
        AppHelper.showIconMessage(
            R.drawable.dialog_error,
            fragment.requireContext(),
            fragment.getString(R.string.close),
            fragment.getString(R.string.file_was_not_uploaded)
        )
    }
}
