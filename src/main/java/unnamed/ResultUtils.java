/*
 * Rethrows a FailureWrapper's exception as is; other results return normally.
 */
package unnamed;

public final class ResultUtils {

    public static void throwOnFailure(Object result) {
        if (result instanceof FailureWrapper) {
            throw ResultUtils.<RuntimeException>sneakyThrow(((FailureWrapper) result).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T erases to Throwable, so even a checked exception leaves undeclared and unwrapped.
        throw (T) thrown;
    }
}
