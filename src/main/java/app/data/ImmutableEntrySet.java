/*
 * Holds map entries as a flat key–value array with a pair count and a reference to the owning map.
 * Membership is answered by looking the key up in that map. Iteration and array copying both go
 * through an EntryListView that is built lazily and kept in cachedList, so both use the same view.
 */
package app.data;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class ImmutableEntrySet extends ImmutableCollectionBase {
    /**
     * Keys at even slots, values at the following odd slots; transient, so default Java
     * serialization skips it.
     */
    public final transient Object[] entries;
    /**
     * Map used by contains to look up the value stored for a key.
     */
    public final transient ImmutableMapRef index;
    /**
     * Number of key–value pairs, which is half the slots used.
     */
    public final transient int count;

    public ImmutableEntrySet(ImmutableMapRef index, Object[] entries, int count) {
        this.index = index;
        this.entries = entries;
        this.count = count;
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        // Objects that are not Map.Entry are never members.
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object key = entry.getKey();
        Object value = entry.getValue();
        // An entry with a null value is never a member; otherwise its value must equal the value
        // the map returns for its key.
        return value != null && value.equals(this.index.get(key));
    }

    @Override
    public final int copyIntoArray(Object[] array) {
        // cachedList comes from the superclass; the first caller creates the view, and later calls
        // reuse it.
        ImmutableListBase immutableListBase = this.cachedList;
        if (immutableListBase == null) {
            immutableListBase = new EntryListView(this);
            this.cachedList = immutableListBase;
        }
        return immutableListBase.copyIntoArray(array);
    }

    @Override
    public final Iterator iterator() {
        ImmutableListBase immutableListBase = this.cachedList;
        if (immutableListBase == null) {
            immutableListBase = new EntryListView(this);
            this.cachedList = immutableListBase;
        }
        // Iteration starts at position 0 and walks the pairs in array order.
        return immutableListBase.listIterator(0);
    }

    @Override
    public final int size() {
        // Reports pairs, matching EntryListView.size.
        return this.count;
    }
}
