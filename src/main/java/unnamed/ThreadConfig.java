package unnamed;

import android.os.StrictMode;

/**
 * The priority and StrictMode policy a task's thread runs with.
 */
public abstract class ThreadConfig {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
