package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

/**
 * Map view of the multimap backed by submap. Values are List wrappers tied to the multimap.
 */
public class AsMap extends AbstractMap {
    public transient EntrySet entrySetView;
    public final transient Map submap;
    public final MapBasedMultimap multimap;
    public transient ValuesCollection valuesView;

    public AsMap(MapBasedMultimap multimap, Map map) {
        super();
        this.multimap = multimap;
        this.submap = map;
    }

    /**
     * RandomAccess lists get a RandomAccessWrappedList, others a WrappedList. A non-List value throws
     * ClassCastException.
     */
    public final MapEntry wrapEntry(Map.Entry entry) {
        Object key = entry.getKey();
        List list = (List) ((Collection) entry.getValue());
        return new MapEntry(key, list instanceof RandomAccess
                ? new RandomAccessWrappedList(this.multimap, key, list, null)
                : new WrappedList(this.multimap, key, list, null));
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final void clear() {
        Map map = this.multimap.map;
        Map map2 = this.submap;
        // When this view covers the multimap's whole map, the multimap clears itself. Otherwise
        // each entry is removed through EntryIterator.
        if (map2 == map) {
            this.multimap.clear();
        } else {
            EntryIterator entryIterator = new EntryIterator(this);
            while (entryIterator.hasNext()) {
                entryIterator.next();
                entryIterator.remove();
            }
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean containsKey(Object obj) {
        Map map = this.submap;
        // A null submap throws here, outside the try, so that case is not turned into false.
        map.getClass();
        try {
            return map.containsKey(obj);
        } catch (ClassCastException | NullPointerException unused) {
            return false;
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        // Built on first use and reused by later calls.
        EntrySet entrySet = this.entrySetView;
        if (entrySet != null) {
            return entrySet;
        }
        EntrySet entrySet2 = new EntrySet(this);
        this.entrySetView = entrySet2;
        return entrySet2;
    }

    @Override // java.util.AbstractMap
    public final boolean equals(Object obj) {
        // Equality and hashCode both go by submap, so they stay consistent.
        if (this != obj) {
            return this.submap.equals(obj);
        }
        return true;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object get(Object obj) {
        Map map = this.submap;
        map.getClass();
        Collection collection = null;
        try {
            // A key rejected by the backing map gives null, as does an absent key. Each hit
            // returns a fresh wrapper.
            collection = (Collection) map.get(obj);
        } catch (ClassCastException | NullPointerException unused) {
        }
        if (collection != null) {
            List list = (List) collection;
            if (list instanceof RandomAccess) {
                return new RandomAccessWrappedList(this.multimap, obj, list, null);
            }
            return new WrappedList(this.multimap, obj, list, null);
        }
        return null;
    }

    @Override // java.util.AbstractMap
    public final int hashCode() {
        return this.submap.hashCode();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public Set keySet() {
        // The key set comes from the multimap's keySet, made by createKeySet() on first use. It is
        // not derived from submap.
        KeySetHolder keySetHolder = this.multimap;
        Set set = keySetHolder.keySet;
        if (set == null) {
            set = keySetHolder.createKeySet();
            keySetHolder.keySet = set;
        }
        return set;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object remove(Object obj) {
        Collection collection = (Collection) this.submap.remove(obj);
        if (collection == null) {
            return null;
        }
        MapBasedMultimap multimap = this.multimap;
        // The removed values are copied into a new collection before the original is cleared. The
        // count totalSize drops by their number first, so removing a key with 3 values lowers it by 3.
        Collection e = multimap.createCollection();
        e.addAll(collection);
        multimap.totalSize -= collection.size();
        collection.clear();
        return e;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int size() {
        return this.submap.size();
    }

    @Override // java.util.AbstractMap
    public final String toString() {
        return this.submap.toString();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Collection values() {
        ValuesCollection valuesCollection = this.valuesView;
        if (valuesCollection != null) {
            return valuesCollection;
        }
        ValuesCollection valuesCollection2 = new ValuesCollection(this);
        this.valuesView = valuesCollection2;
        return valuesCollection2;
    }
}
