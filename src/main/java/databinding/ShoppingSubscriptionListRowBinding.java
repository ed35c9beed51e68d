/*
 * Holds references to the views of view_shopping_subscription_list_row: a RelativeLayout root, an
 * image, a button and four texts. There is no inflate or bind, so callers pass views already
 * found. getRoot returns the root.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the layout view_shopping_subscription_list_row.
 */
public final class ShoppingSubscriptionListRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final Button subbtnBuy;

    @NonNull
    public final TextView txtsubCost;

    /**
     * txtsubCost and txtsubOldCost are both TextViews, so which text ends up in which one depends
     * only on the caller that fills them.
     */
    @NonNull
    public final TextView txtsubOldCost;

    @NonNull
    public final TextView txtsubSpecialDesc;

    @NonNull
    public final TextView txtsubSpecialTitle;

    /**
     * Four TextView parameters come in a row, so only the caller's argument order decides which
     * field gets which view.
     */
    public ShoppingSubscriptionListRowBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgIcon,
            @NonNull Button subbtnBuy,
            @NonNull TextView txtsubCost,
            @NonNull TextView txtsubOldCost,
            @NonNull TextView txtsubSpecialDesc,
            @NonNull TextView txtsubSpecialTitle) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.subbtnBuy = subbtnBuy;
        this.txtsubCost = txtsubCost;
        this.txtsubOldCost = txtsubOldCost;
        this.txtsubSpecialDesc = txtsubSpecialDesc;
        this.txtsubSpecialTitle = txtsubSpecialTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
