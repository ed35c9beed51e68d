package alertbuilder;

import android.content.Context;
import android.graphics.Typeface;

import dialog.LoadingDialog;
import dialogaction.DialogAction;

/**
 * Settings of a {@link LoadingDialog}, filled field by field by AppHelper. A button is shown only
 * when its text is set; the neutral one also needs showNeutral. progressMax above 0 adds a bar.
 */
public class DialogBuilder {
    public final Context context;
    public String title;
    public String content;
    public int titleColor;
    public int contentColor;
    public Typeface titleTypeface;
    public Typeface contentTypeface;
    public boolean showNeutral;
    public DialogAction positiveAction;
    public String positiveText;
    public DialogAction negativeAction;
    public String negativeText;
    public DialogAction neutralAction;
    public String neutralText;
    /** "#rrggbb" colour of the buttons' text; anything else keeps the default colour. */
    public String buttonColor;
    public int iconRes;
    public boolean cancelable = true;
    public int progressMax;
    public int progress;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public LoadingDialog build() {
        return new LoadingDialog(this);
    }
}
