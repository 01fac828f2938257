/*
 * Hands out the source's iterator once and then drops the source; synchronized so two threads
 * cannot both get it.
 */
package unnamed;

import java.util.Iterator;

/** A sequence that may be walked only once. */
public final class KeysSequence implements Iterable<Object> {

    private Iterable<Object> source;

    public KeysSequence(Iterable<Object> source) {
        this.source = source;
    }

    @Override
    public final synchronized Iterator<Object> iterator() {
        if (source == null) {
            // illegalState always throws, so a second call never reaches source.iterator().
            Logger.illegalState("This sequence can be consumed only once.");
        }
        Iterator<Object> iterator = source.iterator();
        source = null;
        return iterator;
    }
}
