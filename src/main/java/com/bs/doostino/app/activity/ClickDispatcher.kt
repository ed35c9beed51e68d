/*
 * Serves one click-listener class to several screens. kind picks the branch, and target is cast to
 * the type that branch expects, so a mismatched kind and target throws ClassCastException.
 */
package com.bs.doostino.app.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.faq.FAQActivity
import com.bs.doostino.app.activity.main.MainActivity
import app.profile3.UserProfilePopup

class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as LivenessActivity).finish()
            1 -> (target as FAQActivity).onBackPressed()
            2 -> (target as MainActivity).run {
                // Opens the app's review page in the Myket store
                val uri = "myket://comment?id=" + packageName
                // If no app can handle the URI, the exception is caught and a toast is shown
                // instead.
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data = Uri.parse(uri)
                try {
                    startActivityForResult(intent, 201)
                } catch (e: ActivityNotFoundException) {
                    AppHelper.showToast(this, "اپلیکیشن مایکت بر روی گوشی شما نصب نیست")
                }
            }
            3 -> (target as UserProfilePopup).binding.galleryRecyclerView.apply {
                // Advances the gallery by one page and stops at the last page; an adapter must be
                // set. With 5 items, page 3 moves to 4 and page 4 stays.
                if (currentItem < adapter?.itemCount!!.minus(1)) {
                    setCurrentItem(currentItem + 1)
                }
            }
            else -> (target as com.elconfidencial.bubbleshowcase.BubbleShowCase).dismiss()
        }
    }
}
