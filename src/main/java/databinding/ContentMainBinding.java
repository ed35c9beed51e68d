/*
 * Holds typed references to the views of content_main under a CoordinatorLayout root. They are a
 * ViewPager2, a TabLayout, three images, three texts, two Lottie animations, two ConstraintLayout
 * containers and two buttons. ActivityMainBinding holds an instance of this class as its
 * contentdefault field. There is no inflate or bind, so callers pass every view already found.
 * getRoot returns the root that was given.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for the layout content_main.
 */
public final class ContentMainBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final Button btnMyBanner;

    @NonNull
    public final Button btnNotificationSetting;

    @NonNull
    public final ImageView imgAction;

    @NonNull
    public final ImageView imgNotification;

    @NonNull
    public final ImageView imgmenu;

    /**
     * lottieGift and premium are both LottieAnimationViews, so swapping them in the constructor
     * compiles without error.
     */
    @NonNull
    public final LottieAnimationView lottieGift;

    @NonNull
    public final ConstraintLayout myBannerLayout;

    @NonNull
    public final ConstraintLayout notificationAlert;

    @NonNull
    public final LottieAnimationView premium;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView txtCredit;

    @NonNull
    public final TextView txtSocketConnection;

    @NonNull
    public final TextView txtTitle;

    /**
     * A ViewPager2, which takes a RecyclerView.Adapter rather than the older PagerAdapter.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Fifteen parameters are stored in order. Many share a type: three ImageViews, three
     * TextViews, two Buttons, two ConstraintLayouts and two Lottie views. Only the caller's
     * argument order decides which field gets which view.
     */
    public ContentMainBinding(@NonNull CoordinatorLayout rootView,
            @NonNull Button btnMyBanner,
            @NonNull Button btnNotificationSetting,
            @NonNull ImageView imgAction,
            @NonNull ImageView imgNotification,
            @NonNull ImageView imgmenu,
            @NonNull LottieAnimationView lottieGift,
            @NonNull ConstraintLayout myBannerLayout,
            @NonNull ConstraintLayout notificationAlert,
            @NonNull LottieAnimationView premium,
            @NonNull TabLayout tabLayout,
            @NonNull TextView txtCredit,
            @NonNull TextView txtSocketConnection,
            @NonNull TextView txtTitle,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnMyBanner = btnMyBanner;
        this.btnNotificationSetting = btnNotificationSetting;
        this.imgAction = imgAction;
        this.imgNotification = imgNotification;
        this.imgmenu = imgmenu;
        this.lottieGift = lottieGift;
        this.myBannerLayout = myBannerLayout;
        this.notificationAlert = notificationAlert;
        this.premium = premium;
        this.tabLayout = tabLayout;
        this.txtCredit = txtCredit;
        this.txtSocketConnection = txtSocketConnection;
        this.txtTitle = txtTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
