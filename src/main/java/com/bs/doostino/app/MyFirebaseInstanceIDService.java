/*
 * Turns incoming Firebase push messages into local notifications and stores each new messaging
 * token. onMessageReceived reads the payload's data map, stops if it has no "type" key, and
 * switches on that type to choose the arguments for AppHelper.showMessageNotification. Some types
 * pass the payload's message through, others use fixed text, and chat or profile types also pass
 * user id, username and sometimes chat id or avatar. Three types are gated by boolean settings in
 * the default SharedPreferences, and onNewToken saves the token through SessionStore.
 */
package com.bs.doostino.app;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import com.bs.doostino.app.activity.SplashComponent;

/**
 * Firebase calls onMessageReceived with an incoming message and onNewToken with a new registration
 * token; the two methods share no fields.
 */
public class MyFirebaseInstanceIDService extends FirebaseMessagingService {
   @Override
   public void onMessageReceived(RemoteMessage message) {
      // Read once up front so the three settings-gated cases below can check their flags; each
      // flag defaults to true, so a user who never changed the setting still gets the
      // notification.
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
      // The data map of the payload, without the transport's own keys
      Map<String, String> data = message.getData();
      Log.i("push", data.toString());
      // A payload without a type key is ignored, which also keeps null out of the string switch
      // below, since switching on a null String throws NullPointerException.
      if (data.get("type") == null) {
         return;
      }
      String type = data.get("type");
      // Unrecognised types fall to default and show nothing; the cases differ only in which
      // payload fields and which fixed text reach showMessageNotification.
      switch (type) {
         case "offlineReminder":
            // Only the payload's message text is passed, so a payload lacking that key passes null
            // as the text.
            AppHelper.showMessageNotification(this, null, null, null, data.get("message"), null);
            break;
         case "newFileMessage":
            // The text is built by SplashComponent.concat from the sender's username followed by a
            // fixed suffix.
            AppHelper.showMessageNotification(this, data.get("chatId"), data.get("userId"), data.get("username"),
                  SplashComponent.concat(new StringBuilder(), data.get("username"),
                  " \u0628\u0631\u0627\u06cc \u0634\u0645\u0627 \u0641\u0627\u06cc\u0644 \u0627\u0631\u0633\u0627\u0644 \u06a9\u0631\u062f\u0647 \u0627\u0633\u062a"),
                  null);
            break;
         case "newChatRequest":
            AppHelper.showMessageNotification(this, data.get("chatId"), data.get("userId"), data.get("username"),
                  "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0686\u062a \u0628\u0631\u0627\u062a \u0627\u0648\u0645\u062f\u0647\ud83d\ude43",
                  null);
            break;
         case "info":
            AppHelper.showMessageNotification(this, null, null, null, data.get("message"), null);
            break;
         case "storyUnapproved":
            AppHelper.showMessageNotification(this, null, null, null,
                  "\u0627\u0633\u062a\u0648\u0631\u06cc \u0634\u0645\u0627 \u0645\u0648\u0631\u062f \u062a\u0627\u06cc\u06cc\u062f \u0642\u0631\u0627\u0631 \u0646\u06af\u0631\u0641\u062a!",
                  null);
            break;
         case "profileLike":
            // For example, with like_profile_view_notif stored as false a profileLike push is
            // dropped; unlike message types, no chat id is passed.
            if (preferences.getBoolean("like_profile_view_notif", true)) {
               AppHelper.showMessageNotification(this, null, data.get("userId"), data.get("username"),
                     "\u067e\u0631\u0648\u0641\u0627\u06cc\u0644\u062a \u0644\u0627\u06cc\u06a9 \u0634\u062f\ud83d\ude0d",
                     null);
            }
            break;
         case "profileView":
            if (preferences.getBoolean("show_profile_view_notif", true)) {
               // The avatar field is passed as the last argument only here and in the newMessage
               // case.
               AppHelper.showMessageNotification(this, null, data.get("userId"), data.get("username"),
                     SplashComponent.concat(new StringBuilder(), data.get("username"),
                     " \u0627\u0632 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644\u062a \u0628\u0627\u0632\u062f\u06cc\u062f \u06a9\u0631\u062f."),
                     data.get("avatar"));
            }
            break;
         case "giftCoinReminder":
            AppHelper.showMessageNotification(this, null, null, null,
                  "\u0633\u06a9\u0647 \u0647\u062f\u06cc\u0647 \u062d\u0627\u0636\u0631\u0647\u060c \u0628\u06cc\u0627 \u0648 \u062f\u0631\u06cc\u0627\u0641\u062a\u0634 \u06a9\u0646\ud83d\ude0d",
                  null);
            break;
         // Both types share one branch and pass an empty string, not null, as the username
         // argument.
         case "avatarMessage":
         case "lazyUserMessage":
            AppHelper.showMessageNotification(this, null, null, "", data.get("message"), null);
            break;
         case "adminNotification":
            AppHelper.showMessageNotification(this, null, null, null, data.get("message"), null);
            break;
         case "storyApproved":
            AppHelper.showMessageNotification(this, null, null, null,
                  "\u0627\u0633\u062a\u0648\u0631\u06cc \u0634\u0645\u0627 \u062a\u0627\u06cc\u06cc\u062f \u0648 \u0645\u0646\u062a\u0634\u0631 \u0634\u062f.",
                  null);
            break;
         case "newMessage":
            // Gated like profile views, but under show_newmessage_as_notif; chat id, user id,
            // username and avatar all come from the payload.
            if (preferences.getBoolean("show_newmessage_as_notif", true)) {
               AppHelper.showMessageNotification(this, data.get("chatId"), data.get("userId"), data.get("username"),
                     SplashComponent.concat(new StringBuilder(), data.get("username"),
                     " \u067e\u06cc\u0627\u0645 \u062c\u062f\u06cc\u062f \u0648\u0627\u0633\u062a \u0641\u0631\u0633\u062a\u0627\u062f\u0647\ud83e\udd73"),
                     data.get("avatar"));
            }
            break;
         default:
            break;
      }
   }

   @Override
   public void onNewToken(String token) {
      // Saved under the key firebasetoken on every call, replacing any earlier token, then logged.
      SessionStore.put(this, "firebasetoken", token);
      Log.i("firebase token", token);
   }
}
