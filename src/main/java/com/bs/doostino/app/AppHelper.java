/*
 * Static helpers for an Android chat client: styled dialogs built on DialogBuilder or
 * MaterialDialog, toasts and message snackbars, avatar loading, asset sound playback, chat message
 * notifications and small string and number formatting. The DialogBuilder helpers share one
 * pattern: a common font and colors are set on a builder, and each button runs its optional
 * callback and then dismisses the dialog. The shared state is the static fields: a cached Picasso,
 * the player used by playSound, and a counter with a saved volume that lets overlapping
 * notification sounds raise the music stream and restore it after the last one ends. Avatar, text
 * and snackbar helpers also read myApplication and SessionStore.
 */
package com.bs.doostino.app;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bs.doostino.app.activity.BaseActivity;
import com.bs.doostino.app.activity.SplashActivity;
import com.bs.doostino.app.activity.chat.CancelCallOnClickListener;
import com.bs.doostino.app.extra.TSnackbar.SnackbarManager;
import com.bs.doostino.app.extra.TSnackbar.TSnackbar;
import com.bs.doostino.app.model.Member;
import com.bs.doostino.app.model.Users;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.github.mmin18.widget.RealtimeBlurView;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.std.ichat.app.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import callbacks.CancelCallAction;
import callbacks.ListDialogPositiveCallback;
import callbacks.MultiChoiceListener;
import callbacks.SnackbarActionListener;
import callbacks.SoundCompletionListener;

import app.imageload.ImageLoader;

import okhttp3.OkHttpClient;

import app.callbacks2.ProfileActionCallback;

import app.api.ApiClient;
import app.ui.util.ThemeUtils;
import dialog.LoadingDialog;
import dialogaction.DialogAction;
import alertbuilder.DialogBuilder;
import androidx.core.content.res.ResourcesCompat;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.Theme;
import snackbaraction.ActionButtonClickListener;
import transform.AvatarTransformation;

/**
 * All members are static, so the fields below are process-wide state shared by every caller.
 */
public final class AppHelper {

    /**
     * Built lazily on the main thread the first time a message notification carries a picture,
     * then reused for later notifications.
     */
    public static Picasso picasso;
    /**
     * Holds the player from the latest playSound call; each call releases the previous one, so at
     * most one such sound plays at a time. Notification sounds use their own players and leave
     * this field alone.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Number of notification sounds currently playing, read and written only under the AppHelper
     * class lock. The music volume is saved when the count rises from 0 and restored when it falls
     * back to 0.
     */
    private static int notifSoundCount;
    /**
     * Music stream volume captured when the count above went from 0 to 1, so overlapping sounds
     * all restore the level from before the first of them.
     */
    private static int notifSavedVolume;

    /**
     * Picks a user label: name, unless it is null or equals the fixed Persian literal below, in
     * which case the formatted city. The city is formatted even when name wins.
     */
    public static String chooseDisplayName(String name, String city) {
        // Splits on a tab or a comma. For "Shiraz,Fars,Iran" there are three parts and only the
        // first two are kept, giving "Shiraz، Fars" with the Persian comma; a city without a
        // separator is returned unchanged.
        String[] arrStr = city.split("\t|,");
        if (arrStr.length != 1) {
            city = arrStr[0] + "، " + arrStr[1];
        }

        if (name != null && !name.equals("ایران"))
            return name;
        else return city;

    }

    /**
     * Returns the MD5 of the UTF-8 bytes of s as 32 lowercase hex digits, or null if the algorithm
     * or the encoding is unavailable.
     */
    public static String md5(String s) {

        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes("UTF-8"));
            byte[] messageDigest = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(Integer.toHexString(0xFF & messageDigest[i] | 0x100).substring(1, 3));
            return hexString.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
        }
        return null;
    }

    /**
     * Builds a single-button dialog. The arguments are placed crosswise: message becomes the
     * dialog title, action_btn_txt the body and title the positive button label. The button runs
     * callback when it is non-null and then dismisses.
     */
    public static LoadingDialog showDialogWithIcon(Context context, String title, String message, String action_btn_txt, DialogAction callback, int resID) {
        Typeface typeface = ResourcesCompat.getFont(context, R.font.iranyekanmobile);

        LoadingDialog dialog;
        DialogBuilder builder = new DialogBuilder(context);
        builder.title = message;
        builder.content = action_btn_txt;
        builder.titleColor = context.getResources().getColor(R.color.GrayDark);
        builder.contentColor = context.getResources().getColor(R.color.GrayDark);
        builder.titleTypeface = typeface;
        builder.contentTypeface = typeface;
        builder.showNeutral = false;
        builder.positiveAction = new DialogAction() {
            @Override
            public void onClick(LoadingDialog dialog) {
                if (callback != null)
                    callback.onClick(dialog);
                dialog.dismiss();
            }
        };
        builder.positiveText = title;
        dialog = builder.build();
        // Zero means no icon, so the builder's icon view is left as built.
        if(resID != 0)
        dialog.iconView.setImageResource(resID);
        // Exceptions from show() are swallowed, so the caller receives the dialog object even when
        // it could not be displayed.
        try {
            dialog.show();
        } catch (Exception ignored) {

        }
        return dialog;
    }
    /**
     * Passes message as the button label and action_btn_txt as the dialog title, with an empty
     * body and no callback, so the button only dismisses.
     */
    public static void showIconMessage(int resID, Context context,String message, String action_btn_txt) {
        showDialogWithIcon(context,message ,action_btn_txt,"",null,resID);
    }
    /**
     * The button label is the close string resource and msg becomes the title; the button only
     * dismisses.
     */
    public static void showCloseDialog(Context c ,String msg,int iconres){
        showDialogWithIcon(c,c.getString(R.string.close),msg,"",null,iconres);
    }
    /**
     * Builds a dialog with up to three buttons, each created only when its text is non-null.
     * action pairs with yesCallBack as the positive button, cancelText with applyCallback as the
     * negative one, and applyText with cancellCallback as the neutral one. Each button runs its
     * callback when non-null and then dismisses; button_color_hex and resId go to the builder as
     * given.
     */
    public static LoadingDialog showDialogWithButtons(Context context, String action, String cancelText, String applyText, String message, String action_btn_txt, DialogAction yesCallBack, DialogAction applyCallback, DialogAction cancellCallback, int resId, String button_color_hex) {
        Typeface typeface = ResourcesCompat.getFont(context, R.font.iranyekanmobile);
        LoadingDialog dialog;
        DialogBuilder builder = new DialogBuilder(context);
        builder.title = message;
        builder.content= action_btn_txt;
        builder.titleColor = context.getResources().getColor(R.color.GrayDark);
        builder.contentColor = context.getResources().getColor(R.color.GrayDark);
        builder.titleTypeface = typeface;
        builder.contentTypeface = typeface;
        // The neutral slot is shown only when applyText exists, so a null applyText hides it
        // rather than leaving an empty button.
        builder.showNeutral = applyText != null;
        builder.buttonColor = button_color_hex;
        if (action != null) {
            builder.positiveAction = new DialogAction() {
                @Override
                public void onClick(LoadingDialog dialog) {
                    if (yesCallBack != null)
                        yesCallBack.onClick(dialog);
                    dialog.dismiss();
                }
            };
            builder.positiveText = action;
        }

        if (cancelText != null) {
            builder.negativeAction = new DialogAction() {
                @Override
                public void onClick(LoadingDialog dialog) {
                    if (applyCallback != null)
                        applyCallback.onClick(dialog);
                    dialog.dismiss();
                }
            };
            builder.negativeText = cancelText;
        }

        if (applyText != null) {
            builder.neutralAction = new DialogAction() {

                @Override
                public void onClick(LoadingDialog dialog) {
                    if (cancellCallback != null)
                        cancellCallback.onClick(dialog);
                    dialog.dismiss();
                }
            };
            builder.neutralText = applyText;
        }
        builder.iconRes = resId;
        dialog = builder.build();
        // As in the other helpers, a failing show() is ignored and the built dialog is still
        // returned.
        try {
            dialog.show();
        } catch (Exception ignored) {

        }
        return dialog;
    }

    /**
     * Two-button dialog with no return value: the positive button runs yesCallBack when non-null
     * and dismisses, and the negative button only dismisses. Both buttons are assigned without
     * checking their texts.
     */
    public static void showSimpleDialog(Context context, String action, String cancelText, String message, String action_btn_txt, DialogAction yesCallBack, int icon) {
        LoadingDialog dialog;

        Typeface typeface = ResourcesCompat.getFont(context, R.font.iranyekanmobile);

        DialogBuilder builder = new DialogBuilder(context);
        builder.title = message;
        builder.content = action_btn_txt;
        builder.titleColor = context.getResources().getColor(R.color.GrayDark);
        builder.contentColor = context.getResources().getColor(R.color.GrayDark);
        builder.titleTypeface = typeface;
        builder.contentTypeface = typeface;
        builder.showNeutral = false;
        builder.positiveAction = new DialogAction() {
            @Override
            public void onClick(LoadingDialog dialog) {
                if (yesCallBack != null)
                    yesCallBack.onClick(dialog);
                dialog.dismiss();
            }
        };
        builder.positiveText = action;
        builder.negativeAction = new DialogAction() {
            @Override
            public void onClick(LoadingDialog dialog) {
                dialog.dismiss();
            }
        };
        builder.negativeText = cancelText;
        builder.iconRes = icon;
        dialog = builder.build();
        try {
            dialog.show();
        } catch (Exception ignored) {

        }
    }

    /**
     * Wraps customView in a light, cancelable MaterialDialog with a start-aligned title. The
     * dialog is built but not shown, so the caller must call show().
     */
    public static MaterialDialog createStyledDialog(Context context, View customView, String title, String positiveText, final String negativeText, final View.OnClickListener cancelListener) {

        MaterialDialog.Builder b = new MaterialDialog.Builder(context);
        b.title(title);
        b.titleGravity(GravityEnum.START);
        b.contentGravity(GravityEnum.END);
        b.customView(customView, false);

        // cancelListener is called with null on cancel, and with dialog.getView() from the callback set
        // on onPositive. Callers must accept both.
        b.cancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelListener != null)
                    cancelListener.onClick(null);
            }
        });

        b.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                if (cancelListener != null)
                    cancelListener.onClick(dialog.getView());
            }
        });
        b.cancelable(true);

        b.negativeText(negativeText);

        b.positiveText(positiveText);

        b.theme(Theme.LIGHT);

        MaterialDialog dialog = b.build();

        // Action buttons are fetched from the built dialog, so the font is applied here, first to
        // the negative button and then, reusing the variable, to the positive one.
        TextView negativeButton = dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE);
        Typeface typeface = ResourcesCompat.getFont(context, R.font.iranyekanmobile);
        negativeButton.setTypeface(typeface);
        negativeButton = dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE);
        negativeButton.setTypeface(typeface);
        return dialog;
    }

    /**
     * Shows a short toast whose view is inflated from the custom toast layout, with msg in its
     * text view. Toast needs a thread with a Looper, normally the main thread.
     */
    public static void showToast(Activity context, String msg) {
        LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(R.layout.view_toast, (ViewGroup) context.findViewById(R.id.toast_layout_root));
        Toast mToast = new Toast(context);
        TextView wordtv = (TextView) view.findViewById(R.id.text);
        wordtv.setText(msg);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(view);
        mToast.show();
    }

    /**
     * Rounds to the nearest whole pixel, so 3 dp at density 1.5 gives 4.5, which rounds to 5.
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // This scales by the logical density. For example, 50 dp at a density of 2 gives
        // 50 × 2 = 100 px.
        int px = Math.round(dp * displayMetrics.density);
        return px;
    }

    /** A spinning placeholder for images still loading; colorRes 0 keeps the default colour. */
    public static Drawable loadingDrawable(Context context, int colorRes) {
        CircularProgressDrawable drawable = new CircularProgressDrawable(context);
        // Stroke width and center radius are given in pixels, so the spinner's size on screen does
        // not scale with density.
        drawable.setStrokeWidth(5f);
        drawable.setCenterRadius(30f);
        if (colorRes != 0) drawable.setColorSchemeColors(context.getResources().getColor(colorRes));
        // The animation starts at once, so the drawable is already spinning when it is attached.
        drawable.start();
        return drawable;
    }

    /**
     * Hides the soft keyboard for whichever view holds focus; with no focused view nothing
     * happens. HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
     */
    public static void hideKeyboard(BaseActivity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView != null) {
            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * True when the device's default time zone ID, lowercased, is one of the listed zones or the
     * custom offset ID "GMT+03:30". "Asia/Tehran" is compared as "asia/tehran" and matches;
     * "Europe/Berlin" gives false.
     */
    public static boolean isIranTimeZone() {
        List validZones = Arrays.asList("asia/tehran", "asia/baghdad", "europe/istanbul", "asia/dubai", "asia/tbilisi", "asia/yerevan");
        String id = TimeZone.getDefault().getID().toLowerCase();
        if (validZones.contains(id) || id.equals("gmt+03:30"))
            return true;
        else
            return false;
    }

    /**
     * Only interfaces that are up have their names read; as soon as the read name contains "tun",
     * "ppp" or "pptp", such as "tun0", the method returns true. A SocketException while listing
     * interfaces yields false.
     */
    public static boolean isVpnActive() {

        boolean isVPNActive = false;
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            String intfName = "";
            for (NetworkInterface intf : interfaces) {
                if (intf.isUp()) {
                    intfName = intf.getName();
                }
                isVPNActive = intfName.contains("tun") || intfName.contains("ppp") || intfName.contains("pptp");
                if (isVPNActive)
                    return true;
            }
        } catch (SocketException e) {
            e.printStackTrace();

        }
        return false;
    }

    /**
     * Shows a non-cancelable multi-choice list of the given strings under a fixed Persian title
     * and a fixed Persian negative label. autoDismiss is off, so pressing a button does not close
     * the dialog by itself.
     */
    public static void showListDialog(Context context, ArrayList<String> mArrayList, String confirmText, MaterialDialog.SingleButtonCallback callback) {

        final Typeface typeface = ResourcesCompat.getFont(context, R.font.iranyekanmobile);

        Integer[] indices = new Integer[]{};

        MaterialDialog.Builder b = new MaterialDialog.Builder(context);
        b.title("علت بلاک");
        b.titleGravity(GravityEnum.START);
        b.contentGravity(GravityEnum.END);

        b.itemsGravity(GravityEnum.END);
        b.autoDismiss(false);
        String[] items = mArrayList.toArray(new String[mArrayList.size()]);
        // items() throws IllegalStateException when a custom view is set.
        b.items(items);
        MultiChoiceListener multiChoiceListener = new MultiChoiceListener();
        // The empty index array means no item starts checked; checked items are tracked by
        // MultiChoiceListener.
        b.itemsCallbackMultiChoice(indices, multiChoiceListener);

        //listener
        b.onPositive(new ListDialogPositiveCallback(callback));
        TypedValue value = new TypedValue();
        Context builderContext = b.getContext();
        // Resolves the holo green resource, following references. If the result is a color int it
        // becomes a state list through ThemeUtils; otherwise the resource is loaded directly as a
        // ColorStateList, which covers colors defined as selector files.
        builderContext.getResources().getValue(
                android.R.color.holo_green_dark,
                value,
                true);
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            b.positiveColor(ThemeUtils.resolveColorStateList(builderContext, value.data));
        } else {
            b.positiveColor(builderContext.getResources().getColorStateList(android.R.color.holo_green_dark));
        }


        b.positiveText(confirmText);

        b.cancelable(false);

        b.negativeText("لغو");

        b.theme(Theme.LIGHT);

        MaterialDialog dialog = b.build();

        dialog.show();
    }

    /**
     * Sets a circular border and an avatar image for a String path, a Users.User or a Member. Any
     * other item, null included, leaves every field unset and ends with the normal border and the
     * female placeholder.
     */
    public static void loadAvatar(ImageView imageView, Object item, ProfileActionCallback callback) {
        String avatarPic = null;
        String gender = null;
        String id = null;

        boolean isActiveVip = false;
        boolean isAdmin = false;
        if (item instanceof String) {
            avatarPic = (String) item;
        } else if (item instanceof Users.User) {
            Users.User user = ((Users.User) item);
            id = user.getId();
            isActiveVip = user.isVIP();
            isAdmin = user.isAdmin();
            // A User's avatar path is taken only when the Default size exists, and then the 64
            // size is loaded; if that value is null the placeholder branch is taken.
            if (user.getAvatar(Users.AvatarSize.Default) != null)
                avatarPic = user.getAvatar(Users.AvatarSize.Avatar64);
            gender = user.getGender();
        } else if (item instanceof Member) {
            Member member = ((Member) item);
            id = member.get_id();
            isActiveVip = member.isVIP();
            isAdmin = member.isAdmin();
            avatarPic = member.getPicture();
            gender = member.getGender();
        }


        String myId = myApplication.connectionId;

        String supportChatID = myApplication.Settings.getSettingString("support_chat_user_id");

        // The support border applies only to a Users.User whose id equals the support chat
        // setting. Otherwise VIP plus admin gives the admin border, VIP alone gives the VIP
        // border, and a non-VIP gets the normal border even when admin.
        if (supportChatID.equals(id) && item instanceof Users.User) {
            imageView.setBackgroundResource(R.drawable.border_circle_support);
        } else {
            imageView.setBackgroundResource(
                    isActiveVip
                            ? isAdmin ? R.drawable.border_circle_admin : R.drawable.border_circle_vip
                            : R.drawable.border_circle_normal);
        }

        // Target size is 50 dp converted to pixels, for example 100 px at density 2.
        int wh = dpToPx(imageView.getContext(), 50);
        // Placeholder path: gender "male" or the Persian literal selects the male icon, and
        // anything else, null included, selects the female icon. onLoaded runs right away here
        // because nothing is fetched; on the other path the callback goes to the loader with a URL
        // made of the server string resource followed by the avatar path.
        if (avatarPic == null || imageView.getContext() == null) {
            ImageLoader.loadAvatar("male".equals(gender) || "آقا".equals(gender) ? R.drawable.ic_male : R.drawable.ic_female, imageView, wh);
            if (callback != null)
                callback.onLoaded();
        } else {
            ImageLoader.loadAvatarWithListener(imageView.getContext().getString(R.string.server) + avatarPic, imageView, wh, callback);
        }

    }

    /**
     * A new player replaces the static mediaPlayer on every call, and the previous one is
     * released. sound_name is a path inside the assets.
     */
    public static void playSound(Context context, String sound_name, boolean loop) {

        if (mediaPlayer != null)
            mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        try {
            // The asset descriptor can be closed right after setDataSource returns, because
            // MediaPlayer no longer needs it after that call.
            try (AssetFileDescriptor afd = context.getAssets().openFd(sound_name)) {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            }
            mediaPlayer.setLooping(loop); // Set looping
            // prepare() runs synchronously, so the sound is ready before start(). On any of the
            // caught errors the new player stays in mediaPlayer and is released by the next call.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new SoundCompletionListener());
            mediaPlayer.start();
        } catch (
                IllegalArgumentException e) {
            e.printStackTrace();
        } catch (
                IllegalStateException e) {
            e.printStackTrace();
        } catch (
                IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable dialog whose positive button is a CancelCallAction around callback.
     * With a non-null action the builder also gets a progress range of 0 to 100 starting at 0.
     * Unlike the other dialog helpers, exceptions from show() reach the caller.
     */
    public static LoadingDialog showChatToast(Context context, String message, String action_txt, String action, CancelCallOnClickListener callback, int resId) {
        final Typeface typeface = ResourcesCompat.getFont(context, R.font.iranyekanmobile);
        LoadingDialog dialog;
        DialogBuilder builder = new DialogBuilder(context);
        builder.title = message;
        builder.titleColor = context.getResources().getColor(R.color.GrayDark);
        builder.contentColor = context.getResources().getColor(R.color.GrayDark);
        builder.titleTypeface = typeface;
        builder.contentTypeface = typeface;
        builder.content = action_txt;
        builder.positiveAction = new CancelCallAction(callback);
        builder.positiveText = action;
        builder.cancelable = false;
        builder.showNeutral = false;
        builder.iconRes = resId;

        if (action != null) {
            builder.progressMax = 100;
            builder.progress = 0;
        }

        dialog = builder.build();
        dialog.show();
        return dialog;
    }

    /**
     * Strips every leading '0' and 'A', not only zeros: "00A7B" becomes "7B", "A0A" becomes "" and
     * "12" stays "12". The prefix length is counted first and then removed in one replace.
     */
    public static String trimLeadingZeros(String data) {
        int i = 0;
        while (i < data.length() && (data.charAt(i) == '0' || data.charAt(i) == 'A'))
            i++;
        StringBuffer sb = new StringBuffer(data);
        sb.replace(0, i, "");
        return sb.toString();
    }

    /**
     * Replaces every occurrence of a fixed Persian word in message with the app name, with one
     * space added on each side. The app name is read through myApplication.appContext, so that
     * context must already be set.
     */
    public static String replaceAppName(String message) {
        String userId = myApplication.connectionId;
        return message.replace("دوستانه", " " + myApplication.appContext.getString(R.string.app_name) + " ");
    }

    /**
     * Decrements the shared count under the class lock and restores the volume only when the count
     * reaches zero, so among overlapping notification sounds only the last to finish sets the
     * stream back. The null check matches the increment, which also runs only with a non-null
     * AudioManager, so the counts stay balanced.
     */
    private static void restoreNotifVolume(AudioManager audio, int volume) {
        synchronized (AppHelper.class) {
            if (audio != null && --notifSoundCount == 0)
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    /**
     * Posts a chat message notification unless the show_newmessage_as_notif preference is off,
     * opening SplashActivity with the chat id, the sender id and a minimal Users.User profile. It
     * may also play its own sound at a volume chosen in preferences, and the sender's picture is
     * filled in after posting. The notification id and the PendingIntent request code are the same
     * value, so a new message from the same sender replaces that sender's earlier notification.
     */
    public static void showMessageNotification(Context context, String chatId, String id, String from, String message, String picture) {

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        if (!sharedPref.getBoolean("show_newmessage_as_notif", true)) return;

        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("ChatId", chatId);
        intent.putExtra("UserId", id);
        Users.User profile_model = new Users.User();
        profile_model.setId(id);
        profile_model.setName(from);
        profile_model.setAvatar(picture);
        intent.putExtra("Profile", profile_model);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // 1000 is kept only when id and chatId are both null, since chatId.hashCode() then throws
        // and the exception is swallowed. For id "42" the code is "42".hashCode(), which is 1662,
        // so every message from that sender shares 1662.
        int requestID = 1000;
        try {
            requestID = id != null ? id.hashCode() : chatId.hashCode();
        } catch (Exception e) {
        }

        // FLAG_UPDATE_CURRENT makes a later message with the same request code replace the extras
        // of the existing PendingIntent; FLAG_IMMUTABLE keeps other parties from filling in the
        // intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        AudioManager audio = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);

        // Play the sound only when notifications are enabled, the ringer is in normal mode and the user wants it
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            if (audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                if (sharedPref.getBoolean("notif_sound", true)) {

                    final AudioManager audiol = (AudioManager) context
                            .getSystemService(Context.AUDIO_SERVICE);
                    int volume = 0;
                    if (audiol != null) {
                        int maxVolume = audiol.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        synchronized (AppHelper.class) {
                            // The post-increment tests the old count, so only the call that finds
                            // zero saves the current volume; later overlapping calls read the
                            // saved value.
                            if (notifSoundCount++ == 0)
                                notifSavedVolume = audiol.getStreamVolume(AudioManager.STREAM_MUSIC);
                            volume = notifSavedVolume;
                        }
                        // The music stream is set to notif_volume, scaled from the volume
                        // slider's 0 to 10 to max. With the default of 5 and a maximum of 25 that
                        // is 12. The volume from before the first overlapping sound is kept in
                        // finalVolume for restoring.
                        audiol.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * (sharedPref.getFloat("notif_volume", 5)) / 10), 0);
                    }

                    // If audiol is null the count is never raised and finalVolume stays 0, and
                    // restoreNotifVolume then does nothing because of its own null check.
                    final int finalVolume = volume;
                    //media player

                    MediaPlayer player = new MediaPlayer();
                    // The asset comes from the notif folder, named by the notif_name preference,
                    // with a default file when that preference is unset.
                    try (AssetFileDescriptor afd = context.getAssets().openFd("notif/" + sharedPref.getString("notif_name", "ding-126626.mp3"))) {
                        player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        player.prepare();
                        player.start();
                        // detect the completion to reset volume to its default value
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer player) {
                                // Set the volume to its default value.
                                restoreNotifVolume(audiol, finalVolume);
                                player.release();
                            }
                        });
                    } catch (IOException e) {
                        // For a missing or unreadable asset, the player is released and the count
                        // is decremented at once, so the volume is not left raised.
                        e.printStackTrace();
                        player.release();
                        restoreNotifVolume(audiol, finalVolume);
                    }


                }
            }
        }

        // Channels exist only from Android O. Creating the channel on every call is harmless,
        // because the system keeps an existing channel with the same id and does not change its
        // importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("پیام\u200cها", "پیام\u200cها", NotificationManager.IMPORTANCE_HIGH);
            // Configure the notification channel.
            channel.setDescription("پیام\u200cها");
            channel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            channel.setLightColor(Color.RED);
            // Vibration is off on the channel, to match the silent notification built below.
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        }


        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "پیام\u200cها");

        // The custom layout holds the message text and later the sender's picture; the same
        // RemoteViews is used for the normal, expanded and heads-up views.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_link_notification);
        contentView.setTextViewText(R.id.txtTitle, message);

        mBuilder.setPriority(Notification.PRIORITY_HIGH);

        mBuilder.setOngoing(false);
        // The notification is silent because any sound was already played through MediaPlayer
        // above.
        mBuilder.setSilent(true);
        // setSound(null) also sets the default stream type and the sonification/notification
        // audio attributes built below.
        mBuilder.setSound(null);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();

        mBuilder.setVibrate(null);
        mBuilder.setCustomContentView(contentView);
        mBuilder.setCustomBigContentView(contentView);
        mBuilder.setCustomHeadsUpContentView(contentView);
        mBuilder.setAutoCancel(true);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setSmallIcon(R.drawable.ic_notification);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_notification));

        String strTitle = context.getResources().getString(R.string.app_name);

        mBuilder.setTicker(strTitle);

        mBuilder.setContentIntent(pendingIntent);
        // Zero clears the default sound, vibration and lights from the builder.
        mBuilder.setDefaults(0);
        final Notification built = mBuilder.build();
        built.audioAttributes = audioAttributes;

        // A separate final copy is needed because the anonymous Runnable can read only effectively
        // final locals.
        final int finalRequestID = requestID;
        // Load the sender's picture into the notification's custom view on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Picasso and Glide targets must be attached on the main thread. Both receive the built
        // notification and its id, so when the bitmap arrives they set it into the RemoteViews and
        // post the notification again under the same id, replacing the one posted at the end of
        // this method.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The literal text "null" is treated like a missing picture, so a serialized null
                // value also gets the unknown-user placeholder.
                if (picture != null && !picture.equals("null")) {
                    final Context app = context.getApplicationContext();
                    // Picasso is built once with the application context, so it does not hold on
                    // to the caller's context, and later notifications reuse it.
                    if (picasso == null) {
                        OkHttpClient client = new OkHttpClient.Builder().build();

                        picasso = new Picasso.Builder(app)
                                .downloader(new OkHttp3Downloader(client))
                                .build();

                    }
                    picasso.load(context.getResources().getString(R.string.server) + picture)
                            .transform(new AvatarTransformation()).into(contentView, R.id.image_pic, finalRequestID,
                            built);
                } else {
                    NotificationTarget notificationTarget =
                            new NotificationTarget(context, R.id.image_pic, contentView,
                                    built, finalRequestID);

                    if (context != null) {
                        Glide
                                .with(context)
                                .asBitmap()
                                .load(R.drawable.uknown_user)
                                .into(notificationTarget);
                    }
                }
            }
        });

        // Posted at once, without the picture, which the posted Runnable supplies later.
        notificationManager.notify(requestID, built);

    }

    /**
     * Shows a custom snackbar for an incoming message: from goes in its message view, message in
     * the name text view, and the sender's picture in its image view. For a non-VIP user the
     * message text is blurred and the blur view is shown, and when isVipActive is true an action
     * button is added. The snackbar is then registered with SnackbarManager by the queueing code
     * at the end.
     */
    public static void showSnackbar(CoordinatorLayout view, String message, CharSequence from, String picture, Boolean isVipActive, int duration) {
        Context context = view.getContext();
        final Typeface typeface = ResourcesCompat.getFont(view.getContext(), R.font.iranyekanmobile);
        Object snackbarHandler = TSnackbar.handler;

        // Find a parent the snackbar can be attached to
        ViewGroup parentGroup = null;
        View current = view;
        // Walks up from view through its parents. A CoordinatorLayout or the content FrameLayout
        // ends the search at once; any other FrameLayout is remembered and the walk goes on; for a
        // toolbar, the first ViewGroup sibling after it ends the search. If nothing ends it, the
        // last FrameLayout met is used, or null if there was none.
        findParent:
        do {
            if (current instanceof CoordinatorLayout) {
                parentGroup = (ViewGroup) current;
                break;
            }
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    parentGroup = (ViewGroup) current;
                    break;
                }
                parentGroup = (ViewGroup) current;
            } else if ((current instanceof Toolbar || current instanceof android.widget.Toolbar)
                    && current.getParent() instanceof ViewGroup) {
                // Prefer the first ViewGroup placed after the toolbar
                ViewGroup toolbarParent = (ViewGroup) current.getParent();
                if (toolbarParent.getChildCount() > 1) {
                    int childCount = toolbarParent.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        if (toolbarParent.getChildAt(i) == current) {
                            for (int j = i + 1; j < childCount; j++) {
                                View sibling = toolbarParent.getChildAt(j);
                                if (sibling instanceof ViewGroup) {
                                    parentGroup = (ViewGroup) sibling;
                                    break findParent;
                                }
                            }
                            break;
                        }
                    }
                }
            }
            ViewParent next = current.getParent();
            current = next instanceof View ? (View) next : null;
        } while (current != null);

        final TSnackbar snackbar = new TSnackbar(parentGroup);
        snackbar.layout.getMessageView().setText(from);
        snackbar.duration = duration;
        TSnackbar.SnackbarLayout snackbarLayout = snackbar.layout;
        // isVip comes from the stored session user and is separate from the isVipActive argument.
        Boolean isVip = SessionStore.getUser(context).isVIP();
        // The action button is added only when the session user is not VIP and isVipActive is
        // true.
        if (!isVip && isVipActive) {

            SnackbarActionListener onBackAction = new SnackbarActionListener(snackbarLayout);


            Button negativeButton = snackbar.layout.getActionView();

            String negativeButtonText = "ببینم😃";

            if (!TextUtils.isEmpty(negativeButtonText)) {
                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(negativeButtonText);
                negativeButton.setOnClickListener(new ActionButtonClickListener(snackbar, onBackAction));
            } else {
                negativeButton.setVisibility(View.GONE);
                negativeButton.setOnClickListener(null);

            }
        }
        snackbarLayout.setBackgroundResource(R.drawable.transparent_background);
        snackbarLayout.getMessageView().setTypeface(typeface);
        snackbarLayout.getMessageView().setTextColor(Color.WHITE);
        TextView textView = ((TextView) snackbarLayout.findViewById(R.id.txtName));
        textView.setText(message);

        if (!isVip) {
            // The view gets a software layer because the blur mask filter is drawn reliably only
            // in software rendering; radius 12 blurs the text.
            textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            BlurMaskFilter.Blur blur = BlurMaskFilter.Blur.NORMAL;
            BlurMaskFilter filter = new BlurMaskFilter(12, blur);
            textView.getPaint().setMaskFilter(filter);
            ((RealtimeBlurView) snackbarLayout.findViewById(R.id.blurview)).setVisibility(isVip ? View.GONE : View.VISIBLE);

        }
        ImageView imageView = snackbarLayout.getImageView();

        // A null picture shows the unknown-user image; otherwise the avatar is loaded from the
        // server string resource plus the path, at 50 dp.
        if (picture != null) {
            ImageLoader.loadAvatar(context.getString(R.string.server) + picture, imageView, dpToPx(imageView.getContext(), 50));
        } else {
            imageView.setImageResource(R.drawable.uknown_user);
        }
        snackbarLayout.setOnClickListener(new SnackbarClickListener(isVip, context));

        // Queue the snackbar in the manager
        SnackbarManager manager = SnackbarManager.getInstance();
        int snackbarDuration = snackbar.duration;
        SnackbarManager.Callback managerCallback = snackbar.managerCallback;
        // Queues as a show would: if this snackbar is already current, its duration is updated and
        // its timeout rescheduled. Otherwise it becomes or updates the next record, and the
        // current record is asked to cancel.
        synchronized (manager.lock) {
            if (manager.isCurrentSnackbar(managerCallback)) {
                SnackbarManager.SnackbarRecord currentRecord = manager.currentSnackbar;
                currentRecord.duration = snackbarDuration;
                manager.handler.removeCallbacksAndMessages(currentRecord);
                manager.scheduleTimeout(manager.currentSnackbar);
            } else {
                SnackbarManager.SnackbarRecord nextRecord = manager.nextSnackbar;
                // An existing next record for the same callback only gets its duration updated, so
                // one snackbar is never queued twice.
                if (nextRecord != null && managerCallback != null && nextRecord.callback.get() == managerCallback) {
                    manager.nextSnackbar.duration = snackbarDuration;
                } else {
                    manager.nextSnackbar = new SnackbarManager.SnackbarRecord(snackbarDuration, managerCallback);
                }
                SnackbarManager.SnackbarRecord currentRecord = manager.currentSnackbar;
                // When there is no current record or cancelSnackbar returns false, the next record
                // is promoted and shown at once; when it returns true, the record stays in
                // nextSnackbar and is not shown here.
                if (currentRecord == null || !SnackbarManager.cancelSnackbar(currentRecord, 4)) {
                    manager.currentSnackbar = null;
                    SnackbarManager.SnackbarRecord queuedRecord = manager.nextSnackbar;
                    if (queuedRecord != null) {
                        manager.currentSnackbar = queuedRecord;
                        manager.nextSnackbar = null;
                        SnackbarManager.Callback queuedCallback = queuedRecord.callback.get();
                        // A null callback leaves nothing to show, so current is cleared again.
                        if (queuedCallback != null) {
                            queuedCallback.show();
                        } else {
                            manager.currentSnackbar = null;
                        }
                    }
                }
            }
        }

    }

    /**
     * Uses US symbols, so the output has ASCII digits and a comma grouping separator whatever the
     * device locale: 1234567 gives "1,234,567", 0 gives "0" and -1500 gives "-1,500".
     */
    public static String formatNumber(int number) {
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat formatter = new DecimalFormat("#,##0", symbols);
        return formatter.format(number);
    }

    /**
     * Appends the unit after one space, so 2500 with unit "u" gives "2,500 u".
     */
    public static String formatNumberWithUnit(int diamond, String unit) {
        return formatNumber(diamond) + " " + unit;
    }


}
