/*
 * Handles the confirm action of a gift-coin dialog in chat. Users with no default avatar are sent
 * to edit their profile or the chat is closed. Otherwise a stored last-time and a server minute
 * setting decide between two paths. One path sends a signed GiftAds request whose result goes to
 * GiftCallback. The other shows a cooldown warning that leads to the activity's cooldown handler.
 */
package com.bs.doostino.app.activity.chat;

import android.content.Intent;

import app.api.ApiClient;
import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.activity.profile.ProfileEditActivity;
import com.bs.doostino.app.model.Users;
import com.bs.doostino.app.myApplication;
import com.std.ichat.app.R;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Locale;

import dialog.LoadingDialog;
import dialogaction.DialogAction;
import secrets.Salt;

public final class GiftDialogAction implements DialogAction {
    public final ChatActivity chatActivity;
    public final String chatId;

    public GiftDialogAction(ChatActivity chatActivity, String chatId) {
        this.chatActivity = chatActivity;
        this.chatId = chatId;
    }

    @Override // listeners.DialogAction
    public final void onClick(LoadingDialog loadingDialog) {
        ChatActivity chatActivity = this.chatActivity;
        // A missing default avatar blocks the gift; either dialog button finishes the chat, and
        // the method returns early.
        if (SessionStore.getCurrentUser(chatActivity).getAvatar(Users.AvatarSize.Default) == null) {
            AppHelper.showDialogWithButtons(this.chatActivity, this.chatActivity.getString(R.string.goto_profile), null, null, this.chatActivity.getString(R.string.free_coin), this.chatActivity.getString(R.string.must_have_avatar), new DialogAction() {
                @Override // listeners.DialogAction
                public final void onClick(LoadingDialog loadingDialog2) {
                    GiftDialogAction.this.chatActivity.startActivity(new Intent(GiftDialogAction.this.chatActivity, ProfileEditActivity.class));
                    GiftDialogAction.this.chatActivity.finish();
                }
            }, new DialogAction() {
                @Override // listeners.DialogAction
                public final void onClick(LoadingDialog loadingDialog2) {
                    GiftDialogAction.this.chatActivity.finish();
                }
            }, null, R.drawable.dialog_info, null);
            return;
        }
        // A stored value of 0 is treated as no earlier interstitial, so the request goes ahead.
        long e = SessionStore.getLong("chatLastInterstitialTime");
        String str = myApplication.connectionId;
        long settingInt = myApplication.Connection.getSettingInt("interstitialAd_time_min");
        // The setting is in minutes, converted at 60000 ms each; with a setting of 5, the request
        // is allowed once 300000 ms have passed since the stored time.
        if (e == 0 || Calendar.getInstance().getTimeInMillis() - e >= 60000L * settingInt) {
            // The id is made unique per request by appending the current millis to "chatgift".
            String giftId = "chatgift" + Calendar.getInstance().getTimeInMillis();
            String signature;
            try {
                // signs the gift request id with the app's salt
                signature = AppHelper.md5(giftId + new String(Salt.VALUE, "UTF-8"));
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
                // Java guarantees UTF-8 support, so this branch only satisfies the checked
                // exception; it would send a null signature.
                signature = null;
            }
            // Sends the request asynchronously; GiftCallback handles the reply with the activity.
            ApiClient.getService(chatActivity).GiftAds(giftId, signature).enqueue(new GiftCallback(chatActivity));
        } else {
            ChatActivity chatActivity3 = this.chatActivity;
            // Shows a warning with the minute setting formatted into the message; closing it hands
            // the chat id to the activity's cooldown handler.
            AppHelper.showDialogWithIcon(chatActivity3, chatActivity3.getString(R.string.close), this.chatActivity.getString(R.string.gift_coin), String.format(Locale.ENGLISH, this.chatActivity.getString(R.string.gift_coin_last_minute), Long.valueOf(settingInt)), new DialogAction() {
                @Override // listeners.DialogAction
                public final void onClick(LoadingDialog loadingDialog2) {
                    ChatActivity.handleGiftCooldown(GiftDialogAction.this.chatActivity, GiftDialogAction.this.chatId);
                }
            }, R.drawable.dialog_warning);
        }
    }
}
