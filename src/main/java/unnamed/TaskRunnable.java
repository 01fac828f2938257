package unnamed;

/**
 * Kind 12 completes the source: with the value as its exception when failed, else as its result.
 */
public final class TaskRunnable implements Runnable {

    public final TaskCompletionSource source;
    public final Object value;
    public final int kind;
    public final boolean failed;

    public TaskRunnable(TaskCompletionSource source, Object value, int kind, boolean failed) {
        this.source = source;
        this.value = value;
        this.kind = kind;
        this.failed = failed;
    }

    @Override
    public final void run() {
        if (this.failed) {
            this.source.setException((Exception) this.value);
        } else {
            this.source.setResult(this.value);
        }
    }
}
