/*
 * Reads values from the current theme, each through a one-element obtainStyledAttributes array
 * that is recycled in a finally block on every return path. resolveColorStateList builds a
 * two-state list with a faded disabled color. resolveColorStateListOrDefault uses it for plain
 * colors and otherwise reads a state list resource. The other methods return a boolean, color,
 * drawable or gravity, falling back to the caller's default.
 */
package app.ui.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.GravityEnum;

public final class ThemeUtils {

  /**
   * A textColor of 0 means the theme's textColorPrimary is used instead, so transparent black
   * cannot be requested. The disabled state comes first because the first matching state wins, and
   * the empty set matches everything else. For opaque color 0xFF336699, the disabled entry has
   * alpha round(255 * 0.4) = 102 and the same RGB.
   */
  public static ColorStateList resolveColorStateList(Context context, int textColor) {
    // Falls back to 0 when the theme lacks textColorPrimary.
    int color = resolveColor(context, android.R.attr.textColorPrimary, 0);
    if (textColor != 0) {
      color = textColor;
    }

    // Disabled state uses the same color at 40% alpha.
    return new ColorStateList(
        new int[][] {{-android.R.attr.state_enabled}, {}},
        new int[] {
          Color.argb(
              Math.round(Color.alpha(color) * 0.4f),
              Color.red(color),
              Color.green(color),
              Color.blue(color)),
          color
        });
  }

  public static ColorStateList resolveColorStateListOrDefault(
      @NonNull Context context, @AttrRes int attr, @NonNull ColorStateList defaultValue) {
    int[] attrs = new int[] {attr};
    @SuppressLint(value = "ResourceType") @NonNull TypedArray ta =
        context.getTheme().obtainStyledAttributes(attrs);
    try {
      TypedValue value = ta.peekValue(0);
      // peekValue returns null when the theme does not define the attribute.
      if (value == null) {
        return defaultValue;
      }
      // A plain color value goes through resolveColorStateList so that it also gains a disabled
      // variant.
      if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
          && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
        return resolveColorStateList(context, value.data);
      }

      // Covers attributes that refer to a color state list resource.
      ColorStateList result = ta.getColorStateList(0);
      if (result != null) {
        return result;
      }
      return defaultValue;
    } finally {
      ta.recycle();
    }
  }

  public static boolean resolveBoolean(@NonNull Context context, int attr, boolean defaultVal) {
    @NonNull TypedArray ta = context.getTheme().obtainStyledAttributes(new int[] {attr});
    try {
      // Returns defaultVal when the theme does not define attr.
      return ta.getBoolean(0, defaultVal);
    } finally {
      ta.recycle();
    }
  }

  public static int resolveColor(@NonNull Context context, int attr, int fallback) {
    @NonNull TypedArray ta = context.getTheme().obtainStyledAttributes(new int[] {attr});

    try {
      return ta.getColor(0, fallback);
    } finally {
      ta.recycle();
    }
  }

  /**
   * Returns null when the theme does not define attr.
   */
  public static Drawable resolveDrawable(@NonNull Context context, int attr) {
    @NonNull TypedArray ta = context.getTheme().obtainStyledAttributes(new int[] {attr});
    try {
      return ta.getDrawable(0);
    } finally {
      ta.recycle();
    }
  }

  public static GravityEnum resolveGravity(
      @NonNull Context context, @AttrRes int attr, @NonNull GravityEnum _default) {
    int[] attrs = new int[] {attr};
    @NonNull TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
    try {
      // Maps the default onto the integer values the attribute stores: START 0, CENTER 1 and END
      // 2. For example, with the attribute unset and a default of END, defVal is 2 and END comes
      // back.
      int defVal =
          switch (_default) {
            case START -> 0;
            case CENTER -> 1;
            case END -> 2;
            default -> 0;
          };
      int val = ta.getInt(0, defVal);
      // Any stored value other than 1 or 2 yields START.
      return switch (val) {
        case 1 -> GravityEnum.CENTER;
        case 2 -> GravityEnum.END;
        default -> GravityEnum.START;
      };
    } finally {
      ta.recycle();
    }
  }
}
