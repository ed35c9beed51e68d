/*
 * Sets up the screen that lists blocked users: onCreate inflates activity_block, binds the
 * toolbar, empty view, progress bar and list with ButterKnife, makes the toolbar's up arrow go
 * back, then asks the API for the first page. The response goes to BlockListCallback, which gets
 * this activity. The public users list, page counter, loading flag and adapter are left as
 * initialised by this class.
 */
package com.bs.doostino.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bs.doostino.app.adapter.BlockListAdapter;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.std.ichat.app.R;

import network.ApiClient;

import java.util.ArrayList;

public class BlockActivity extends AppCompatActivity {

    public static final int ZERO_OFFSET = 0;
    public final ArrayList users = new ArrayList();
    /**
     * Starts at 1, so the request made in onCreate is for page 1.
     */
    public int page = 1;
    public boolean loading = false;
    //Core
    public BlockListAdapter adapter;
    //Views
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.progressBar)
    DotProgressBar progressBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block);
        // Must follow setContentView, because the lookups search the inflated layout; toolbar
        // stays null until this runs.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Non-null here only because setSupportActionBar was just given the bound toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        //Load the first page of blocked users
        ApiClient.get(this).UserBlockGet(page).enqueue(new BlockListCallback(this));
    }
}
