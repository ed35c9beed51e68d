/*
 * Closes the given bottom sheet dialog whenever the view it is attached to is clicked.
 */
package com.bs.doostino.app.activity.chat

import android.view.View

class DismissSheetOnClickListener(private val sheet: com.google.android.material.bottomsheet.BottomSheetDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        sheet.dismiss()
    }
}
