/*
 * Returns a FailureWrapper's exception; any other result, null included, gives null.
 */
package unnamed;

public final class ResultUnwrapper {

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof FailureWrapper ? ((FailureWrapper) result).exception : null;
    }
}
