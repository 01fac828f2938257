package unnamed;

/**
 * Completes its task with a result or an exception.
 */
public final class TaskCompletionSource {

    public final TaskImpl task = new TaskImpl();

    public final void setResult(Object result) {
        this.task.setResult(result);
    }

    public final void setException(Exception exception) {
        this.task.setException(exception);
    }
}
