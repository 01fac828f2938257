package unnamed;

import java.util.concurrent.Executor;

/**
 * Handles listeners on its executor, through HostTask.
 */
public abstract class ActivityResultHost {

    public Executor executor;

    public abstract void handle(androidx.activity.a listener);
}
