/*
 * Holds a recycler view and a toolbar on a ConstraintLayout root; the constructor assigns them and
 * getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListToolbarBinding implements ViewBinding {

    /**
     * The root view of this binding object.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The RecyclerView view
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The Toolbar view
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Only stores the references; it does not check whether the views share a hierarchy.
     */
    public ListToolbarBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView,
                              @NonNull Toolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
