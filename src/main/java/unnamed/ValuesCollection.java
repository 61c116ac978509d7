/*
 * Views the value collections of an AsMap, one per key, by reusing EntryIterator and unwrapping
 * each entry's value. Because removal delegates to that iterator, removing through it also
 * subtracts that key's values from the multimap's totalSize and empties the collection. size()
 * asks the AsMap for its count instead of iterating.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

/**
 * The wrapped value lists of an AsMap. Removing through its iterator removes the whole key.
 */
public final class ValuesCollection extends AbstractCollection {
    private final AsMap map;

    public ValuesCollection(AsMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        EntryIterator entries = new EntryIterator(this.map);
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                return ((Map.Entry) entries.next()).getValue();
            }

            @Override
            public void remove() {
                entries.remove();
            }
        };
    }

    @Override
    public int size() {
        return this.map.size();
    }
}
