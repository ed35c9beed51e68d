/*
 * Builds a dialog with no window title whose whole layout is made in code from one DialogBuilder,
 * then is shown, closed or has its bar moved through the public methods. The constructor creates
 * every view once: icon, title, content, a horizontal progress bar when progressMax is positive,
 * and a row of three buttons, each hidden when it has no label. A click passes this dialog to the
 * button's DialogAction, or closes the dialog when there is none.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.std.ichat.app.R;

import alertbuilder.DialogBuilder;
import dialogaction.DialogAction;

/**
 * The app's message dialog: an icon, a title, a content text (id tv2), an optional progress bar
 * and up to three buttons, laid out in code from a {@link DialogBuilder}.
 */
public class LoadingDialog {
    public final Dialog dialog;
    public final ImageView iconView;
    public final TextView positiveButton;
    public final TextView negativeButton;
    public final TextView neutralButton;
    public final ProgressBar progressBar;

    public LoadingDialog(DialogBuilder b) {
        Context context = b.context;
        // Padding of 16dp turned into pixels and rounded; at density 2.75 that is 44 px on each
        // side.
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(b.cancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);

        iconView = new ImageView(context);
        if (b.iconRes != 0) iconView.setImageResource(b.iconRes);
        root.addView(iconView);
        root.addView(text(context, b.title, b.titleColor, b.titleTypeface, View.NO_ID));
        // Only the content text gets an id (tv2), so callers can find it with findViewById; the
        // title gets NO_ID.
        root.addView(text(context, b.content, b.contentColor, b.contentTypeface, R.id.tv2));

        // When progressMax is 0 or less, progressBar stays null and updateProgress does nothing.
        if (b.progressMax > 0) {
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(b.progressMax);
            progressBar.setProgress(b.progress);
            root.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            progressBar = null;
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        positiveButton = button(buttons, b.positiveText, b.positiveAction, b);
        negativeButton = button(buttons, b.negativeText, b.negativeAction, b);
        // The neutral button gets a null label, and so stays hidden, unless showNeutral is set,
        // whatever neutralText holds.
        neutralButton = button(buttons, b.showNeutral ? b.neutralText : null, b.neutralAction, b);
        neutralButton.setId(R.id.tvNeutral);
        root.addView(buttons);
        dialog.setContentView(root);
    }

    private static TextView text(Context context, String s, int color, Typeface typeface, int id) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setGravity(Gravity.CENTER);
        view.setText(s);
        if (color != 0) view.setTextColor(color);
        if (typeface != null) view.setTypeface(typeface);
        view.setVisibility(s == null || s.isEmpty() ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * Every button is created and added even when hidden, so the three button fields are never
     * null and the row order is always positive, negative, neutral.
     */
    private TextView button(LinearLayout row, String label, DialogAction action, DialogBuilder b) {
        Button button = new Button(b.context);
        button.setText(label);
        if (b.titleTypeface != null) button.setTypeface(b.titleTypeface);
        if (b.buttonColor != null && b.buttonColor.startsWith("#"))
            button.setTextColor(Color.parseColor(b.buttonColor));
        // With an action, the dialog stays open until the action calls dismiss itself; without
        // one, the click just closes it.
        button.setOnClickListener(v -> {
            if (action != null) action.onClick(this);
            else dismiss();
        });
        button.setVisibility(label == null ? View.GONE : View.VISIBLE);
        row.addView(button);
        return button;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    public void updateProgress(int max, int value) {
        if (progressBar == null) return;
        progressBar.setMax(max);
        progressBar.setProgress(value);
    }
}
