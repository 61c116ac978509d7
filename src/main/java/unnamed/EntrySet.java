/*
 * Presents an AsMap's entries as a Set. Iteration goes through EntryIterator, so removals also
 * correct the multimap's counts, and size is the submap's key count.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * The entries of an AsMap, each value wrapped as AsMap.wrapEntry does.
 */
public final class EntrySet extends AbstractSet {
    private final AsMap map;

    public EntrySet(AsMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new EntryIterator(this.map);
    }

    @Override
    public int size() {
        return this.map.submap.size();
    }
}
