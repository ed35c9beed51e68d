package com.bs.doostino.app.activity.main.viewholder

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.std.ichat.app.R

/** The views of the subscription offer dialog (subscribe_card_dialog): the package carousel and Buy. */
class newSubscribeDialogViewHolder(view: View) {
    val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
    val btnBuy: Button = view.findViewById(R.id.btnBuy)
}
