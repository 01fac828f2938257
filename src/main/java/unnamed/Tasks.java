package unnamed;

public abstract class Tasks {

    public static Task forResult(Object result) {
        ur0 task = new ur0();
        task.setResult(result);
        return task;
    }
}
