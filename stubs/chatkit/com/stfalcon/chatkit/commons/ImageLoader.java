// Stand-in for ChatKit (com.stfalcon.chatkit), which is not served from Maven Central: only the parts the app uses.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

/** Loads the avatars and images of the message list. */
public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
