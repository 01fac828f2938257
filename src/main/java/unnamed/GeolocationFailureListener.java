package unnamed;

/** Kind 2: the location task's success listener, handing the answer on. */
public final class GeolocationFailureListener implements Task.SuccessListener {

    public final int kind;
    public final Task.SuccessListener delegate;

    public GeolocationFailureListener(int kind, Task.SuccessListener delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(Object result) {
        delegate.onSuccess(result);
    }
}
