package com.bs.doostino.app.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.std.ichat.app.R;

public class ProfileViewActivity_ViewBinding implements Unbinder {

    public ProfileViewActivity_ViewBinding(ProfileViewActivity activity, View view) {
        activity.toolbar = h4.c_2.a(h4.c_2.b(R.id.toolbar, view, "field \'toolbar\'"), R.id.toolbar, "field \'toolbar\'", Toolbar.class);
        activity.imgGender = h4.c_2.a(h4.c_2.b(R.id.imgGender, view, "field \'imgGender\'"), R.id.imgGender, "field \'imgGender\'", ImageView.class);
        // The avatar view is both the imgAvatar field and the click target for imgAvatar(), so it
        // is looked up once and used for both.
        View view1 = h4.c_2.b(R.id.imgAvatar, view, "field \'imgAvatar\' and method \'imgAvatar\'");
        activity.imgAvatar = h4.c_2.a(view1, R.id.imgAvatar, "field \'imgAvatar\'", ImageView.class);
        // Kept on the binding so the click target stays referenced.
        this.avatarView = view1;
        view1.setOnClickListener(new AvatarClickListener(activity));
        activity.txtName = h4.c_2.a(h4.c_2.b(R.id.txtName, view, "field \'txtName\'"), R.id.txtName, "field \'txtName\'", TextView.class);
        activity.txtVIP = h4.c_2.a(h4.c_2.b(R.id.txtVIP, view, "field \'txtVIP\'"), R.id.txtVIP, "field \'txtVIP\'", TextView.class);
        activity.imgVIP = h4.c_2.a(h4.c_2.b(R.id.imgVIP, view, "field \'imgVIP\'"), R.id.imgVIP, "field \'imgVIP\'", ImageView.class);
        activity.txtCity = h4.c_2.a(h4.c_2.b(R.id.txtCity, view, "field \'txtCity\'"), R.id.txtCity, "field \'txtCity\'", TextView.class);
        activity.txtAge = h4.c_2.a(h4.c_2.b(R.id.txtAge, view, "field \'txtAge\'"), R.id.txtAge, "field \'txtAge\'", TextView.class);
        activity.txtAbout = h4.c_2.a(h4.c_2.b(R.id.txtAbout, view , "field \'txtAbout\'"), R.id.txtAbout, "field \'txtAbout\'", TextView.class);
    }

    public final View avatarView;

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
