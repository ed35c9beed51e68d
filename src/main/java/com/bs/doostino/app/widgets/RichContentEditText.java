package com.bs.doostino.app.widgets;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Pair;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

/**
 * Message box that also takes images (GIFs, stickers) committed by the keyboard or pasted, and
 * hands each one to the RichContentListener. Without a listener they are treated as text.
 */
public class RichContentEditText extends AppCompatEditText {

    public interface RichContentListener {
        void onRichContent(Uri uri, String mimeType);
    }

    private static final String[] MIME_TYPES = {"image/*"};

    private RichContentListener richContentListener;

    public RichContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setOnReceiveContentListener(this, MIME_TYPES, (view, payload) -> {
            if (richContentListener == null || !payload.getClip().getDescription().hasMimeType("image/*")) {
                return payload;
            }
            Pair<ContentInfoCompat, ContentInfoCompat> split = payload.partition(item -> item.getUri() != null);
            if (split.first != null) {
                ClipData clip = split.first.getClip();
                for (int i = 0; i < clip.getItemCount(); i++) {
                    richContentListener.onRichContent(clip.getItemAt(i).getUri(), clip.getDescription().getMimeType(0));
                }
            }
            return split.second;
        });
    }

    public void setRichContentListener(RichContentListener listener) {
        richContentListener = listener;
    }
}
