/*
 * Adapts one existing Iterator to Iterable; every iterator call returns that same object, so a
 * second for-each resumes where the first stopped.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorWrapper implements Iterable<Object> {

    public final int kind;
    public final Iterator iterator;

    public IteratorWrapper(int kind, Iterator iterator) {
        this.kind = kind;
        this.iterator = iterator;
    }

    /** Kind 1: hands out the wrapped iterator. */
    @Override
    public final Iterator<Object> iterator() {
        return iterator;
    }
}
