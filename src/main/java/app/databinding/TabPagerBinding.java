/*
 * Holds a tab layout, a toolbar and a ViewPager2 on a ConstraintLayout root. The constructor
 * assigns them, and getRoot returns the root; pairing the tabs with the pager is left to callers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {

    /**
     * The root view of this binding object.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The TabLayout view
     */
    @NonNull
    public final TabLayout tabLayout;

    /**
     * The Toolbar view
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * The ViewPager view
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Only stores the references; it does not link tabLayout to viewPager.
     */
    public TabPagerBinding(@NonNull ConstraintLayout root, @NonNull TabLayout tabLayout,
                           @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the root exactly as it was passed to the constructor.
        return root;
    }

}
