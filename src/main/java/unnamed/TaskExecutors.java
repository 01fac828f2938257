package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class TaskExecutors {
    public static final Executor MAIN_THREAD = new Handler(Looper.getMainLooper())::post;
}
