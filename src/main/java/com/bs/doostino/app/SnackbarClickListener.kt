package com.bs.doostino.app

import android.content.Context
import android.content.Intent
import android.view.View
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.shop.ShopActivity

/** A tap on a message snackbar: a VIP user goes to the chats, anyone else to the shop. */
class SnackbarClickListener(private val isVip: Boolean, private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        val target = if (isVip) MainActivity::class.java else ShopActivity::class.java
        context.startActivity(Intent(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
