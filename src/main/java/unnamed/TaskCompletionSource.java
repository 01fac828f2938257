package unnamed;

/**
 * Completes its task with a result or an exception.
 */
public final class TaskCompletionSource {

    public final ur0 task = new ur0();

    public final void setResult(Object result) {
        this.task.setResult(result);
    }

    public final void setException(Exception exception) {
        this.task.setException(exception);
    }
}
