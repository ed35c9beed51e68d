/*
 * Cancels the given Retrofit call when the bound view is clicked.
 */
package com.bs.doostino.app.activity.chat

import android.view.View
import retrofit2.Call

class CancelCallOnClickListener(private val call: Call<*>) :
    View.OnClickListener {
    override fun onClick(v: View) {
        call.cancel()
    }

}
