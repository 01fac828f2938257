/*
 * Takes each field's descriptor and value; a failed write throws IOException.
 */
package unnamed;

import java.io.IOException;

public interface ObjectEncoderContext {
    void add(FieldDescriptor field, Object value) throws IOException;
}
