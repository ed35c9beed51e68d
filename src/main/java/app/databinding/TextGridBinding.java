/*
 * Wraps a text options layout but keeps only its root and one TextView. The constructor accepts
 * nine nullable child views and discards all of them except textView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextGridBinding implements ViewBinding {
  /**
   * The root view of this binding object.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The TextView view
   */
  @Nullable
  public final TextView textView;

  /**
   * Every child parameter may be null; only textView is stored.
   */
  public TextGridBinding(
      @NonNull ConstraintLayout root,
      @Nullable ImageView btnBold,
      @Nullable ImageView btnItalic,
      @Nullable TextView mono,
      @Nullable TextView s7,
      @Nullable TextView s9,
      @Nullable TextView s11,
      @Nullable TextView s12,
      @Nullable TextView textView,
      @Nullable TextView txtCancel) {
    this.root = root;
    // May be null, so callers must check it before use.
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
