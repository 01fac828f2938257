/*
 * Contract of a deferred outcome: readers for its state and result, plus three ways to register
 * listeners, each paired with the executor it runs on and each returning the task for chaining.
 */
package unnamed;

/**
 * A result that arrives later, with listeners that run on a given executor.
 */
public abstract class Task {

    public interface SuccessListener {
        void onSuccess(Object result);
    }

    public interface FailureListener {
        void onFailure(Exception e);
    }

    public interface CompleteListener {
        void onComplete(Task task);
    }

    /**
     * Maps a finished task to a new value; it may throw any exception.
     */
    public interface Continuation {
        Object then(Task task) throws Exception;
    }

    public abstract boolean isSuccessful();

    public abstract Object getResult();

    public abstract Exception getException();

    public abstract Task addOnSuccessListener(java.util.concurrent.Executor executor, SuccessListener listener);

    public abstract Task addOnFailureListener(java.util.concurrent.Executor executor, FailureListener listener);

    public abstract Task addListener(java.util.concurrent.Executor executor, CompleteListener listener);
}
