/*
 * Checks that a multimap's map view and its wrapped value lists keep totalSize equal to the number
 * of values in the shared backing map, and that a key whose list empties leaves that map; a last
 * test sorts ItemSnapshot values with HolderComparator. All three fields share one LinkedHashMap,
 * so a change made through any of them shows in the others.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    private final Map backing = new LinkedHashMap();
    private final MapBasedMultimap multimap = new MapBasedMultimap(backing);
    private final AsMap map = new AsMap(multimap, backing);

    public CollectionsTest() {
        backing.put("a", new ArrayList(List.of(1, 2, 3)));
        backing.put("b", new LinkedList(List.of(4)));
        // Set by hand because the lists went into backing directly, past the multimap: 3 values
        // under a plus 1 under b.
        multimap.totalSize = 4;
    }

    @Test
    public void asMapGetAndRemoveKeepTheMultimapCount() {
        List a = (List) map.get("a");
        // Only the ArrayList under a implements RandomAccess, so only it gets the
        // RandomAccessWrappedList; the LinkedList under b gets the plain wrapper.
        assertTrue(a instanceof RandomAccessWrappedList);
        assertFalse(map.get("b") instanceof RandomAccessWrappedList);
        a.add(5);
        assertEquals(5, multimap.totalSize);
        assertNull(map.get("z"));
        // Removing a key returns its list and subtracts its four values from the count: 5 - 4 = 1.
        assertEquals(List.of(1, 2, 3, 5), map.remove("a"));
        assertEquals(1, multimap.totalSize);
        assertFalse(map.containsKey("a"));
        ((List) map.get("b")).remove(0);
        assertEquals(0, multimap.totalSize);
        assertTrue(backing.isEmpty());
        List empty = new ArrayList();
        // A wrapper over an empty list that is not yet in backing should store that very list
        // under c on its first add, as the identity check shows.
        new WrappedList(multimap, "c", empty, null).add(6);
        assertEquals(1, multimap.totalSize);
        assertTrue(backing.get("c") == empty);
    }

    @Test
    public void asMapViewsAndClearGoThroughTheMultimap() {
        assertEquals(2, map.entrySet().size());
        assertTrue(map.values().contains(List.of(4)));
        Iterator entries = map.entrySet().iterator();
        Map.Entry first = (Map.Entry) entries.next();
        assertTrue(first instanceof MapEntry && first.getValue() instanceof WrappedList);
        // The iterator starts at a, the first key inserted, so removing that entry subtracts its
        // three values: 4 - 3 = 1.
        entries.remove();
        assertEquals(1, multimap.totalSize);
        assertEquals(1, map.size());
        assertTrue(map.equals(backing) && map.hashCode() == backing.hashCode() && map.keySet() == multimap.keySet);
        map.clear();
        assertEquals(0, multimap.totalSize);
        assertTrue(backing.isEmpty());
    }

    @Test
    public void holderComparatorPutsViewsThenFlaggedThenFastThenNear() {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        ItemSnapshot noView = snapshot(true, 9, 0, null);
        ItemSnapshot flagged = snapshot(true, 0, 5, view);
        ItemSnapshot fast = snapshot(false, 3, 9, view);
        ItemSnapshot near = snapshot(false, 1, 1, view);
        ItemSnapshot far = snapshot(false, 1, 2, view);
        List<ItemSnapshot> list = new ArrayList<>(List.of(noView, far, near, fast, flagged));
        // A null view sorts last whatever its other fields; then immediate ones first; then higher
        // viewVelocity, so fast (3) beats near (1) despite distance 9; then smaller
        // distanceToItem, so near (1) comes before far (2).
        list.sort(new HolderComparator());
        assertEquals(Arrays.asList(flagged, fast, near, far, noView), list);
    }

    private static ItemSnapshot snapshot(boolean immediate, int viewVelocity, int distanceToItem, RecyclerView view) {
        ItemSnapshot snapshot = new ItemSnapshot();
        snapshot.immediate = immediate;
        snapshot.viewVelocity = viewVelocity;
        snapshot.distanceToItem = distanceToItem;
        snapshot.view = view;
        return snapshot;
    }
}
