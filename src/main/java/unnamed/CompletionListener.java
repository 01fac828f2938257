package unnamed;

/**
 * Runs a continuation on an executor once a task completes, and completes the result task with its
 * answer.
 */
public final class CompletionListener implements Task.CompleteListener {

    public final java.util.concurrent.Executor executor;
    public final Task.Continuation continuation;
    public final TaskImpl result;

    public CompletionListener(java.util.concurrent.Executor executor, Task.Continuation continuation, TaskImpl result) {
        this.executor = executor;
        this.continuation = continuation;
        this.result = result;
    }

    @Override
    public final void onComplete(Task task) {
        executor.execute(() -> {
            try {
                result.setResult(continuation.then(task));
            } catch (Exception e) {
                result.setException(e);
            }
        });
    }
}
