// Stand-in for the com.zennovan.sdk ad SDK's BannerView, which is not served from Maven Central: an
// empty banner container that loads no ads.
package com.zennovan.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
