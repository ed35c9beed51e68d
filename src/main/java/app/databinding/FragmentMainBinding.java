/*
 * Holds a main fragment's root together with a new-user list, a tab strip and a pager. Instances
 * come only from this constructor, which stores the views as given without any lookup or check.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding for the layout fragment_main.
 */
public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView newUserRecyclerView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public FragmentMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView newUserRecyclerView,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.newUserRecyclerView = newUserRecyclerView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root given to the constructor, the view a host attaches to the screen.
        return rootView;
    }
}
