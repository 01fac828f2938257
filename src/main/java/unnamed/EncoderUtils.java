/*
 * Static helpers that build a one-entry map from a type to its annotation and wrap a HashMap as a
 * read-only view, which still reflects later changes to that HashMap.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class EncoderUtils {

    public static HashMap annotationMap(Class type, Annotation annotation) {
        HashMap map = new HashMap();
        map.put(type, annotation);
        return map;
    }

    public static Map unmodifiable(HashMap map) {
        return Collections.unmodifiableMap(map);
    }
}
