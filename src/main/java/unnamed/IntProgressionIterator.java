/*
 * Walks first, first plus step, and so on, and stops after yielding the value equal to last; it
 * starts empty when step points away from last.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator<Integer> {

    public final int last;
    public final int step;
    public boolean hasNext;
    private int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.last = last;
        this.step = step;
        // For example first 1, last 7, step 3 yields 1, 4, 7; first 5, last 1, step 1 yields
        // nothing.
        this.hasNext = step > 0 ? first <= last : first >= last;
        this.next = first;
    }

    @Override
    public final boolean hasNext() {
        return hasNext;
    }

    public final int nextInt() {
        if (!hasNext) {
            throw new NoSuchElementException();
        }
        int value = next;
        if (value == last) {
            hasNext = false;
        } else {
            next += step;
        }
        return value;
    }

    @Override
    public final Integer next() {
        // Boxes nextInt's value; nextInt throws NoSuchElementException once the walk is done.
        return nextInt();
    }
}
