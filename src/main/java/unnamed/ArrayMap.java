/*
 * Stores entries in two parallel lists, where index i of keys pairs with index i of values.
 * Lookups scan the keys with equals, so get and put take time in proportion to the size. The size
 * field is kept apart from the lists and is what the entry set reports; put and removeAt keep it
 * in step.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * A map kept in two parallel lists. Its entry set walks it with a MapEntryIterator.
 */
public class ArrayMap extends AbstractMap {

    public final ArrayList keys;
    public final ArrayList values;
    public int size;

    /**
     * The capacity only presizes the lists; the map starts empty.
     */
    public ArrayMap(int capacity) {
        this.keys = new ArrayList(capacity);
        this.values = new ArrayList(capacity);
    }

    public final Object keyAt(int index) {
        return this.keys.get(index);
    }

    public final Object valueAt(int index) {
        return this.values.get(index);
    }

    public final Object setValueAt(int index, Object value) {
        return this.values.set(index, value);
    }

    /**
     * Removes from both lists at the same index so the pairs stay aligned.
     */
    public final Object removeAt(int index) {
        this.keys.remove(index);
        --this.size;
        return this.values.remove(index);
    }

    @Override
    public Object get(Object key) {
        int index = this.keys.indexOf(key);
        // A missing key and a key mapped to null both give null.
        return index < 0 ? null : this.values.get(index);
    }

    @Override
    public Object put(Object key, Object value) {
        // An existing key keeps its slot and the old value is returned; a new key is added at the
        // end, so iteration follows insertion order.
        int index = this.keys.indexOf(key);
        if (index >= 0) {
            return this.setValueAt(index, value);
        }
        this.keys.add(key);
        this.values.add(value);
        ++this.size;
        return null;
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new MapEntryIterator(ArrayMap.this);
            }

            @Override
            public int size() {
                return ArrayMap.this.size;
            }
        };
    }
}
