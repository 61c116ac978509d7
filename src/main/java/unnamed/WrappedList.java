/*
 * Exposes one key's value List in a MapBasedMultimap. add and remove keep the multimap's totalSize
 * and key map in step, while get, set and size pass straight through. set changes no counts
 * because it replaces in place.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * The values of one key of multimap, as a List that keeps the multimap's totalSize and map right:
 * the first value added puts the key into map, and removing the last one takes it out.
 */
public class WrappedList extends AbstractList {
    private final MapBasedMultimap multimap;
    private final Object key;
    private final List values;

    /** ancestor is the list this one is a view of; the wrappers made here have none. */
    public WrappedList(MapBasedMultimap multimap, Object key, List values, WrappedList ancestor) {
        this.multimap = multimap;
        this.key = key;
        this.values = values;
    }

    @Override
    public Object get(int index) {
        return this.values.get(index);
    }

    @Override
    public Object set(int index, Object value) {
        return this.values.set(index, value);
    }

    @Override
    public void add(int index, Object value) {
        // Read before adding, since afterwards emptiness can't show this is the first value; e.g.
        // an empty list gets one value, totalSize goes 0 to 1 and the key is put into map.
        boolean wasEmpty = this.values.isEmpty();
        this.values.add(index, value);
        this.multimap.totalSize++;
        if (wasEmpty) {
            this.multimap.map.put(this.key, this.values);
        }
    }

    @Override
    public Object remove(int index) {
        // An index out of range throws here, before totalSize changes, so the counts stay right on
        // failure.
        Object value = this.values.remove(index);
        this.multimap.totalSize--;
        if (this.values.isEmpty()) {
            this.multimap.map.remove(this.key);
        }
        return value;
    }

    @Override
    public int size() {
        return this.values.size();
    }
}
