/*
 * Shows another user's profile. onCreate binds the views, sets up the toolbar with an up arrow
 * that acts as back, and requests the user named by the "UserId" intent extra, passing the reply
 * to ProfileViewCallback. Tapping the avatar opens a zoom screen with the full image address, but
 * only once a user with a default-size avatar is set.
 */
package com.bs.doostino.app.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bs.doostino.app.activity.ZoomImageActivity;
import com.bs.doostino.app.model.Users;
import com.std.ichat.app.R;

import app.api.ApiClient;

public class ProfileViewActivity extends AppCompatActivity {

    public String userId;
    /**
     * Null until assigned elsewhere; while null, avatar taps do nothing.
     */
    public Users.User user;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.imgGender)
    ImageView imgGender;

    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;

    @BindView(R.id.txtName)
    TextView txtName;

    @BindView(R.id.txtVIP)
    TextView txtVIP;

    @BindView(R.id.imgVIP)
    ImageView imgVIP;

    @BindView(R.id.txtCity)
    TextView txtCity;

    @BindView(R.id.txtAge)
    TextView txtAge;

    @BindView(R.id.txtAbout)
    TextView txtAbout;

    @OnClick(R.id.imgAvatar)
    public void imgAvatar() {

        if (user != null && user.getAvatar(Users.AvatarSize.Default) != null) {
            Intent intent = new Intent(this, ZoomImageActivity.class);
            // The avatar value is appended to the server string resource to form the full address
            // passed as "Image".
            intent.putExtra("Image", getResources().getString(R.string.server) + user.getAvatar(Users.AvatarSize.Default));
            startActivity(intent);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_view);

        ButterKnife.bind(this);


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        userId = getIntent().getExtras().getString("UserId");

        ApiClient.getService(this).profileUser(userId).enqueue(new ProfileViewCallback(ProfileViewActivity.this));


    }

}
