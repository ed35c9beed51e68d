/*
 * Lists search results in a RecyclerView, mixing user entries, banner entries and a loading row,
 * using the items and shownItems lists of FilterableAdapter. getItemViewType picks a type from the
 * entry's class. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills user
 * holders through bindUser and hides banners. Tapping a user opens the profile 500 ms later
 * through UserProfileTask, and a long press on a card's avatar sends a like request. The caller
 * must set context, viewType and listener before rows are bound or tapped, and listener must be a
 * searchlist.UserClickListener.
 */
package com.bs.doostino.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import db.DateUtils;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.activity.search.SearchListActivity;
import com.bs.doostino.app.model.Banner;
import com.bs.doostino.app.model.Users;
import app.ui.holder.LoadingViewHolder2;
import com.github.mmin18.widget.RealtimeBlurView;
import com.std.ichat.app.R;

import app.api.ApiClient;
import app.imageload.ImageLoader;
import filter.ProfileLikeCallback;
import filter.UserProfileTask;

import java.util.Locale;

public final class SearchListAdapter extends listadapter.FilterableAdapter {
  public UserClickListener listener;

  public Context context;

  public ViewType viewType;

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    Log.i("onBindViewHolder", "pos:" + i + " type:" + viewHolder);

    if (viewHolder instanceof UserViewHolder) {
        final UserViewHolder holder = (UserViewHolder) viewHolder;
      // Any exception from the cast or from bindUser is printed and swallowed, so one bad entry
      // does not stop the list from drawing.
      try {
        final Users.User item = (Users.User) shownItems.get(i);
        holder.bindUser(item);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (viewHolder instanceof BannerViewHolder) {
      BannerViewHolder holder = (BannerViewHolder) viewHolder;
      // Banner rows are bound but set to GONE, so they take no space in the list.
      holder.itemView.setVisibility(View.GONE);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Log.i("onCreateViewHolder", "viewtype:" + viewType);
    RecyclerView.ViewHolder holder = null;
    // -2 is the view type of the loading row
    if (viewType == -2) {
      final View itemView = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.view_loading_progress, parent, false);
      return new LoadingViewHolder2(itemView);
    }
    else if (viewType == ViewType.ROW.ordinal()) {
      final View itemView = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.view_user_list_row, parent, false);
      holder = new UserViewHolder(itemView);
    } else if (viewType == ViewType.Card.ordinal()) {
      final View itemView = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.view_user_list_card, parent, false);
      holder = new UserViewHolder(itemView);
    } else if (viewType == ViewType.Banner.ordinal()) {
      final View itemView = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.view_user_list_banner, parent, false);
      holder = new BannerViewHolder(itemView);
      // BannerViewHolder's constructor binds nothing itself, so its adLayout field is filled here.
      ButterKnife.bind(holder, itemView);
    }
    return holder;
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final int getItemViewType(int position) {
    // Each user entry gets the Card type whatever the viewType field says. Banners get Banner, and
    // anything else gets -2, the loading row. For example, entries [User, Banner, null] give types
    // 1, 2 and -2.
    if (items.get(position) instanceof Users.User)
      return ViewType.Card.ordinal();
    if (items.get(position) instanceof Banner)
      return ViewType.Banner.ordinal();
    return -2;
  }

  /**
   * Holder for a banner entry; its adLayout field is filled by the ButterKnife.bind call in
   * onCreateViewHolder.
   */
  public class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.adLayout) ViewGroup adlayout;

    public BannerViewHolder(final View view) {
      super(view);
    }

    @Override
    public void onClick(View view) {
    }
  }

  /**
   * One holder serves both the row and the card layouts. Taps on the item view go to onClick,
   * while the avatar has its own click and long-press handlers.
   */
  public class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.imgAvatar) ImageView imgAvatar;
    @BindView(R.id.imgVerified) ImageView imgVerified;
    @BindView(R.id.txtName) TextView txtName;
    @BindView(R.id.txtStatus) TextView txtStatus;
    @BindView(R.id.txtDistance) TextView txtDistance;
    @BindView(R.id.txtOnline) TextView txtOnline;

    @BindView(R.id.imgPin) ImageView imgPin;
    @BindView(R.id.imgHasBuy) ImageView imgHasBuy;
    @BindView(R.id.imgBlock) ImageView imgBlock;
    @BindView(R.id.imgVIP) ImageView imgVIP;
    @BindView(R.id.blurview) RealtimeBlurView blurview;

    public UserViewHolder(final View view) {
      super(view);
      ButterKnife.bind(this, view);
      // The item view is registered after ButterKnife.bind, so taps anywhere outside the avatar
      // land in onClick.
      view.setOnClickListener(this);
    }

    @OnClick(R.id.imgAvatar)
    public void imgAvatar(View view) {
      try {
        if (listener == null) return;
        // In card mode an avatar tap acts like a row tap: it hides the keyboard and opens the
        // profile 500 ms later. In ROW mode it hands the user straight to onUserSelected.
        if (viewType == ViewType.Card) {
          final Users.User user = (Users.User) shownItems.get(getAdapterPosition());
          searchlist.UserClickListener selectListener = (searchlist.UserClickListener) listener;
          AppHelper.hideKeyboard(selectListener.activity);
          // The Handler posts to the current thread's looper, so UserProfileTask runs 500 ms after
          // hideKeyboard has been requested.
          new Handler().postDelayed(new UserProfileTask(selectListener, user), 500L);
        } else {
          final Users.User user = (Users.User) shownItems.get(getAdapterPosition());
          ((searchlist.UserClickListener) listener).onUserSelected(user);
        }
      } catch (Exception ignore) {
      }
    }

    @OnLongClick(R.id.imgAvatar)
    public void imgAvatarLongClick(View view) {
      try {
        // A long press sends a like only in card mode. In ROW mode AvatarLongClickListener still
        // consumes the press, but nothing happens.
        if (listener == null || viewType != ViewType.Card) return;
        final Users.User user = (Users.User) shownItems.get(getAdapterPosition());
        SearchListActivity activity = ((searchlist.UserClickListener) listener).activity;
        // The like request is sent asynchronously, and ProfileLikeCallback gets the activity and
        // the user to handle the reply.
        ApiClient.getService(activity).profileLike("like", user.getId()).enqueue(new ProfileLikeCallback(activity, user));
      } catch (Exception ignore) {
      }
    }

    @Override
    public void onClick(View view) {
      if (listener == null) return;
      try {
        // If the holder is no longer bound, getAdapterPosition gives -1, get throws and the catch
        // turns the tap into a no-op.
        final Users.User user = (Users.User) shownItems.get(getAdapterPosition());
        searchlist.UserClickListener selectListener = (searchlist.UserClickListener) listener;
        AppHelper.hideKeyboard(selectListener.activity);
        new Handler().postDelayed(new UserProfileTask(selectListener, user), 500L);
      } catch (Exception ignore) {
      }
    }

    /**
     * Every widget is set, with each visibility set both ways, so a recycled holder keeps nothing
     * from the user it showed before.
     */
    public final void bindUser(final Users.User item) {

      txtName.setText(item.getName());

      txtOnline.setVisibility(item.getOnline().isStatus() ? View.VISIBLE : View.GONE);

      // Either flag shows the badge, and the golden star decides the icon: a user who is both
      // verified and golden shows the golden icon.
      imgVerified.setVisibility(item.isVerified() || item.isGoldenStar() ? View.VISIBLE : View.GONE);
      if (item.isGoldenStar())
        imgVerified.setImageResource(R.drawable.golden);
      else
        imgVerified.setImageResource(R.drawable.baseline_verified_green_700_24dp);

      // The purchase badge shows only when the session user is an admin and this user has bought
      // something.
      imgHasBuy.setVisibility(SessionStore.get(context).isAdmin() && item.getHasBuy() ? View.VISIBLE : View.GONE);
      imgPin.setVisibility(item.hasViewSub() ? View.VISIBLE : View.GONE);
      // isActive picks the block icon, but isRestrict alone decides whether the icon is visible.
      imgBlock.setImageResource(item.isActive() ? R.drawable.baseline_do_disturb_on_red_900_24dp : R.drawable.baseline_disabled_by_default_red_900_24dp);
      imgBlock.setVisibility(item.isRestrict() ? View.VISIBLE : View.GONE);
      imgVIP.setVisibility(item.isVIP() ? View.VISIBLE : View.GONE);

      // A timestamp shaped like yyyy-MM-ddTHH:mm:ssZ becomes yyyy/MM/dd HH:mm:ss before it reaches
      // DateUtils.formatDate.
      String lastSeenDate = item.getOnline().getLastSeen();
      lastSeenDate = lastSeenDate.replace("T", " ");
      lastSeenDate = lastSeenDate.replace("-", "/");
      lastSeenDate = lastSeenDate.replace("Z", "");

      // In ROW mode the status line shows online or the formatted last-seen time. In any other
      // mode it shows the age, and Locale.ENGLISH keeps Western digits whatever the device locale.
      txtStatus.setText(viewType == ViewType.ROW ?
              (item.getOnline().isStatus() ?
              context.getString(R.string.online) :
              DateUtils.formatDate(context, lastSeenDate)) :
              String.format(Locale.ENGLISH, "%d", item.getAge().intValue()));

      // Without a default-size avatar a gender placeholder is shown: male gives ic_male and any
      // other value gives ic_female. A null gender throws and is ignored, leaving the previous
      // image.
      if (item.getAvatar(Users.AvatarSize.Default) == null) {
        try {
          imgAvatar.setImageResource(item.getGender().equals("male") ? R.drawable.ic_male : R.drawable.ic_female);
        } catch (Exception ignore) {
        }
      } else {
        // The last argument is 8 dp converted to pixels for this view's display density.
        ImageLoader.loadAvatar(item, imgAvatar, AppHelper.dpToPx(imgAvatar.getContext(), 8));
      }

      // A null distance hides the field, so recycled holders never show another user's distance.
      if (item.getDistance() != null) {
        txtDistance.setVisibility(View.VISIBLE);
        txtDistance.setText(item.getDistance());
      } else
        txtDistance.setVisibility(View.GONE);
    }
  }

  /**
   * Ordinals double as RecyclerView view types (ROW 0, Card 1, Banner 2). The field value also
   * changes how bindUser and the avatar handlers behave.
   */
  public enum ViewType {
    ROW,
    Card,
    Banner
  }

  public interface UserClickListener {
  }
}
