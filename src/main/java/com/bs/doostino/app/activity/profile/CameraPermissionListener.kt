/*
 * Handles the result of the runtime camera-permission request for ProfileActivity. When the
 * permission is granted, it creates an empty image entry in MediaStore, keeps that Uri on the
 * activity, and starts the camera so the photo is written there. When it is refused, it shows a
 * toast instead.
 */
package com.bs.doostino.app.activity.profile

import android.content.ContentValues
import android.content.Intent
import android.provider.MediaStore
import com.bs.doostino.app.AppHelper
import com.github.florent37.runtimepermission.RuntimePermission
import com.github.florent37.runtimepermission.callbacks.PermissionListener

class CameraPermissionListener(val activity: ProfileActivity) : PermissionListener {
    override fun onAccepted(requestedPermission: RuntimePermission, acceptedPermissions: List<String>) {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, "Bechat new Picture")
        values.put(MediaStore.Images.Media.DESCRIPTION, "Bechat")
        // The Uri is saved on the activity before the capture starts. The camera app writes the
        // photo into this MediaStore row through EXTRA_OUTPUT.
        activity.cameraImageUri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri)
        activity.startActivityForResult(intent, 9005)
    }

    override fun onDenied(requestedPermission: RuntimePermission, deniedPermissions: List<String>, foreverDeniedPermissions: List<String>) {
        AppHelper.showToast(activity, "مجوز دسترسی به دوربین داده نشد!")
    }
}
