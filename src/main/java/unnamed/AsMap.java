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
    public final u multimap;
    public transient ValuesCollection valuesView;

    public AsMap(u multimap, Map map) {
        super();
        this.multimap = multimap;
        this.submap = map;
    }

    /**
     * RandomAccess lists get a c0 wrapper and other lists a g0. A non-List value throws
     * ClassCastException.
     */
    public final MapEntry wrapEntry(Map.Entry entry) {
        Object key = entry.getKey();
        List list = (List) ((Collection) entry.getValue());
        boolean z = list instanceof RandomAccess;
        u multimap = this.multimap;
        return new MapEntry(key, z ? new c0(multimap, key, list, null) : new g0(multimap, key, list, null));
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final void clear() {
        Map map = this.multimap.l;
        Map map2 = this.submap;
        // When this view covers the multimap's whole map l, the multimap clears itself. Otherwise
        // each entry is removed through EntryIterator.
        if (map2 == map) {
            this.multimap.d();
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
                return new c0(this.multimap, obj, list, null);
            }
            return new g0(this.multimap, obj, list, null);
        }
        return null;
    }

    @Override // java.util.AbstractMap
    public final int hashCode() {
        return this.submap.hashCode();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public Set keySet() {
        // The key set comes from the multimap's cached i, which c() creates on first use. It is
        // not derived from submap.
        KeySetHolder keySetHolder = this.multimap;
        Set set = keySetHolder.i;
        if (set == null) {
            set = keySetHolder.c();
            keySetHolder.i = set;
        }
        return set;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object remove(Object obj) {
        Collection collection = (Collection) this.submap.remove(obj);
        if (collection == null) {
            return null;
        }
        u multimap = this.multimap;
        // The removed values are copied into a new collection before the original is cleared. The
        // count m drops by their number first, so removing a key with 3 values lowers m by 3.
        Collection e = multimap.e();
        e.addAll(collection);
        multimap.m -= collection.size();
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
