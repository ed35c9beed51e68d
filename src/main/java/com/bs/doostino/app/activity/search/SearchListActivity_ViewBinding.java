/*
 * Looks up the search screen's views in the inflated layout and assigns them to the activity's
 * fields, then wires the filter button to FilterClickListener. Each lookup throws if its id is
 * missing from the layout. Where a cast is made, it also throws if the view has another type, so
 * the layout must contain every id used here with the expected type. The quoted strings only name
 * the field in that error message.
 */
package com.bs.doostino.app.activity.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.radarview.RadarViewC;
import com.std.ichat.app.R;


public class SearchListActivity_ViewBinding implements Unbinder {

    /**
     * Keeps the filter button's view reachable from the binding after construction.
     */
    public final View floatFilterView;

    /**
     * The constructor does all the work and searches the given view tree, so it must run after the
     * activity's layout is set.
     */
    public SearchListActivity_ViewBinding(SearchListActivity activity, View view) {
        activity.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.txtTitle = Utils.castView(Utils.findRequiredView(view, R.id.txtTitle, "field 'txtTitle'"),
                R.id.txtTitle, "field 'txtTitle'", TextView.class);
        activity.refreshLayout = Utils.castView(Utils.findRequiredView(view, R.id.refreshLayout, "field 'refreshLayout'"),
                R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        activity.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.recyclerView, "field 'recyclerView'"),
                R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.lottieView = Utils.castView(Utils.findRequiredView(view, R.id.lottieView, "field 'lottieView'"),
                R.id.lottieView, "field 'lottieView'", LottieAnimationView.class);
        // Kept as a plain View with no cast, so any view type is accepted for this id.
        activity.empty = Utils.findRequiredView(view, R.id.empty, "field 'empty'");
        activity.editSearch = Utils.castView(Utils.findRequiredView(view, R.id.editSearch, "field 'editSearch'"),
                R.id.editSearch, "field 'editSearch'", EditText.class);
        activity.imgViewType = Utils.castView(Utils.findRequiredView(view, R.id.imgViewType, "field 'imgViewType'"),
                R.id.imgViewType, "field 'imgViewType'", ImageView.class);
        activity.radarView = Utils.castView(Utils.findRequiredView(view, R.id.radarView, "field 'radarView'"),
                R.id.radarView, "field 'radarView'", RadarViewC.class);
        activity.radarBack = Utils.castView(Utils.findRequiredView(view, R.id.radarBack, "field 'radarBack'"),
                R.id.radarBack, "field 'radarBack'", ImageView.class);
        activity.adLayoutBottom = Utils.castView(Utils.findRequiredView(view, R.id.adLayoutBottom, "field 'adLayoutBottom'"),
                R.id.adLayoutBottom, "field 'adLayoutBottom'", ViewGroup.class);
        activity.adLayout = Utils.castView(Utils.findRequiredView(view, R.id.adLayout, "field 'adLayout'"),
                R.id.adLayout, "field 'adLayout'", ViewGroup.class);

        // One lookup feeds both the activity field and this binding's field. Its error text also
        // names the filter method, because the click is wired right after.
        floatFilterView = activity.floatFilter = Utils.findRequiredView(view, R.id.floatFilter, "field 'floatFilter' and method 'filter'");
        // Clicks reach the activity only through this listener, so the button cannot trigger
        // filter until the binding has run.
        floatFilterView.setOnClickListener(new FilterClickListener(activity));

        activity.txtSearchHint = Utils.castView(Utils.findRequiredView(view, R.id.txtSearchHint, "field 'txtSearchHint'"),
                R.id.txtSearchHint, "field 'txtSearchHint'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
