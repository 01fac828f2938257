/*
 * forResult returns a task that is already complete, so listeners added later run immediately.
 */
package unnamed;

public abstract class Tasks {

    public static Task forResult(Object result) {
        TaskImpl task = new TaskImpl();
        task.setResult(result);
        return task;
    }
}
