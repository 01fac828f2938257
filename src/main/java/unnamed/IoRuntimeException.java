/*
 * Wraps an IOException as unchecked. cause stays fixed, while lastCause starts equal to it and can
 * later be replaced.
 */
package unnamed;

import java.io.IOException;

public final class IoRuntimeException extends RuntimeException {

    public final IOException cause;
    public IOException lastCause;

    public IoRuntimeException(IOException cause) {
        super(cause);
        this.lastCause = this.cause = cause;
    }
}
