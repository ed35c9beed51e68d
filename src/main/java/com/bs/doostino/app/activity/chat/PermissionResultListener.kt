/*
 * Receives the outcome of the media permission request for the chat screen. On denial it offers a
 * dialog leading to app settings, but only when the activity's showPermissionDialog flag is set.
 * On acceptance it records the grant and launches the picker chosen by the activity's
 * pickerSource. For camera it captures into a new media-store entry with request code 9005, and
 * for attach it starts a gallery pick with request code 9004. Any other pickerSource value
 * launches nothing.
 */
package com.bs.doostino.app.activity.chat

import android.content.ContentValues
import android.content.Intent
import android.provider.MediaStore
import com.bs.doostino.app.AppHelper
import com.std.ichat.app.R
import com.github.florent37.runtimepermission.RuntimePermission
import com.github.florent37.runtimepermission.callbacks.PermissionListener

internal class PermissionResultListener(val activity: ChatActivity) :
    PermissionListener {
    override fun onDenied(
        runtimePermissions: RuntimePermission, denied: List<String>,
        permanentlyDenied: List<String>
    ) {
        if (activity.showPermissionDialog) {
            AppHelper.showSimpleDialog(
                activity,
                activity.getString(R.string.setting),
                activity.getString(R.string.now_no),
                activity.getString(R.string.file_permisson), activity
                    .getString(R.string.not_apply_chat_permission),
                OpenAppSettingsListener(this),
                R.drawable.dialog_warning
            )
        }
    }

    override fun onAccepted(
        runtimePermissions: RuntimePermission,
        accepted: List<String>
    ) {
        activity.mediaPermissionGranted = true
        if (activity.pickerSource == "camera") {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.TITLE, "Bechat new Picture")
            values.put(MediaStore.Images.Media.DESCRIPTION, "Bechat")
            // The new entry's URI is kept on the activity before launch, because with EXTRA_OUTPUT
            // the camera writes the full image to that URI rather than returning it in the result.
            activity.pendingCaptureUri = activity.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
            )
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.pendingCaptureUri)
            activity.startActivityForResult(cameraIntent, 9005)
        } else if (activity.pickerSource == "attach") {
            activity.startActivityForResult(
                Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                ), 9004
            )
        }
    }

}
