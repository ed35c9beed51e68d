/*
 * Binds one row of a payment list: a LinearLayout holding an icon, a store logo and text fields
 * for coin amount, date, store, price, status, title and type. There is no inflate, so the caller
 * inflates the row and passes its root to bind. bind resolves each child through find and throws
 * with the id name if one is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.std.ichat.app.R;

/**
 * View binding for the layout view_payment_list_row.
 */
public final class ViewPaymentListRowBinding implements ViewBinding {
    /**
     * The row's root; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ImageView imgMarketLogo;

    @NonNull
    public final TextView txtCoin;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtMarket;

    @NonNull
    public final TextView txtPrice;

    @NonNull
    public final TextView txtStatus;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtType;

    public ViewPaymentListRowBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgIcon,
            @NonNull ImageView imgMarketLogo,
            @NonNull TextView txtCoin,
            @NonNull TextView txtDate,
            @NonNull TextView txtMarket,
            @NonNull TextView txtPrice,
            @NonNull TextView txtStatus,
            @NonNull TextView txtTitle,
            @NonNull TextView txtType) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.imgMarketLogo = imgMarketLogo;
        this.txtCoin = txtCoin;
        this.txtDate = txtDate;
        this.txtMarket = txtMarket;
        this.txtPrice = txtPrice;
        this.txtStatus = txtStatus;
        this.txtTitle = txtTitle;
        this.txtType = txtType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up every view of the binding; a missing one throws, naming its id.
     */
    @NonNull
    public static ViewPaymentListRowBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException. The nine lookups
        // then run in argument order, so the first absent id in this list is the one reported.
        return new ViewPaymentListRowBinding((LinearLayout) rootView,
                (ImageView) find(rootView, R.id.imgIcon),
                (ImageView) find(rootView, R.id.imgMarketLogo),
                (TextView) find(rootView, R.id.txtCoin),
                (TextView) find(rootView, R.id.txtDate),
                (TextView) find(rootView, R.id.txtMarket),
                (TextView) find(rootView, R.id.txtPrice),
                (TextView) find(rootView, R.id.txtStatus),
                (TextView) find(rootView, R.id.txtTitle),
                (TextView) find(rootView, R.id.txtType));
    }

    /**
     * Searches only rootView's children through ViewBindings.findChildViewById and never returns
     * null. A missing id becomes a NullPointerException naming the resource, e.g. "Missing
     * required view with ID: <package>:id/txtCoin".
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
