/*
 * Renders BlockUser entries from a list the activity shares with this adapter, and handles three
 * row actions. Tapping a row offers to unblock the user, except on tab 0. The message button opens
 * a paid message sheet for VIP users and a subscribe dialog for others. The avatar fetches the
 * profile, and ProfileCallback shows it in a popup. Each handler reaches the activity by casting
 * listener to BlockActivityListener, which updateList sets right after creating the adapter.
 */
package com.bs.doostino.app.activity.block;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import db.DateUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.model.BlockUser;
import com.bs.doostino.app.myApplication;
import com.github.mmin18.widget.RealtimeBlurView;
import com.std.ichat.app.R;

import app.imageload.ImageLoader;

import java.util.List;

import listeners.SendMessageClickListener;
import app.main.dialog.ShopNavigator;
import listeners.UnblockAction;

public final class BlockListAdapter extends RecyclerView.Adapter<BlockListAdapter.ViewHolder> {
    /**
     * Serves only to carry the activity. All three row handlers do nothing while it is null.
     */
    public OnItemActionListener listener;
    public List<BlockUser> users;
    public Context context;

    @Override
    public final int getItemCount() {
        // A null list gives zero rows instead of an exception.
        List<BlockUser> list = this.users;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, e.g. row 3 has id 3.
        return (long) position;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        List<BlockUser> users = this.users;
        Context context = this.context;
        BlockUser.User user = users.get(position).getUser();
        // Entries without a user get only a name and a status line. The other row views are
        // hidden or cleared.
        if (user == null) {
            holder1.txtOnline.setVisibility(View.GONE);
            holder1.imgBlock.setVisibility(View.GONE);
            holder1.btnMessage.setVisibility(View.GONE);
            holder1.imgAvatar.setImageDrawable(null);
            holder1.txtName.setText("حذف شده");
            // In both branches the status line is the entry's regDate, formatted by DateUtils.
            holder1.txtStatus.setText(DateUtils.formatDate(context, users.get(position).getRegDate()));
        } else {
            holder1.txtName.setText(user.getName());
            holder1.txtStatus.setText(DateUtils.formatDate(context, users.get(position).getRegDate()));
            holder1.txtOnline.setVisibility(View.GONE);
            // The block icon and the message button show only for entries flagged as blocked.
            // BlockedUsersCallback sets that flag on tab 1, and BlockMeUsersCallback clears it on
            // tab 0. The online label is hidden in both branches.
            holder1.imgBlock.setVisibility(user.isBlocked() ? View.VISIBLE : View.GONE);
            holder1.btnMessage.setVisibility(user.isBlocked() ? View.VISIBLE : View.GONE);
            if (user.getPicture() == null) {
                // Without a picture, a gender drawable is loaded instead, and any gender other
                // than "male" gets the female icon. The avatar is sized to 50dp converted to
                // pixels for the screen density.
                Integer drawable = user.getGender().equals("male") ? R.drawable.ic_male : R.drawable.ic_female;
                ImageLoader.loadAvatar(drawable, holder1.imgAvatar, AppHelper.dpToPx(holder1.imgAvatar.getContext(), 50));
            } else {
                // Picture values are appended to the server string resource, e.g. a picture
                // "a.jpg" becomes that base text followed by "a.jpg".
                String imageUrl = context.getResources().getString(R.string.server) + user.getPicture();
                ImageLoader.loadAvatar(imageUrl, holder1.imgAvatar, AppHelper.dpToPx(holder1.imgAvatar.getContext(), 50));
            }


        }
        ViewHolder viewHolder = holder1;
        // The blur overlay is hidden on every bind, so a recycled row never keeps it.
        viewHolder.blurview.setVisibility(View.GONE);

    }


    @Override
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView adds the row view to its parent
        // itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_user_list_row, parent, false));
    }

    /**
     * Declares no methods. It serves only as the declared type of the adapter's listener field,
     * which BlockActivityListener fills.
     */
    public interface OnItemActionListener {

    }

    /**
     * The whole row is the click target for onClick. The avatar and the message button get their
     * own listeners from the binding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtOnline) TextView txtOnline;
        @BindView(R.id.txtStatus) TextView txtStatus;
        @BindView(R.id.txtName) TextView txtName;
        @BindView(R.id.imgAvatar) ImageView imgAvatar;
        @BindView(R.id.imgBlock) ImageView imgBlock;
        @BindView(R.id.btnMessage) Button btnMessage;
        @BindView(R.id.blurview) RealtimeBlurView blurview;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind looks up BlockListAdapter$ViewHolder_ViewBinding for this holder.
            // It must run before any view field is used.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @OnClick(R.id.btnMessage) public void btnMessage() {
            BlockListAdapter blockListAdapter = BlockListAdapter.this;
            int position = getAdapterPosition();
            // NO_POSITION means the row is being removed or has not been laid out yet, so the
            // click is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            final BlockUser pos = blockListAdapter.users.get(position);
            if (blockListAdapter.listener != null && pos.getUser() != null) {

                BlockActivity activity = ((BlockActivityListener) blockListAdapter.listener).activity;
                // Users without VIP get a dialog whose action goes through a ShopNavigator created
                // with flag 0. The sheet below is built only for VIP users.
                if (!SessionStore.get(activity).isVIP()) {
                    AppHelper.showSimpleDialog(activity, activity.getString(R.string.subscribe), activity.getString(R.string.ok), activity.getString(R.string.specialVIP), "\u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0641\u0642\u0637 \u0628\u0631\u0627\u06cc \u06a9\u0627\u0631\u0628\u0631\u0627\u0646 VIP \u0645\u062c\u0627\u0632 \u0627\u0633\u062a\u060c \u0627\u0634\u062a\u0631\u0627\u06a9 \u0628\u06af\u06cc\u0631\u06cc\u062f \u0648 \u0627\u0632 \u06a9\u0644\u06cc \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u062c\u0630\u0627\u0628 \u062f\u0631 \u0628\u0631\u0646\u0627\u0645\u0647 \u0644\u0630\u062a \u0628\u0628\u0631\u06cc\u062f.\ufe0f", new ShopNavigator(activity, 0), 0);

                } else {
                    String u_id = pos.getUser().get_id();
                    {
                        Context context = activity;
                        // The sheet layout is inflated with no parent and then set as the
                        // BottomSheetDialog content.
                        View alertLayout = LayoutInflater.from(context).inflate(R.layout.dialog_send_message_via_support, null);
                        TextView txtCost = alertLayout.findViewById(R.id.txtCost);
                        Button btnOk = alertLayout.findViewById(R.id.btnOk);
                        EditText editMessage = alertLayout.findViewById(R.id.editMessage);


                        String parent_class = myApplication.connectionId;


                        // The cost line shows the value of the block_msg_cost setting.
                        txtCost.setText("هزینه هر پیام " + myApplication.getSettingString("block_msg_cost") + " سکه است.");

                        com.google.android.material.bottomsheet.BottomSheetDialog send = new com.google.android.material.bottomsheet.BottomSheetDialog(activity);
                        // The send handler receives the target user's id, the message field and
                        // this dialog.
                        btnOk.setOnClickListener(new SendMessageClickListener(activity, u_id, editMessage, send));

                        send.setContentView(alertLayout);
                        // This lookup comes after setContentView, which places the layout inside
                        // the dialog's design_bottom_sheet container.
                        send.findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                        send.show();


                    }
                }

            }

        }

        @OnClick(R.id.imgAvatar) public void imgAvatar() {
            BlockListAdapter blockListAdapter = BlockListAdapter.this;
            int position = getAdapterPosition();
            final BlockUser pos = blockListAdapter.users.get(position);
            BlockUser.User user = pos.getUser();

            try {

                // No request is sent for entries without a user or without a picture.
                if (blockListAdapter.listener == null || user == null || user.getPicture() == null) {
                    return;
                }
                BlockActivity activity = ((BlockActivityListener) blockListAdapter.listener).activity;
                // ProfileCallback handles the response and opens the profile popup.
                ApiClient.getService(activity).profileUser(user.get_id()).enqueue(new ProfileCallback(activity));

            } catch (Exception ee) {
            }

        }

        @Override
        public final void onClick(View v) {
            BlockListAdapter blockListAdapter = BlockListAdapter.this;
            int position = getAdapterPosition();
            final BlockUser pos = blockListAdapter.users.get(position);
            if (blockListAdapter.listener != null && pos.getUser() != null) {
                // The position is captured now and passed to UnblockAction, which runs later, when
                // the dialog button is pressed.
                int itemPosition = getAdapterPosition();
                BlockActivityListener activityListener = (BlockActivityListener) blockListAdapter.listener;
                BlockActivity activity = activityListener.activity;
                // Unblocking is only offered outside the "blocked me" tab.
                if (activity.tabLayout.getSelectedTabPosition() != 0) {
                    Context context = activityListener.activity;
                    // The dialog message joins the user's name, a space, and the do_unblock
                    // string.
                    AppHelper.showDialogWithButtons(context, context.getString(R.string.unblock_user), activity.getString(R.string.cancel), null,
                            activity.getString(R.string.unblock_user),
                            pos.getUser().getName() + " " + activity.getString(R.string.do_unblock),
                            new UnblockAction(activityListener, pos, itemPosition), null, null, R.drawable.dialog_warning, null);
                }
            }

        }
    }
}
