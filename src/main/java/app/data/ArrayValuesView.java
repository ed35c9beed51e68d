/*
 * Exposes a ListSource's backing elements array through the yu1 base, returning the stored element
 * at each requested index.
 */
package app.data;

import com.google.android.gms.internal.ads.yu1;

public final class ArrayValuesView extends yu1 {
    public final ListSource source;

    public ArrayValuesView(ListSource listSource) {
        super(listSource);
        this.source = listSource;
    }

    @Override
    public final Object a(int i) {
        Object[] elements = this.source.elements;
        // Fails with NullPointerException here when the source has no elements array, before any
        // indexing is tried.
        elements.getClass();
        return elements[i];
    }
}
