package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class TaskExecutors {
    public static final Executor MAIN_THREAD = new Handler(Looper.getMainLooper())::post;

    // Runs listeners on the thread that completes the task.
    public static final java.util.concurrent.Executor DIRECT = Runnable::run;
}
