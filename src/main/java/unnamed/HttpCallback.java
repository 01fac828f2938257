/*
 * Receives the outcome of a call: an IOException on failure or a response on success, together
 * with the call that produced it.
 */
package unnamed;

import java.io.IOException;

public interface HttpCallback {

    void onFailure(CallExecutor call, IOException e);

    void onSuccess(CallExecutor call, HttpResponse response);
}
