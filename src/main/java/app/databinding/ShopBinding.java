/*
 * Holds a shop screen's views under a RelativeLayout root: a buy button, a content area, a loading
 * bar, package and subscription lists, a toolbar and a subscription panel. The constructor stores
 * them and also looks up one optional view by id from the root. If that view is absent, its field
 * stays null.
 */
package app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.std.ichat.app.R;

/**
 * View binding for the layout activity_shop.
 */
public final class ShopBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button vipBuyButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final RecyclerView packageList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ConstraintLayout vipLayout;

    @NonNull
    public final RecyclerView vipList;

    /** Around the "check payment" button; the failed-purchases showcase points at it. */
    @Nullable
    public final View homeLay;

    /**
     * The given views are stored without checks; only homeLay is derived, from rootView, so
     * rootView must already contain its children when this runs.
     */
    public ShopBinding(@NonNull RelativeLayout rootView,
            @NonNull Button vipBuyButton,
            @NonNull LinearLayout contentLayout,
            @NonNull ProgressBar loadingView,
            @NonNull RecyclerView packageList,
            @NonNull Toolbar toolbar,
            @NonNull ConstraintLayout vipLayout,
            @NonNull RecyclerView vipList) {
        this.rootView = rootView;
        this.vipBuyButton = vipBuyButton;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.packageList = packageList;
        this.toolbar = toolbar;
        this.vipLayout = vipLayout;
        this.vipList = vipList;
        // Unlike the other fields, this one is found at construction with findViewById, which
        // searches the root and its descendants; if the layout has no such id it is null, so
        // callers must check before use.
        this.homeLay = rootView.findViewById(R.id.homeLay);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
