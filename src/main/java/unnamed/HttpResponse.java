/*
 * Status code and raw body of a response: any 2xx code counts as success (204 passes, 301 fails),
 * and string decodes the body as UTF-8.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class HttpResponse {

    public final int code;
    public final byte[] body;

    public HttpResponse(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }

    public final boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public final String string() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
