/*
 * Reads a whole file into memory and wraps the bytes in a buffer; I/O errors propagate to the
 * caller.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

public abstract class ByteBufferUtil {

    public static ByteBuffer fromFile(File file) throws IOException {
        return ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
    }
}
