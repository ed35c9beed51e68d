/*
 * Window-insets listener for a DrawerLayout. It stores the insets and whether a top system inset
 * exists on the layout, sets whether the layout draws, and requests a new layout pass.
 */
package insets;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        DrawerLayout drawerLayout = (DrawerLayout) view;
        // A top inset of 24 px gives true, and 0 gives false.
        boolean z = windowInsets.getSystemWindowInsetTop() > 0;
        drawerLayout.y = windowInsets;
        drawerLayout.c0 = z;
        boolean z2 = false;
        // setWillNotDraw(true) is used only when there is no top inset and no background; in every
        // other case drawing stays on.
        if (!z && drawerLayout.getBackground() == null) {
            z2 = true;
        }
        drawerLayout.setWillNotDraw(z2);
        drawerLayout.requestLayout();
        return windowInsets.consumeSystemWindowInsets();
    }
}
