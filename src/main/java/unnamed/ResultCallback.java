package unnamed;

/**
 * Completes its task with the computed result.
 */
public abstract class ResultCallback {

    public final TaskCompletionSource task = new TaskCompletionSource();

    public void onResult(Object result) {
        this.task.setResult(result);
    }
}
