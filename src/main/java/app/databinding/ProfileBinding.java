/*
 * Holds references to the many views of a user profile popup under a CardView root. These include
 * action buttons, image badges, a gallery pager, a like control, a list and text fields for the
 * user's details. It offers no inflate or bind, so an instance exists only when a caller passes
 * every view to the constructor. Nothing is looked up or validated here; the binding is a plain
 * holder for the caller to fill and read.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.ankurg.expressview.ExpressView;

/**
 * View binding for the layout view_user_popup.
 */
public final class ProfileBinding implements ViewBinding {
    /**
     * The root is a CardView, so getRoot returns that type and callers can use card-specific
     * methods without a cast.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView btnCall;

    @NonNull
    public final Button btnChat;

    /**
     * Typed as ViewPager2, not RecyclerView: it takes a RecyclerView.Adapter like a list but shows
     * one page at a time.
     */
    @NonNull
    public final ViewPager2 galleryRecyclerView;

    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final ImageView imgBlock;

    @NonNull
    public final ImageView imgGift;

    @NonNull
    public final ImageView imgGoogle;

    @NonNull
    public final ImageView imgHasBuy;

    @NonNull
    public final ImageView imgLeft;

    @NonNull
    public final ImageView imgMenu;

    @NonNull
    public final ImageView imgPayment;

    @NonNull
    public final ImageView imgPin;

    @NonNull
    public final ImageView imgProfile;

    @NonNull
    public final ImageView imgRight;

    @NonNull
    public final ImageView imgUserChats;

    @NonNull
    public final ImageView imgUserMessage;

    @NonNull
    public final ImageView imgUserVip;

    @NonNull
    public final ImageView imgVIP;

    @NonNull
    public final ImageView imgVerified;

    /**
     * An ExpressView from the expressview library rather than a plain button, so its click and
     * state handling come from that library.
     */
    @NonNull
    public final ExpressView likeButton;

    /**
     * A second scrolling list, separate from the gallery pager above.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView txtAbout;

    @NonNull
    public final TextView txtAge;

    @NonNull
    public final TextView txtBlockTime;

    @NonNull
    public final TextView txtCity;

    @NonNull
    public final TextView txtDeleteCount;

    @NonNull
    public final TextView txtDeletedAt;

    @NonNull
    public final TextView txtDistance;

    @NonNull
    public final TextView txtLikeCount;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtOnline;

    @NonNull
    public final TextView txtTimeZone;

    @NonNull
    public final TextView txtVersion;

    /**
     * Parameter order matches field order. With this many views of the same type, swapping two
     * ImageView or TextView arguments still compiles but binds the wrong views, so callers must
     * keep the order.
     */
    public ProfileBinding(@NonNull CardView rootView,
            @NonNull ImageView btnCall,
            @NonNull Button btnChat,
            @NonNull ViewPager2 galleryRecyclerView,
            @NonNull ImageView imgAvatar,
            @NonNull ImageView imgBlock,
            @NonNull ImageView imgGift,
            @NonNull ImageView imgGoogle,
            @NonNull ImageView imgHasBuy,
            @NonNull ImageView imgLeft,
            @NonNull ImageView imgMenu,
            @NonNull ImageView imgPayment,
            @NonNull ImageView imgPin,
            @NonNull ImageView imgProfile,
            @NonNull ImageView imgRight,
            @NonNull ImageView imgUserChats,
            @NonNull ImageView imgUserMessage,
            @NonNull ImageView imgUserVip,
            @NonNull ImageView imgVIP,
            @NonNull ImageView imgVerified,
            @NonNull ExpressView likeButton,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView txtAbout,
            @NonNull TextView txtAge,
            @NonNull TextView txtBlockTime,
            @NonNull TextView txtCity,
            @NonNull TextView txtDeleteCount,
            @NonNull TextView txtDeletedAt,
            @NonNull TextView txtDistance,
            @NonNull TextView txtLikeCount,
            @NonNull TextView txtName,
            @NonNull TextView txtOnline,
            @NonNull TextView txtTimeZone,
            @NonNull TextView txtVersion) {
        // Each argument is stored as given; the @NonNull annotations are not checked at run time
        // here.
        this.rootView = rootView;
        this.btnCall = btnCall;
        this.btnChat = btnChat;
        this.galleryRecyclerView = galleryRecyclerView;
        this.imgAvatar = imgAvatar;
        this.imgBlock = imgBlock;
        this.imgGift = imgGift;
        this.imgGoogle = imgGoogle;
        this.imgHasBuy = imgHasBuy;
        this.imgLeft = imgLeft;
        this.imgMenu = imgMenu;
        this.imgPayment = imgPayment;
        this.imgPin = imgPin;
        this.imgProfile = imgProfile;
        this.imgRight = imgRight;
        this.imgUserChats = imgUserChats;
        this.imgUserMessage = imgUserMessage;
        this.imgUserVip = imgUserVip;
        this.imgVIP = imgVIP;
        this.imgVerified = imgVerified;
        this.likeButton = likeButton;
        this.recyclerView = recyclerView;
        this.txtAbout = txtAbout;
        this.txtAge = txtAge;
        this.txtBlockTime = txtBlockTime;
        this.txtCity = txtCity;
        this.txtDeleteCount = txtDeleteCount;
        this.txtDeletedAt = txtDeletedAt;
        this.txtDistance = txtDistance;
        this.txtLikeCount = txtLikeCount;
        this.txtName = txtName;
        this.txtOnline = txtOnline;
        this.txtTimeZone = txtTimeZone;
        this.txtVersion = txtVersion;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the CardView root; the override narrows ViewBinding's View return type.
        return rootView;
    }
}
