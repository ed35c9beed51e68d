/*
 * Wires the splash screen's continue button and law text to the activity's methods of the same
 * names. It keeps the two views so that unbind can detach their listeners later. The constructor
 * needs a hierarchy that holds both ids, and unbind may run only once.
 */
package com.bs.doostino.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.std.ichat.app.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;
    private View viewBtnContinue;
    private View viewTxtLaw;

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent, and its message names the method that
        // needed it.
        View btnContinue = Utils.findRequiredView(source, R.id.btnContinue, "method 'btnContinue'");
        viewBtnContinue = btnContinue;
        // DebouncingOnClickListener drops clicks that come before the current one has been
        // handled, so a quick double tap calls btnContinue once.
        btnContinue.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnContinue();
            }
        });
        View txtLaw = Utils.findRequiredView(source, R.id.txtLaw, "method 'txtLaw'");
        viewTxtLaw = txtLaw;
        txtLaw.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.txtLaw();
            }
        });
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // The first unbind clears target, so a second call ends here with an exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target and both views releases the references to the activity and its
        // layout.
        this.target = null;
        viewBtnContinue.setOnClickListener(null);
        viewBtnContinue = null;
        viewTxtLaw.setOnClickListener(null);
        viewTxtLaw = null;
    }
}
