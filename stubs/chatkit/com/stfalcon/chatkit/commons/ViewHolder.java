// Stand-in for ChatKit (com.stfalcon.chatkit), which is not served from Maven Central: only the parts the app uses.
package com.stfalcon.chatkit.commons;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Base holder of every row of the message list. */
public abstract class ViewHolder<DATA> extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(DATA data);
}
