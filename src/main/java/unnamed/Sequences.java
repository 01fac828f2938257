/*
 * Copies any Iterable into a new ArrayList in iteration order, walking it once; an empty one gives
 * an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Sequences {

    public static List toList(Iterable<Object> sequence) {
        List<Object> list = new ArrayList<>();
        for (Object item : sequence) {
            list.add(item);
        }
        return list;
    }
}
