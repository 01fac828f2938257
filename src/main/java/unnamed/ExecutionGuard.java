package unnamed;

/**
 * Told when a guarded task has finished, whether or not it threw.
 */
public interface ExecutionGuard {
    void onTaskDone();
}
