/*
 * Holds typed references to the views of activity_main: a drawer layout as root, an admin panel, a
 * navigation menu, a support text and a nested ContentMainBinding. There is no inflate or bind, so
 * whoever constructs it must find every view first and pass it in. getRoot returns the root that
 * was passed.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;

/**
 * View binding for the layout activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final AdvanceDrawerLayout rootView;

    @NonNull
    public final LinearLayout adminPanel;

    /**
     * A nested binding, not a view. The views of the included content are reached through it
     * rather than through this class.
     */
    @NonNull
    public final ContentMainBinding contentdefault;

    /**
     * Same type as rootView, but a separate parameter, so the constructor stores whatever view the
     * caller passes here.
     */
    @NonNull
    public final AdvanceDrawerLayout drawerLayout;

    @NonNull
    public final NavigationView navViewMenu;

    @NonNull
    public final TextView support;

    public ActivityMainBinding(@NonNull AdvanceDrawerLayout rootView,
            @NonNull LinearLayout adminPanel,
            @NonNull ContentMainBinding contentdefault,
            @NonNull AdvanceDrawerLayout drawerLayout,
            @NonNull NavigationView navViewMenu,
            @NonNull TextView support) {
        this.rootView = rootView;
        this.adminPanel = adminPanel;
        this.contentdefault = contentdefault;
        this.drawerLayout = drawerLayout;
        this.navViewMenu = navViewMenu;
        this.support = support;
    }

    @Override
    @NonNull
    public AdvanceDrawerLayout getRoot() {
        return rootView;
    }
}
