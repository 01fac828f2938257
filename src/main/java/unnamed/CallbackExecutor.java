/*
 * Adapts an ExecutorService to the Executor interface by forwarding each command unchanged; the
 * service decides threading and order.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

/** Hands each task to a thread pool. */
public final class CallbackExecutor implements Executor {

    public final ExecutorService service;

    public CallbackExecutor(ExecutorService service) {
        this.service = service;
    }

    @Override
    public final void execute(Runnable command) {
        service.execute(command);
    }
}
