/*
 * Loads fonts from the fonts folder in assets and caches each one by file name in a static map,
 * with every read and write done under a lock on that map. A file that fails to load returns null
 * and is not cached, so later calls try it again.
 */
package app.ui.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

public final class TypefaceCache {

  public static final SimpleArrayMap<String, Typeface> typefaceCache = new SimpleArrayMap<>();

  public static Typeface loadTypeface(Context context, String fileName) {
    synchronized (typefaceCache) {
      if (!typefaceCache.containsKey(fileName)) {
        // For example, fileName "a.ttf" becomes the asset path "fonts/a.ttf".
        String path = String.format("fonts/%s", fileName);

        final Typeface tf;
        try {
          AssetManager assets = context.getAssets();
          tf = Typeface.createFromAsset(assets, path);
          typefaceCache.put(fileName, tf);
          return tf;
        } catch (RuntimeException e) {
          return null;
        }
      }

      // Only successful loads are stored, so a hit here is never null.
      return typefaceCache.get(fileName);
    }
  }
}
