/*
 * Lists other apps from the public items list and draws each row's name, description and icon
 * resource. The row actions live in the holder: imgClose removes the tapped app and animates its
 * row out, and btnLink opens the app's store page built from its id.
 */
package com.bs.doostino.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bs.doostino.app.model.OtherMyApp;
import com.std.ichat.app.R;

import java.util.ArrayList;
import java.util.List;

import util.IntentUtils;

/**
 * Suggested apps: each row shows an app with a link to its store page; the close image takes the
 * row away.
 */
public final class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {
    /**
     * Callers fill this list before the adapter is shown, and after any later change they must
     * notify the adapter, as imgClose does.
     */
    public List<OtherMyApp> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_apps_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OtherMyApp app = items.get(position);
        holder.txtTitle.setText(app.getName());
        holder.txtDesc.setText(app.getDesc());
        holder.imgImage.setImageResource(app.getIconres());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgClose;
        ImageView imgImage;
        TextView txtTitle;
        TextView txtDesc;
        Button btnLink;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void imgClose() {
            // The position is read at tap time, not captured at bind time, so it stays right after
            // removals. For example, with apps A, B and C, closing A moves C to position 1, and a
            // later tap on C reads 1 and removes C.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            items.remove(position);
            notifyItemRemoved(position);
        }

        public void btnLink(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            view.getContext().startActivity(IntentUtils.viewUrl("https://myket.ir/app/" + items.get(position).getId()));
        }
    }
}
