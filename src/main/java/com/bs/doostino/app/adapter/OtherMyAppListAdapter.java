/*
 * Shows a list of OtherMyApp entries as cards with name, description and icon, and opens an app's
 * store page when its install button is tapped. The caller fills items and listener directly. Taps
 * go from the binding's InstallClickListener into ViewHolder.btnInstall, which reads the same
 * items list by adapter position. The listener must be an OtherMyAppItemListener, because its
 * activity starts the view intent.
 */
package com.bs.doostino.app.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bs.doostino.app.activity.OtherMyAppItemListener;
import com.bs.doostino.app.model.OtherMyApp;
import com.std.ichat.app.R;

import java.util.List;

import util.IntentUtils;

public final class OtherMyAppListAdapter extends RecyclerView.Adapter<OtherMyAppListAdapter.ViewHolder> {

    public AppClickListener listener;
    public List<OtherMyApp> items;

    @Override
    public final int getItemCount() {
        List<OtherMyApp> items = this.items;
        // A null list counts as 0 rows, so the adapter can be attached before items is set.
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final OtherMyApp item = items.get(position);

        holder.txtName.setText(item.getName());
        holder.txtDesc.setText(item.getDesc());
        holder.imgIcon.setImageResource(item.getIconres());

    }

    @Override
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_other_my_app_list_row, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so an item's id changes when rows are inserted or removed
        // before it.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgIcon) ImageView imgIcon;
        @BindView(R.id.txtName) TextView txtName;
        @BindView(R.id.txtDesc) TextView txtDesc;
        @BindView(R.id.btnInstall) Button btnInstall;
        @BindView(R.id.cardView) CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.btnInstall)
        public void btnInstall(View view) {
            // Without a listener the tap is ignored, since the activity that starts the intent
            // comes from the listener.
            if (listener == null) return;
            int pos = getAdapterPosition();
            OtherMyApp app = items.get(pos);
            // AppClickListener declares nothing, so the listener must be an OtherMyAppItemListener
            // to reach its activity; any other implementation fails this cast.
            OtherMyAppItemListener itemListener = (OtherMyAppItemListener) listener;
            // Opens the app's page in the Myket store
            Intent intent = IntentUtils.viewUrl("https://myket.ir/app/" + app.getId());
            itemListener.activity.startActivity(intent);
        }
    }

    public interface AppClickListener {
    }
}
