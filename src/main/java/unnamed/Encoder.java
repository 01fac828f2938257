/*
 * Contract for writing an object into a given context, which may fail with IOException.
 */
package unnamed;

import java.io.IOException;

public interface Encoder {
    void encode(Object object, Object context) throws IOException;
}
