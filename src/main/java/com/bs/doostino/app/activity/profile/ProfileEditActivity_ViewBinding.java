/*
 * Connects the profile-edit screen's buttons, checkbox, images, credit text and about field to
 * handler methods on ProfileEditActivity. The constructor finds each view in the given root, keeps
 * it in a field and gives it a listener that calls the matching activity method. unbind later
 * takes every listener off and drops the views. unbind must run after the constructor and only
 * once, since a second call throws. btnDisable and btnSave get both a click and a long-click
 * handler, while editAbout gets a touch handler instead of a click one.
 */
package com.bs.doostino.app.activity.profile;

import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.std.ichat.app.R;

public class ProfileEditActivity_ViewBinding implements Unbinder {
    /**
     * This field only tells unbind whether it already ran: the listeners call the constructor's
     * captured target parameter, not this field.
     */
    private ProfileEditActivity target;
    private View viewBtnDelete;
    private View viewBtnDeleteAvatar;
    private View viewBtnDisable;
    private View viewBtnLocation;
    private View viewBtnSave;
    private View viewBtnVerify;
    private View viewChkGhost;
    private View viewImgAvatar;
    private View viewImgWizard;
    private View viewTxtCredit;
    private View viewEditAbout;

    /**
     * Each lookup's description names the bound method for the error thrown when an id is missing
     * from source, so the constructor stops at the first absent view and binds nothing after it.
     */
    public ProfileEditActivity_ViewBinding(final ProfileEditActivity target, View source) {
        this.target = target;
        View btnDelete = Utils.findRequiredView(source, R.id.btnDelete, "method 'btnDelete'");
        viewBtnDelete = btnDelete;
        // ButterKnife's debouncing listener ignores further clicks, on any view using such a
        // listener, until its posted re-enable runs on the main thread, so a quick double tap on
        // Delete calls btnDelete once.
        btnDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnDelete();
            }
        });
        View btnDeleteAvatar = Utils.findRequiredView(source, R.id.btnDeleteAvatar, "method 'btnDeleteAvatar'");
        viewBtnDeleteAvatar = btnDeleteAvatar;
        btnDeleteAvatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnDeleteAvatar();
            }
        });
        View btnDisable = Utils.findRequiredView(source, R.id.btnDisable, "method 'btnDisable' and method 'btnDisableLong'");
        viewBtnDisable = btnDisable;
        btnDisable.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnDisable();
            }
        });
        // Returning true consumes the long press, so Android does not also fire the click and
        // btnDisable is not called after btnDisableLong.
        btnDisable.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                target.btnDisableLong();
                return true;
            }
        });
        View btnLocation = Utils.findRequiredView(source, R.id.btnLocation, "method 'btnLocation'");
        viewBtnLocation = btnLocation;
        btnLocation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnLocation();
            }
        });
        View btnSave = Utils.findRequiredView(source, R.id.btnSave, "method 'btnSave' and method 'btnSaveLongCLick'");
        viewBtnSave = btnSave;
        btnSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnSave();
            }
        });
        // As with btnDisable, returning true keeps btnSave from running after btnSaveLongCLick.
        btnSave.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                target.btnSaveLongCLick();
                return true;
            }
        });
        View btnVerify = Utils.findRequiredView(source, R.id.btnVerify, "method 'btnVerify'");
        viewBtnVerify = btnVerify;
        btnVerify.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnVerify();
            }
        });
        View chkGhost = Utils.findRequiredView(source, R.id.chkGhost, "method 'chkGhost'");
        viewChkGhost = chkGhost;
        chkGhost.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chkGhost();
            }
        });
        View imgAvatar = Utils.findRequiredView(source, R.id.imgAvatar, "method 'imgAvatar'");
        viewImgAvatar = imgAvatar;
        imgAvatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgAvatar();
            }
        });
        View imgWizard = Utils.findRequiredView(source, R.id.imgWizard, "method 'imgWizard'");
        viewImgWizard = imgWizard;
        imgWizard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgWizard();
            }
        });
        View txtCredit = Utils.findRequiredView(source, R.id.txtCredit, "method 'txtCredit'");
        viewTxtCredit = txtCredit;
        txtCredit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.txtCredit();
            }
        });
        View editAbout = Utils.findRequiredView(source, R.id.editAbout, "method 'editAbout'");
        viewEditAbout = editAbout;
        // The activity's editAbout decides the outcome: true consumes the touch so the field does
        // not handle it itself, and false lets the field's normal touch handling run.
        editAbout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.editAbout(p0, p1);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading into a local and checking for null makes a second unbind throw
        // IllegalStateException instead of dereferencing view fields that were already cleared.
        ProfileEditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Each anonymous listener holds the activity, so a view left with its listener would keep
        // the activity reachable and could still call into it.
        viewBtnDelete.setOnClickListener(null);
        viewBtnDelete = null;
        viewBtnDeleteAvatar.setOnClickListener(null);
        viewBtnDeleteAvatar = null;
        viewBtnDisable.setOnClickListener(null);
        viewBtnDisable.setOnLongClickListener(null);
        viewBtnDisable = null;
        viewBtnLocation.setOnClickListener(null);
        viewBtnLocation = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave.setOnLongClickListener(null);
        viewBtnSave = null;
        viewBtnVerify.setOnClickListener(null);
        viewBtnVerify = null;
        viewChkGhost.setOnClickListener(null);
        viewChkGhost = null;
        viewImgAvatar.setOnClickListener(null);
        viewImgAvatar = null;
        viewImgWizard.setOnClickListener(null);
        viewImgWizard = null;
        viewTxtCredit.setOnClickListener(null);
        viewTxtCredit = null;
        viewEditAbout.setOnTouchListener(null);
        viewEditAbout = null;
    }
}
