/*
 * Shows two server-fetched user lists in tabs: tab 0 lists users who blocked the current user, and
 * tab 1 lists users the current user blocked. Selecting a tab clears the shared blockedUsers list,
 * resets page to 1 and enqueues the matching request. That request's callback appends the
 * response, hides the progress bar and calls updateList, which builds the adapter once and only
 * refreshes it after that. The adapter holds this same ArrayList object, so every change to the
 * rows goes through it. The callbacks clear the public loading flag after each successful load.
 */
package com.bs.doostino.app.activity.block;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bs.doostino.app.model.BlockUser;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.tabs.TabLayout;
import com.std.ichat.app.R;

import java.util.ArrayList;

import listeners.BlockScrollListener;

public class BlockActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Backing list for both tabs. It is cleared in place on a tab change rather than replaced,
     * because the adapter keeps a reference to this same object.
     */
    public final ArrayList<BlockUser> blockedUsers = new ArrayList<>();
    @BindView(R.id.adLayout) ViewGroup adLayout;
    public BlockListAdapter adapter;
    @BindView(R.id.empty) View empty;
    @BindView(R.id.progressBar) DotProgressBar progressBar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.tabLayout) public TabLayout tabLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    public boolean loading = false;
    public int page = 1;

    // Creates the list adapter on the first load and refreshes it afterwards.
    public static void updateList(BlockActivity activity) {
        BlockListAdapter blockListAdapter = activity.adapter;
        ArrayList<BlockUser> blockedUsers = activity.blockedUsers;
        if (blockListAdapter == null) {
            // Orientation 1 is vertical and the layout is not reversed. The divider takes the same
            // orientation, so its lines run between rows.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, 1, false);
            activity.recyclerView.setLayoutManager(mLayoutManager);
            RecyclerView listView = activity.recyclerView;
            RecyclerView recyclerView = activity.recyclerView;
            listView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation()));
            BlockListAdapter a = new BlockListAdapter();
            a.context = activity;
            a.users = blockedUsers;
            activity.getLayoutInflater();
            activity.adapter = a;
            activity.recyclerView.setAdapter(a);
            // The scroll listener and the item listener are attached only in this first-load
            // branch, so each is added once. Later calls reach only notifyDataSetChanged.
            activity.recyclerView.addOnScrollListener(new BlockScrollListener(activity));
            activity.adapter.listener = new BlockActivityListener(activity);
        } else {
            blockListAdapter.notifyDataSetChanged();
        }
        // The empty view shows only when the list has no entries.
        activity.empty.setVisibility(blockedUsers.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block);
        ButterKnife.bind(this);
        setSupportActionBar(this.toolbar);
        // The title is hidden and the up arrow is shown. The arrow's click handler below goes
        // back.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                BlockActivity.this.onBackPressed();
            }
        });
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabUnselected(TabLayout.Tab unselected) {
            }

            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                BlockActivity activity = BlockActivity.this;
                ArrayList<BlockUser> blockedUsers = activity.blockedUsers;
                // Clearing before the request keeps rows of the previous tab out of the new one.
                // The adapter is notified here only if it already exists, since it is null before
                // the first load.
                blockedUsers.clear();
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                activity.page = 1;
                // Position 0 enqueues UserBlockMe with BlockMeUsersCallback, which marks entries
                // as not blocked. Position 1 enqueues UserBlockGet with BlockedUsersCallback,
                // which marks them blocked. Any other position sends nothing.
                int position = tab.getPosition();
                if (position != 0) {
                    if (position == 1) {
                        ApiClient.getService(activity).UserBlockGet(activity.page).enqueue(new BlockedUsersCallback(activity));
                    }
                } else {
                    ApiClient.getService(activity).UserBlockMe(activity.page).enqueue(new BlockMeUsersCallback(activity));
                }
            }

            @Override
            public final void onTabReselected(TabLayout.Tab reselected) {
            }
        });
        // With a "blockme" tab extra, tab 0 is selected and its request is sent here directly. Tab
        // 0 is normally already selected, so select() would only fire onTabReselected, which does
        // nothing.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("tab").equals("blockme")) {
                this.tabLayout.getTabAt(0).select();
                ApiClient.getService(this).UserBlockMe(this.page).enqueue(new BlockMeUsersCallback(this));
                return;
            }
            return;
        }
        // Without extras the screen opens on tab 1. This selection changes the tab, so
        // onTabSelected sends the first request.
        this.tabLayout.getTabAt(1).select();
    }
}
