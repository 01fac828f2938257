package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class CollectionsUtil {

    public static List toList(List list) {
        return new ArrayList<Object>(list);
    }

    /** Joins the items, each through transform; the last argument is a mask of unused options. */
    public static String joinToString(List items, CharSequence separator, Function<Object, CharSequence> transform, int defaults) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(transform.apply(items.get(i)));
        }
        return builder.toString();
    }
}
