/*
 * Fills the profile view screen's fields by finding each required view by id in the given root and
 * casting it to its declared type. The avatar view is looked up once and used three ways: as the
 * imgAvatar field, as avatarView kept by this binding, and as the target of a debounced click
 * listener that calls imgAvatar on the activity.
 */
package com.bs.doostino.app.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.std.ichat.app.R;

public class ProfileViewActivity_ViewBinding implements Unbinder {

    public ProfileViewActivity_ViewBinding(ProfileViewActivity activity, View view) {
        activity.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field \'toolbar\'"), R.id.toolbar, "field \'toolbar\'", Toolbar.class);
        activity.imgGender = Utils.castView(Utils.findRequiredView(view, R.id.imgGender, "field \'imgGender\'"), R.id.imgGender, "field \'imgGender\'", ImageView.class);
        // The description names both the field and the method, so a failed lookup reports both
        // uses.
        View view1 = Utils.findRequiredView(view, R.id.imgAvatar, "field \'imgAvatar\' and method \'imgAvatar\'");
        activity.imgAvatar = Utils.castView(view1, R.id.imgAvatar, "field \'imgAvatar\'", ImageView.class);
        this.avatarView = view1;
        view1.setOnClickListener(new AvatarClickListener(activity));
        activity.txtName = Utils.castView(Utils.findRequiredView(view, R.id.txtName, "field \'txtName\'"), R.id.txtName, "field \'txtName\'", TextView.class);
        activity.txtVIP = Utils.castView(Utils.findRequiredView(view, R.id.txtVIP, "field \'txtVIP\'"), R.id.txtVIP, "field \'txtVIP\'", TextView.class);
        activity.imgVIP = Utils.castView(Utils.findRequiredView(view, R.id.imgVIP, "field \'imgVIP\'"), R.id.imgVIP, "field \'imgVIP\'", ImageView.class);
        activity.txtCity = Utils.castView(Utils.findRequiredView(view, R.id.txtCity, "field \'txtCity\'"), R.id.txtCity, "field \'txtCity\'", TextView.class);
        activity.txtAge = Utils.castView(Utils.findRequiredView(view, R.id.txtAge, "field \'txtAge\'"), R.id.txtAge, "field \'txtAge\'", TextView.class);
        activity.txtAbout = Utils.castView(Utils.findRequiredView(view , R.id.txtAbout, "field \'txtAbout\'"), R.id.txtAbout, "field \'txtAbout\'", TextView.class);
    }

    /**
     * Assigned in the constructor even though it is declared after it; a final field only needs
     * one assignment in each constructor.
     */
    public final View avatarView;

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
