/*
 * Dialog action that opens the shop screen and then finishes the chat activity, so going back from
 * the shop does not return to this chat.
 */
package chat;

import android.content.Intent;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.shop.ShopActivity;
import dialog.LoadingDialog;
import dialogaction.DialogAction;

public final class ShopRedirectAction implements DialogAction {
    public final ChatActivity activity;

    public ShopRedirectAction(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(LoadingDialog loadingDialog) {
        ChatActivity activity = this.activity;
        activity.startActivity(new Intent(activity, ShopActivity.class));
        this.activity.finish();
    }
}
