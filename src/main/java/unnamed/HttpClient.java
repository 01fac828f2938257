/*
 * Holds a fixed 15000 ms timeout and a cached thread pool that grows and reuses threads as calls
 * need them.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpClient {

    public final int timeoutMillis = 15000;
    public final ExecutorService dispatcher = Executors.newCachedThreadPool();
}
