/*
 * Shows purchasable packages as single-choice rows with a title, an icon and a radio button. The
 * caller sets packages. A tap on a row or its radio clears the selected flag on every package,
 * sets it on the tapped one, redraws all rows and records that package in selectedPackage for the
 * caller to read. onBindViewHolder checks each radio from the package's own flag, so the flags
 * decide what appears selected.
 */
package com.bs.doostino.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bs.doostino.app.model.PackageResponse;
import com.std.ichat.app.R;

import java.util.List;

public final class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.ViewHolder> {

  public List<PackageResponse.Package> packages;
  public PackageResponse.Package selectedPackage;

  @Override
  public final int getItemCount() {
    return packages.size();
  }

  @Override
  public final void onBindViewHolder(ViewHolder viewHolder, int position) {
    final ViewHolder holder = (ViewHolder) viewHolder;
    final PackageResponse.Package item = packages.get(position);
    holder.txtTitle.setText(item.getTitle());

    // The rules are checked in order on the lowercased sku id, so an id containing both gold and
    // view gets the golden icon. One fixed package id gets the debug icon, and anything unmatched
    // gets the VIP card.
    if (item.getSkuId().toLowerCase().contains("gold"))
      holder.imgIcon.setImageResource(R.drawable.golden);
    else if (item.getSkuId().toLowerCase().contains("view"))
      holder.imgIcon.setImageResource(R.drawable.viewer);
    else if (item.get_id().equals("608d5fe801746607ea8b4934"))
      holder.imgIcon.setImageResource(R.drawable.debug);
    else if (item.getSkuId().toLowerCase().contains("donate"))
      holder.imgIcon.setImageResource(R.drawable.donate);
    else
      holder.imgIcon.setImageResource(R.drawable.vip_card);

    holder.radioSelected.setChecked(item.isSelected());
  }

  @Override
  public final ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
    final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_subscription_list_row, parent, false);
    return new ViewHolder(itemView);
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.row) View row;
    @BindView(R.id.imgIcon) ImageView imgIcon;
    @BindView(R.id.txtTitle) TextView txtTitle;
    @BindView(R.id.radioSelected) RadioButton radioSelected;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @OnClick({R.id.row, R.id.radioSelected})
    public void row(View view) {
      for (PackageResponse.Package item : packages)
        item.setSelected(false);
      // The layout position is the position the tapped row was drawn at, which matches the data
      // the user saw.
      packages.get(getLayoutPosition()).setSelected(true);
      notifyDataSetChanged();
      // notifyDataSetChanged only schedules a redraw, so reading the same position again still
      // yields the package just marked selected.
      selectedPackage = packages.get(getLayoutPosition());
    }
  }
}
