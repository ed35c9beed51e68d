/*
 * Handles the result of a runtime permission request made from the chat list. On denial it shows a
 * warning dialog. On grant it opens a system picker for openable images through the fragment's
 * imagePickerLauncher, which receives the chosen content.
 */
package app.chat.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import com.bs.doostino.app.AppHelper
import com.std.ichat.app.R
import com.github.florent37.runtimepermission.RuntimePermission
import com.github.florent37.runtimepermission.callbacks.PermissionListener

class FilePermissionCallback(private val chatFragment: ChatListFragment) :
	PermissionListener {
	override fun onDenied(
		runtimePermission: RuntimePermission,
		denied: MutableList<String>,
		foreverDenied: MutableList<String>
	) {
		AppHelper.showCloseDialog(chatFragment.requireContext(), "دسترسی داده نشد نیست!", R.drawable.dialog_warning)
	}

	override fun onAccepted(
		runtimePermission: RuntimePermission,
		accepted: MutableList<String>
	) {
		val intent = Intent(Intent.ACTION_GET_CONTENT)
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		intent.setType("image/*")
		intent.addCategory(Intent.CATEGORY_OPENABLE)
		try {
			chatFragment.imagePickerLauncher.launch(intent)
		} catch (ex: ActivityNotFoundException) {
			Toast.makeText(chatFragment.requireContext(), "Please install a File Manager.", Toast.LENGTH_SHORT).show()
		}
	}

}
