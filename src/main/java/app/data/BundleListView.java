/*
 * Exposes a ListSource through the yu1 base, handing out a ListCursor for each index rather than
 * the stored element.
 */
package app.data;

import com.google.android.gms.internal.ads.yu1;

public final class BundleListView extends yu1 {
    public final ListSource source;

    public BundleListView(ListSource listSource) {
        super(listSource);
        this.source = listSource;
    }

    @Override
    public final Object a(int i) {
        // Builds a fresh cursor on every call; the index is passed on unchecked.
        return new ListCursor(this.source, i);
    }
}
