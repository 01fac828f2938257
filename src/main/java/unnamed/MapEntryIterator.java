/*
 * Walks an ArrayMap by index and serves as both the iterator and the current entry. next()
 * advances and returns this same object, so an entry read through it reflects whatever index the
 * iterator holds at the time. Entry methods work only while entryValid is set: next() sets it and
 * remove() clears it. Otherwise they log an illegal state and return null, false or 0. remove()
 * deletes at the current index and steps index and end back one, so the following element is not
 * skipped.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class MapEntryIterator implements Iterator, Map.Entry {

    public final ArrayMap map;
    public int index;
    public int end;
    public boolean entryValid;

    public MapEntryIterator(ArrayMap map) {
        this.map = map;
        // end is the last valid index. For a map of size 3 it is 2, so hasNext holds while index
        // is -1, 0 or 1. An empty map gives end -1 and no elements.
        end = map.size - 1;
        index = -1;
    }

    @Override
    public final boolean equals(Object other) {
        if(!this.entryValid) {
            Logger.illegalState("This container does not support retaining Map.Entry objects");
            return false;
        }

        if(!(other instanceof Map.Entry)) {
            return false;
        }

        final Map.Entry entry = (Map.Entry) other;

        return Checks.areEqual(entry.getKey(), this.map.keyAt(this.index)) && Checks.areEqual(entry.getValue(), this.map.valueAt(this.index));
    }

    @Override
    public final Object getKey() {
        if(this.entryValid) {
            return this.map.keyAt(this.index);
        } else {
            Logger.illegalState("This container does not support retaining Map.Entry objects");
            return null;
        }
    }

    @Override
    public final Object getValue() {
        if(this.entryValid) {
            return this.map.valueAt(this.index);
        } else {
            Logger.illegalState("This container does not support retaining Map.Entry objects");
            return null;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.end;
    }

    @Override
    public final int hashCode() {
        if(!this.entryValid) {
            Logger.illegalState("This container does not support retaining Map.Entry objects");
            return 0;
        }

        final Object key = this.map.keyAt(this.index);
        final Object value = this.map.valueAt(this.index);

        // Follows the Map.Entry hash rule: key hash XOR value hash, with a null key or value
        // counting as 0.
        return ((key == null) ? 0 : key.hashCode()) ^ ((value != null) ? value.hashCode() : 0);
    }

    @Override
    public final Object next() {
        if(!this.hasNext()) {
            throw new NoSuchElementException();
        }

        ++this.index;
        this.entryValid = true;

        return this;
    }

    @Override
    public final void remove() {
        if(!this.entryValid) {
            throw new IllegalStateException();
        }
        this.map.removeAt(this.index);
        // The element after the removed one shifts into its slot. Removing at index 1 of a size-3
        // map leaves index 0 and end 1, so the next call to next() returns the element now at
        // index 1.
        --this.index;
        --this.end;
        this.entryValid = false;
    }

    @Override
    public final Object setValue(Object value) {
        if(this.entryValid) {
            return this.map.setValueAt(this.index, value);
        } else {
            Logger.illegalState("This container does not support retaining Map.Entry objects");
            return null;
        }
    }

    @Override
    public final String toString() {
        return this.getKey() + "=" + this.getValue();
    }
}
