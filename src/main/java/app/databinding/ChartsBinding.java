/*
 * Holds the views of a charts screen: three line charts, two spinners, a swipe refresh layout, a
 * tab layout and a toolbar, all placed on a ConstraintLayout root. The constructor just assigns
 * each view, and getRoot returns the root as a View.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

import androidx.viewbinding.ViewBinding;

public final class ChartsBinding implements ViewBinding {

    /**
     * The root view of this binding object.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The LineChart view
     */
    @NonNull
    public final LineChart chartOne;

    /**
     * The LineChart view
     */
    @NonNull
    public final LineChart chartThree;

    /**
     * The LineChart view
     */
    @NonNull
    public final LineChart chartTwo;

    /**
     * The SwipeRefreshLayout view
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The MaterialSpinner view
     */
    @NonNull
    public final MaterialSpinner spinnerOne;

    /**
     * The MaterialSpinner view
     */
    @NonNull
    public final MaterialSpinner spinnerTwo;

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
     * Charts are passed in the order one, two, three, which differs from the field declaration
     * order; since all three share the type LineChart, a wrong order compiles silently.
     */
    public ChartsBinding(@NonNull ConstraintLayout root, @NonNull LineChart chartOne,
                         @NonNull LineChart chartTwo, @NonNull LineChart chartThree,
                         @NonNull SwipeRefreshLayout refreshLayout,
                         @NonNull MaterialSpinner spinnerOne,
                         @NonNull MaterialSpinner spinnerTwo, @NonNull TabLayout tabLayout,
                         @NonNull Toolbar toolbar) {
        this.root = root;
        this.chartOne = chartOne;
        this.chartTwo = chartTwo;
        this.chartThree = chartThree;
        this.refreshLayout = refreshLayout;
        // The two spinners also share one type, so their argument order is likewise unchecked.
        this.spinnerOne = spinnerOne;
        this.spinnerTwo = spinnerTwo;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same ConstraintLayout that the constructor received.
        return root;
    }

}
