// Stand-in for BubbleShowCase (com.elconfidencial.bubbleshowcase), which is not served from Maven
// Central: only the parts the app uses.
package com.elconfidencial.bubbleshowcase;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/** The bubble of a showcase: title, subtitle and a close image; clicks go to the builder's listener. */
public class BubbleMessageView extends LinearLayout {

    /**
     * The bubble draws no arrow toward the target and takes no image, unlike the library's bubble;
     * only the background, text colour, close image and the two texts are applied.
     */
    public BubbleMessageView(Context context, Builder builder) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.mBackgroundColor);
        background.setCornerRadius(padding / 2f);
        setBackground(background);
        if (builder.mCloseAction != null) {
            ImageView close = new ImageView(context);
            close.setImageDrawable(builder.mCloseAction);
            close.setOnClickListener(v -> {
                if (builder.mListener != null) builder.mListener.onCloseActionImageClick();
            });
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        addText(context, builder.mTitle, builder.mTextColor, 18);
        addText(context, builder.mSubtitle, builder.mTextColor, 14);
        setOnClickListener(v -> {
            if (builder.mListener != null) builder.mListener.onBubbleClick();
        });
    }

    private void addText(Context context, String text, int color, float size) {
        if (text == null) return;
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(size);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public static class Builder {
        public WeakReference<Context> mContext;
        public String mTitle;
        public String mSubtitle;
        public Drawable mCloseAction;
        public int mBackgroundColor = Color.rgb(57, 145, 197);
        public int mTextColor = Color.WHITE;
        public OnBubbleMessageViewListener mListener;

        public Builder from(Context context) {
            mContext = new WeakReference<>(context);
            return this;
        }

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder subtitle(String subtitle) {
            mSubtitle = subtitle;
            return this;
        }

        public Builder closeActionImage(Drawable image) {
            mCloseAction = image;
            return this;
        }

        public Builder backgroundColor(int color) {
            mBackgroundColor = color;
            return this;
        }

        public Builder textColor(int color) {
            mTextColor = color;
            return this;
        }

        public Builder listener(OnBubbleMessageViewListener listener) {
            mListener = listener;
            return this;
        }

        public BubbleMessageView build() {
            return new BubbleMessageView(mContext.get(), this);
        }
    }
}
