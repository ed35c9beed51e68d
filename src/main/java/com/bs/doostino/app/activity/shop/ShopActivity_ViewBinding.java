/*
 * Connects the shop screen's buy and check buttons to ShopActivity: the constructor gives each a
 * debounced click listener, and unbind removes both listeners and drops the views, throwing if
 * called a second time.
 */
package com.bs.doostino.app.activity.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.std.ichat.app.R;

public class ShopActivity_ViewBinding implements Unbinder {
    private ShopActivity target;
    private View viewBtnBuy;
    private View viewBtnCheck;

    public ShopActivity_ViewBinding(final ShopActivity target, View source) {
        this.target = target;
        View btnBuy = Utils.findRequiredView(source, R.id.btnBuy, "method 'btnBuy'");
        viewBtnBuy = btnBuy;
        btnBuy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBuy();
            }
        });
        // The view id btnCheck leads to checkPayment, so the handler name does not follow the id,
        // and the lookup description names the method in the missing-view error.
        View btnCheck = Utils.findRequiredView(source, R.id.btnCheck, "method 'checkPayment'");
        viewBtnCheck = btnCheck;
        btnCheck.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkPayment();
            }
        });
    }

    @Override
    public void unbind() {
        ShopActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewBtnBuy.setOnClickListener(null);
        viewBtnBuy = null;
        viewBtnCheck.setOnClickListener(null);
        viewBtnCheck = null;
    }
}
