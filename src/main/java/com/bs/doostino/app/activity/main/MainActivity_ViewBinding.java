/*
 * Connects thirteen clickable views in MainActivity's layout to matching no-argument methods on
 * the activity, and later disconnects them. The constructor looks up each view by id under the
 * source view and keeps it in a field. It then gives the view a DebouncingOnClickListener that
 * calls the matching method on the target. unbind must come after construction and may run only
 * once: it clears the target, removes every listener and drops every view reference.
 */
package com.bs.doostino.app.activity.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.std.ichat.app.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Also serves as the bound flag: it is non-null from construction until unbind, which checks
     * it before doing anything else.
     */
    private MainActivity target;
    /**
     * The view fields exist only so unbind can remove the listeners set in the constructor; after
     * construction every one of them is non-null.
     */
    private View viewImgAdminReport;
    private View viewImgAdminAvatar;
    private View viewImgAdminMessage;
    private View viewImgAdminProfile;
    private View viewImgAdminSetting;
    private View viewImgAdminStats;
    private View viewImgAdminUsersBlock;
    private View viewImgAction;
    private View viewImgAdminNotif;
    private View viewImgNotification;
    private View viewImgmenu;
    private View viewSupport;
    private View viewTxtCredit;

    /**
     * findRequiredView fails with an exception when the id is missing under source, and its
     * message includes the description string. A layout lacking any of the thirteen ids therefore
     * stops binding at that view, and the views after it are never wired.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        View imgAdminReport = Utils.findRequiredView(source, R.id.imgAdminReport, "method 'AdmiReport'");
        viewImgAdminReport = imgAdminReport;
        // The debouncing listener ignores a click that comes too soon after an earlier one, so a
        // quick double tap calls the activity method once.
        imgAdminReport.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the constructor parameter, not the field, so it keeps a
                // reference to the activity until it is removed from the view.
                target.AdmiReport();
            }
        });
        View imgAdminAvatar = Utils.findRequiredView(source, R.id.imgAdminAvatar, "method 'AdminAvatar'");
        viewImgAdminAvatar = imgAdminAvatar;
        imgAdminAvatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.AdminAvatar();
            }
        });
        View imgAdminMessage = Utils.findRequiredView(source, R.id.imgAdminMessage, "method 'AdminMessage'");
        viewImgAdminMessage = imgAdminMessage;
        imgAdminMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.AdminMessage();
            }
        });
        View imgAdminProfile = Utils.findRequiredView(source, R.id.imgAdminProfile, "method 'AdminProfile'");
        viewImgAdminProfile = imgAdminProfile;
        imgAdminProfile.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.AdminProfile();
            }
        });
        View imgAdminSetting = Utils.findRequiredView(source, R.id.imgAdminSetting, "method 'AdminSetting'");
        viewImgAdminSetting = imgAdminSetting;
        imgAdminSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.AdminSetting();
            }
        });
        View imgAdminStats = Utils.findRequiredView(source, R.id.imgAdminStats, "method 'AdminStats'");
        viewImgAdminStats = imgAdminStats;
        imgAdminStats.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.AdminStats();
            }
        });
        // Both the description and the call keep the spelling AdmnUsersBlock, matching the method
        // as it is named on MainActivity; the string only appears in the error message.
        View imgAdminUsersBlock = Utils.findRequiredView(source, R.id.imgAdminUsersBlock, "method 'AdmnUsersBlock'");
        viewImgAdminUsersBlock = imgAdminUsersBlock;
        imgAdminUsersBlock.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.AdmnUsersBlock();
            }
        });
        View imgAction = Utils.findRequiredView(source, R.id.imgAction, "method 'imgAction'");
        viewImgAction = imgAction;
        imgAction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgAction();
            }
        });
        View imgAdminNotif = Utils.findRequiredView(source, R.id.imgAdminNotif, "method 'imgAdminNotif'");
        viewImgAdminNotif = imgAdminNotif;
        imgAdminNotif.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgAdminNotif();
            }
        });
        View imgNotification = Utils.findRequiredView(source, R.id.imgNotification, "method 'imgNotification'");
        viewImgNotification = imgNotification;
        imgNotification.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgNotification();
            }
        });
        View imgmenu = Utils.findRequiredView(source, R.id.imgmenu, "method 'imgmenu'");
        viewImgmenu = imgmenu;
        imgmenu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgmenu();
            }
        });
        View support = Utils.findRequiredView(source, R.id.support, "method 'support'");
        viewSupport = support;
        support.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.support();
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
    }

    /**
     * A second call throws instead of failing on the already-nulled view fields.
     */
    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before the views, so the binding itself no longer references the
        // activity even though the anonymous listeners still do until they are removed below.
        this.target = null;
        // Setting the listener to null matters more than clearing the field. The view would
        // otherwise keep the anonymous listener, and through it the activity.
        viewImgAdminReport.setOnClickListener(null);
        viewImgAdminReport = null;
        viewImgAdminAvatar.setOnClickListener(null);
        viewImgAdminAvatar = null;
        viewImgAdminMessage.setOnClickListener(null);
        viewImgAdminMessage = null;
        viewImgAdminProfile.setOnClickListener(null);
        viewImgAdminProfile = null;
        viewImgAdminSetting.setOnClickListener(null);
        viewImgAdminSetting = null;
        viewImgAdminStats.setOnClickListener(null);
        viewImgAdminStats = null;
        viewImgAdminUsersBlock.setOnClickListener(null);
        viewImgAdminUsersBlock = null;
        viewImgAction.setOnClickListener(null);
        viewImgAction = null;
        viewImgAdminNotif.setOnClickListener(null);
        viewImgAdminNotif = null;
        viewImgNotification.setOnClickListener(null);
        viewImgNotification = null;
        viewImgmenu.setOnClickListener(null);
        viewImgmenu = null;
        viewSupport.setOnClickListener(null);
        viewSupport = null;
        viewTxtCredit.setOnClickListener(null);
        viewTxtCredit = null;
    }
}
