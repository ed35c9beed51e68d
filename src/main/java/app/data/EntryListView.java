/*
 * Presents an ImmutableEntrySet's flat array as a list of map entries, pairing each key slot with
 * the value slot after it.
 */
package app.data;

import java.util.AbstractMap;

public final class EntryListView extends ImmutableListBase {
    public final ImmutableEntrySet map;

    public EntryListView(ImmutableEntrySet immutableEntrySet) {
        this.map = immutableEntrySet;
    }

    @Override
    public final int size() {
        // Counts pairs, not array slots, so it is half the used length of the array.
        return this.map.count;
    }

    @Override
    public final Object get(int i) {
        ImmutableEntrySet immutableEntrySet = this.map;
        Preconditions.checkElementIndex(i, immutableEntrySet.count);
        // Keys sit at even slots and values at the next odd slot, so index 2 reads the key at slot
        // 4 and the value at slot 5.
        int keyIndex = i + i;
        Object[] entries = immutableEntrySet.entries;
        Object key = entries[keyIndex];
        // These getClass calls throw NullPointerException if either slot holds null.
        key.getClass();
        Object value = entries[keyIndex + 1];
        value.getClass();
        // A new entry is built on each call, and callers cannot change it.
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }
}
