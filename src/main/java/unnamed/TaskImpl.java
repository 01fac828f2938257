/*
 * Holds a result or an exception and hands the outcome to listeners queued before or after it
 * arrives. The setters store the outcome under the task's lock and then flush; each add queues a
 * wrapper and flushes too, so a listener added to a completed task runs at once. Each wrapper
 * checks success and passes the real listener to its executor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TaskImpl extends Task {

    public final Queue queue = new Queue();
    private boolean complete;
    private Object result;
    private Exception exception;

    /** The completion listeners that wait for the result. */
    public static final class Queue {
        private final List<CompleteListener> listeners = new ArrayList<>();

        public final synchronized void add(CompleteListener listener) {
            listeners.add(listener);
        }

        /**
         * Copies and clears under the queue's lock, so each queued listener goes to exactly one
         * flush even when flushes race.
         */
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
        flushIfComplete();
    }

    public final void setException(Exception exception) {
        synchronized (this) {
            this.exception = exception;
            this.complete = true;
        }
        flushIfComplete();
    }

    /** Runs the queued listeners once the task is complete. */
    public final void flushIfComplete() {
        // The lock makes a complete flag set on another thread visible here.
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        // Runs after the task's lock is released, on the flushing thread; each wrapper only
        // decides and hands off to its executor.
        for (CompleteListener listener : queue.drain()) {
            listener.onComplete(this);
        }
    }

    @Override
    public final synchronized boolean isSuccessful() {
        // setException(null) still counts as success, since only a non-null exception marks
        // failure.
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
        queue.add(task -> {
            if (task.isSuccessful()) {
                // With TaskExecutors.DIRECT the listener runs right on the flushing thread.
                executor.execute(() -> listener.onSuccess(task.getResult()));
            }
        });
        flushIfComplete();
        return this;
    }

    @Override
    public final Task addListener(java.util.concurrent.Executor executor, CompleteListener listener) {
        queue.add(task -> executor.execute(() -> listener.onComplete(task)));
        flushIfComplete();
        return this;
    }

    @Override
    public final Task addOnFailureListener(java.util.concurrent.Executor executor, FailureListener listener) {
        queue.add(task -> {
            if (!task.isSuccessful()) {
                executor.execute(() -> listener.onFailure(task.getException()));
            }
        });
        flushIfComplete();
        return this;
    }
}
