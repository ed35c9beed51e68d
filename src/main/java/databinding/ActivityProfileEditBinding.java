/*
 * Holds typed references to the views of activity_profile_edit under a LinearLayout root. They are
 * buttons, check boxes, text fields, images, a progress bar, two radio buttons, three
 * MaterialSpinners, a toolbar and texts. inflate builds the layout and passes its root to bind.
 * bind finds each child by id through find and passes the cast views to the constructor, whose
 * parameter order must match bind's argument order. A missing id throws, and no binding is
 * returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.std.ichat.app.R;

/**
 * View binding for the layout activity_profile_edit.
 */
public final class ActivityProfileEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnDeleteAvatar;

    @NonNull
    public final Button btnDisable;

    /**
     * The three CheckBox fields are independent views, and nothing in this class links their
     * checked states.
     */
    @NonNull
    public final CheckBox chkCall;

    @NonNull
    public final CheckBox chkGhost;

    @NonNull
    public final CheckBox chkPrivate;

    @NonNull
    public final EditText editAbout;

    @NonNull
    public final EditText editAge;

    @NonNull
    public final EditText editName;

    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final ImageView imgVerified;

    @NonNull
    public final TextView ostancityTitle;

    @NonNull
    public final ProgressBar progressView;

    /**
     * The two RadioButtons are stored separately. Whether checking one clears the other depends on
     * the layout, not on this class.
     */
    @NonNull
    public final RadioButton radioFemale;

    @NonNull
    public final RadioButton radioMale;

    /**
     * The three spinners are MaterialSpinner instances, so a spinner of another class under these
     * ids fails the cast in bind.
     */
    @NonNull
    public final MaterialSpinner spinnerCity;

    @NonNull
    public final MaterialSpinner spinnerCountry;

    @NonNull
    public final MaterialSpinner spinnerOstan;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtCredit;

    /**
     * Arguments are stored exactly as given. Several share a type (three MaterialSpinners, three
     * CheckBoxes, three EditTexts), so swapping two of them compiles and silently binds the wrong
     * views.
     */
    public ActivityProfileEditBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnDeleteAvatar,
            @NonNull Button btnDisable,
            @NonNull CheckBox chkCall,
            @NonNull CheckBox chkGhost,
            @NonNull CheckBox chkPrivate,
            @NonNull EditText editAbout,
            @NonNull EditText editAge,
            @NonNull EditText editName,
            @NonNull ImageView imgAvatar,
            @NonNull ImageView imgVerified,
            @NonNull TextView ostancityTitle,
            @NonNull ProgressBar progressView,
            @NonNull RadioButton radioFemale,
            @NonNull RadioButton radioMale,
            @NonNull MaterialSpinner spinnerCity,
            @NonNull MaterialSpinner spinnerCountry,
            @NonNull MaterialSpinner spinnerOstan,
            @NonNull Toolbar toolbar,
            @NonNull TextView txtCredit) {
        this.rootView = rootView;
        this.btnDeleteAvatar = btnDeleteAvatar;
        this.btnDisable = btnDisable;
        this.chkCall = chkCall;
        this.chkGhost = chkGhost;
        this.chkPrivate = chkPrivate;
        this.editAbout = editAbout;
        this.editAge = editAge;
        this.editName = editName;
        this.imgAvatar = imgAvatar;
        this.imgVerified = imgVerified;
        this.ostancityTitle = ostancityTitle;
        this.progressView = progressView;
        this.radioFemale = radioFemale;
        this.radioMale = radioMale;
        this.spinnerCity = spinnerCity;
        this.spinnerCountry = spinnerCountry;
        this.spinnerOstan = spinnerOstan;
        this.toolbar = toolbar;
        this.txtCredit = txtCredit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the layout root that bind expects. With attach
        // set, LayoutInflater would return the parent.
        View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view of the binding; a missing one throws, naming its id.
     */
    @NonNull
    public static ActivityProfileEditBinding bind(@NonNull View rootView) {
        // Argument order mirrors the constructor. The casts are checked at run time, so a layout
        // with a different view class under an id throws ClassCastException.
        return new ActivityProfileEditBinding((LinearLayout) rootView,
                (Button) find(rootView, R.id.btnDeleteAvatar),
                (Button) find(rootView, R.id.btnDisable),
                (CheckBox) find(rootView, R.id.chkCall),
                (CheckBox) find(rootView, R.id.chkGhost),
                (CheckBox) find(rootView, R.id.chkPrivate),
                (EditText) find(rootView, R.id.editAbout),
                (EditText) find(rootView, R.id.editAge),
                (EditText) find(rootView, R.id.editName),
                (ImageView) find(rootView, R.id.imgAvatar),
                (ImageView) find(rootView, R.id.imgVerified),
                (TextView) find(rootView, R.id.ostancityTitle),
                (ProgressBar) find(rootView, R.id.progressView),
                (RadioButton) find(rootView, R.id.radioFemale),
                (RadioButton) find(rootView, R.id.radioMale),
                (MaterialSpinner) find(rootView, R.id.spinnerCity),
                (MaterialSpinner) find(rootView, R.id.spinnerCountry),
                (MaterialSpinner) find(rootView, R.id.spinnerOstan),
                (Toolbar) find(rootView, R.id.toolbar),
                (TextView) find(rootView, R.id.txtCredit));
    }

    private static View find(View rootView, int id) {
        // findChildViewById returns null for an absent id. The check below turns that into an
        // exception, so no field is ever null.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The message ends with the id's resource name from getResourceName, which identifies
            // the view that is missing.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
