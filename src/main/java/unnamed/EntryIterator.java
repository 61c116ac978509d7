/*
 * Walks an AsMap's submap entries, returning each through wrapEntry and remembering the raw value
 * collection of the last one. remove() needs that collection to subtract its size from the
 * multimap's totalSize and to empty it, so it must follow a next() call.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Iterates the submap's entries wrapped. remove() drops the key and all its values from the multimap.
 */
public final class EntryIterator implements Iterator {
    private final AsMap map;
    private final Iterator delegate;
    private Collection current;

    public EntryIterator(AsMap map) {
        this.map = map;
        this.delegate = map.submap.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public Object next() {
        Map.Entry entry = (Map.Entry) this.delegate.next();
        this.current = (Collection) entry.getValue();
        return this.map.wrapEntry(entry);
    }

    @Override
    public void remove() {
        this.delegate.remove();
        // Subtract before clearing: after clear() the size would read zero and totalSize would
        // stay too high.
        this.map.multimap.totalSize -= this.current.size();
        this.current.clear();
        this.current = null;
    }
}
