/*
 * Holds references to the views of view_shopping_list_row: a RelativeLayout root, a LinearLayout
 * and two TextViews. Callers build it with views already found, and getRoot returns the root.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the layout view_shopping_list_row.
 */
public final class ShoppingListRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout paymentLayout;

    @NonNull
    public final TextView txtSubTitle;

    @NonNull
    public final TextView txtTitle;

    /**
     * txtSubTitle comes before txtTitle among the parameters. Both are TextViews, so swapping them
     * compiles.
     */
    public ShoppingListRowBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout paymentLayout,
            @NonNull TextView txtSubTitle,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.paymentLayout = paymentLayout;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
