/*
 * Shows blocked users in a RecyclerView, one row per BlockUser in the list given at construction.
 * Binding fills each row's name, registration date and avatar, with a fallback for entries that
 * have no user record. Row taps and avatar taps act only when autoPopulateEnabled is set. That
 * listener is cast to BlockActionHandler, whose activity either opens an unblock dialog or
 * requests a profile.
 */
package com.bs.doostino.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.activity.BlockActivity;
import com.bs.doostino.app.activity.BlockActionHandler;
import com.bs.doostino.app.activity.ProfileRequestCallback;
import com.bs.doostino.app.activity.UnblockClickListener;
import com.bs.doostino.app.model.BlockUser;
import com.github.mmin18.widget.RealtimeBlurView;
import com.std.ichat.app.R;

import api.ApiClient;

import app.imageload.ImageLoader;

import db.DateUtils;

import java.util.ArrayList;
import java.util.List;

public final class BlockListAdapter
        extends RecyclerView.Adapter<BlockListAdapter.ViewHolder> {
    /**
     * Set from outside after construction; while it is null, both tap handlers do nothing.
     */
    public BlockActionListener autoPopulateEnabled;
    public final Context parent;
    /**
     * Stored by reference from the constructor, so changes to the caller's list show up on the
     * next count or bind.
     */
    public final List<BlockUser> autoPopulate;

    public interface BlockActionListener {
    }

    @Override
    public final long b(int position) {
        return (long) position;
    }

    @Override
    public final int a() {
        return this.autoPopulate == null ? 0 : this.autoPopulate.size();
    }

    @Override
    public final ViewHolder j(RecyclerView parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView, not the inflater, adds the row.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_list_row, parent, false));
    }

    @Override
    public final void h(int position, RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        List<BlockUser> users = this.autoPopulate;
        BlockUser.User user = users.get(position).getUser();
        Context context = this.parent;
        // With no user record, a fixed label replaces the name and the avatar is cleared.
        if (user == null) {
            viewHolder.txtName.setText("حذف شده");
            viewHolder.txtStatus.setText(DateUtils.formatDate(context, users.get(position).getRegDate()));
            viewHolder.txtOnline.setVisibility(View.GONE);
            viewHolder.imgAvatar.setImageDrawable(null);
        } else {
            viewHolder.txtName.setText(user.getName());
            viewHolder.txtStatus.setText(DateUtils.formatDate(context, users.get(position).getRegDate()));
            viewHolder.txtOnline.setVisibility(View.GONE);
            // With no picture, the avatar falls back to a gender icon: "male" gives ic_male and
            // any other value gives ic_female. Both paths size the image to 50 dp converted to
            // pixels.
            if (user.getPicture() == null) {
                Integer resId = user.getGender().equals("male") ? R.drawable.ic_male : R.drawable.ic_female;
                ImageLoader.loadAvatar(resId, viewHolder.imgAvatar, AppHelper.dpToPx(viewHolder.imgAvatar.getContext(), 50));
            } else {
                // The picture value is appended to the server string resource to form what the
                // loader fetches.
                String resId = context.getResources().getString(R.string.server) + user.getPicture();
                ImageLoader.loadAvatar(resId, viewHolder.imgAvatar, AppHelper.dpToPx(viewHolder.imgAvatar.getContext(), 50));
            }
        }
        // The blur overlay is hidden on every row, with or without a user record.
        viewHolder.blurview.setVisibility(View.GONE);
    }

    public BlockListAdapter(BlockActivity parent, ArrayList autoPopulate) {
        this.parent = parent;
        this.autoPopulate = autoPopulate;
        parent.getLayoutInflater();
    }

    public class ViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        @BindView(R.id.imgAvatar)
        ImageView imgAvatar;
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.txtStatus)
        TextView txtStatus;
        @BindView(R.id.txtOnline)
        TextView txtOnline;
        @BindView(R.id.blurview)
        RealtimeBlurView blurview;

        @OnClick(R.id.imgAvatar)
        public void imgAvatar() {
            BlockUser.User user = autoPopulate.get(m()).getUser();
            try {
                // Only entries with both a user and a picture send a profile request for that
                // user's id, and ProfileRequestCallback handles it with the handler's activity.
                // Any exception on this path, such as a failed cast, is dropped.
                if ((autoPopulateEnabled != null) && (user != null) && (user.getPicture() != null)) {
                    BlockActionListener listener = autoPopulateEnabled;
                    String id = user.get_id();
                    BlockActivity context = ((BlockActionHandler) listener).activity;
                    ApiClient.getService(context).profileUser(id).enqueue(new ProfileRequestCallback(context));
                }
            } catch (Exception ignored) {
            }
        }

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            BlockUser user = autoPopulate.get(m());
            // Entries without a user record get no dialog. Otherwise the dialog text joins the
            // user's name, a space and the do_unblock string, and UnblockClickListener receives
            // the entry and this index.
            if ((autoPopulateEnabled != null) && (user.getUser() != null)) {
                BlockListAdapter.BlockActionListener listener = autoPopulateEnabled;
                int position = m();
                BlockActionHandler context = (BlockActionHandler) listener;
                AppHelper.showDialogWithButtons(context.activity, context.activity.getString(R.string.unblock_user), context.activity.getString(R.string.cancel), null,
                        context.activity.getString(R.string.unblock_user), user.getUser().getName() + " " + context.activity.getString(R.string.do_unblock),
                        new UnblockClickListener(context, user, position), null, null, R.drawable.dialog_warning, null);
            }
        }
    }
}
