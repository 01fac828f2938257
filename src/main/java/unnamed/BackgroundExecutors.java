/*
 * Shared executor that runs tasks on a cached pool, which adds threads as needed.
 */
package unnamed;

import java.util.concurrent.Executors;

public final class BackgroundExecutors {
    public static final CallbackExecutor executor = new CallbackExecutor(Executors.newCachedThreadPool());
}
