package unnamed;

import java.util.concurrent.Executor;

public abstract class Executors2 {

    // Runs listeners on the thread that completes the task.
    public static final Executor listenerExecutor = Runnable::run;
}
