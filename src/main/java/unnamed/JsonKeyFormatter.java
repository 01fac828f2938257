/*
 * Function that renders one key of the held JSONObject as a key=value string.
 */
package unnamed;

import java.util.function.Function;

import org.json.JSONObject;

public final class JsonKeyFormatter implements Function<Object, CharSequence> {

    public final int kind;
    public final JSONObject json;

    public JsonKeyFormatter(int kind, JSONObject json) {
        this.kind = kind;
        this.json = json;
    }

    /** Kind 1: the "key=value" line of one key. */
    @Override
    public final CharSequence apply(Object key) {
        // opt gives null for a missing key, so with {"a":1} the key "a" gives "a=1" and the key
        // "b" gives "b=null".
        return key + "=" + json.opt((String) key);
    }
}
