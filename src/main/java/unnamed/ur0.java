package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ur0 extends Task {

    public final Queue b = new Queue();
    private boolean complete;
    private Object result;
    private Exception exception;

    /** The completion listeners that wait for the result. */
    public static final class Queue {
        private final List<CompleteListener> listeners = new ArrayList<>();

        public final synchronized void f(CompleteListener listener) {
            listeners.add(listener);
        }

        final synchronized List<CompleteListener> drain() {
            List<CompleteListener> drained = new ArrayList<>(listeners);
            listeners.clear();
            return drained;
        }
    }

    public final void setResult(Object result) {
        synchronized (this) {
            this.result = result;
            this.complete = true;
        }
        o();
    }

    public final void setException(Exception exception) {
        synchronized (this) {
            this.exception = exception;
            this.complete = true;
        }
        o();
    }

    /** Runs the queued listeners once the task is complete. */
    public final void o() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        for (CompleteListener listener : b.drain()) {
            listener.onComplete(this);
        }
    }

    @Override
    public final synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public final synchronized Object getResult() {
        return result;
    }

    @Override
    public final synchronized Exception getException() {
        return exception;
    }

    @Override
    public final Task addOnSuccessListener(java.util.concurrent.Executor executor, SuccessListener listener) {
        b.f(task -> {
            if (task.isSuccessful()) {
                executor.execute(() -> listener.onSuccess(task.getResult()));
            }
        });
        o();
        return this;
    }

    @Override
    public final Task addListener(java.util.concurrent.Executor executor, CompleteListener listener) {
        b.f(task -> executor.execute(() -> listener.onComplete(task)));
        o();
        return this;
    }

    @Override
    public final Task addOnFailureListener(java.util.concurrent.Executor executor, FailureListener listener) {
        b.f(task -> {
            if (!task.isSuccessful()) {
                executor.execute(() -> listener.onFailure(task.getException()));
            }
        });
        o();
        return this;
    }
}
