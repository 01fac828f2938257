package unnamed;

/** The failed outcome of a call, in place of its result. */
public final class FailureWrapper {

    public final Throwable exception;

    public FailureWrapper(Throwable exception) {
        this.exception = exception;
    }
}
