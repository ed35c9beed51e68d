/*
 * Flashes a chat row: its background fades from the blue_200 color to transparent over one second.
 */
package chat;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.std.ichat.app.R;

public final class HighlightRunnable implements Runnable {
    public final ChatActivity activity;
    public final RecyclerView.ViewHolder viewHolder;

    public HighlightRunnable(ChatActivity activity, RecyclerView.ViewHolder viewHolder) {
        this.activity = activity;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        // ArgbEvaluator blends the two ints channel by channel as colors. The end value 0 is fully
        // transparent, so after the fade the row has no background color of its own.
        ObjectAnimator animator = ObjectAnimator.ofObject(this.viewHolder.itemView, "backgroundColor", new ArgbEvaluator(), Integer.valueOf(this.activity.getResources().getColor(R.color.blue_200)), Integer.valueOf(0));
        animator.setDuration(1000L);
        animator.start();
    }
}
