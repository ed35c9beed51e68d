package com.bs.doostino.app.activity.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.radarview.RadarViewC;
import com.std.ichat.app.R;

import h4.c_2;

/**
 * Binds SearchListActivity's views from the inflated layout by id and wires the filter click. Each
 * quoted text names the field being bound for that id.
 */
public class SearchListActivity_ViewBinding implements Unbinder {

    public final View floatFilterView;

    public SearchListActivity_ViewBinding(SearchListActivity activity, View view) {
        activity.toolbar = c_2.a(c_2.b(R.id.toolbar, view, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.txtTitle = c_2.a(c_2.b(R.id.txtTitle, view, "field 'txtTitle'"),
                R.id.txtTitle, "field 'txtTitle'", TextView.class);
        activity.refreshLayout = c_2.a(c_2.b(R.id.refreshLayout, view, "field 'refreshLayout'"),
                R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        activity.recyclerView = c_2.a(c_2.b(R.id.recyclerView, view, "field 'recyclerView'"),
                R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.lottieView = c_2.a(c_2.b(R.id.lottieView, view, "field 'lottieView'"),
                R.id.lottieView, "field 'lottieView'", LottieAnimationView.class);
        // empty is kept as a plain View. Unlike the other fields, it gets no typed second step.
        activity.empty = c_2.b(R.id.empty, view, "field 'empty'");
        activity.editSearch = c_2.a(c_2.b(R.id.editSearch, view, "field 'editSearch'"),
                R.id.editSearch, "field 'editSearch'", EditText.class);
        activity.imgViewType = c_2.a(c_2.b(R.id.imgViewType, view, "field 'imgViewType'"),
                R.id.imgViewType, "field 'imgViewType'", ImageView.class);
        activity.radarView = c_2.a(c_2.b(R.id.radarView, view, "field 'radarView'"),
                R.id.radarView, "field 'radarView'", RadarViewC.class);
        activity.radarBack = c_2.a(c_2.b(R.id.radarBack, view, "field 'radarBack'"),
                R.id.radarBack, "field 'radarBack'", ImageView.class);
        activity.adLayoutBottom = c_2.a(c_2.b(R.id.adLayoutBottom, view, "field 'adLayoutBottom'"),
                R.id.adLayoutBottom, "field 'adLayoutBottom'", ViewGroup.class);
        activity.adLayout = c_2.a(c_2.b(R.id.adLayout, view, "field 'adLayout'"),
                R.id.adLayout, "field 'adLayout'", ViewGroup.class);

        // The floating filter view is stored on both the activity and this binding. Its
        // description also names the filter method that the click calls.
        floatFilterView = activity.floatFilter = c_2.b(R.id.floatFilter, view, "field 'floatFilter' and method 'filter'");
        // Every click on the floating filter ends in activity.filter().
        floatFilterView.setOnClickListener(new FilterClickListener(activity));

        activity.txtSearchHint = c_2.a(c_2.b(R.id.txtSearchHint, view, "field 'txtSearchHint'"),
                R.id.txtSearchHint, "field 'txtSearchHint'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
