/*
 * A shared DispatcherProvider that sets no options.
 */
package unnamed;

public final class DispatcherSource {
    public static final DispatcherProvider NO_OPTIONS = new DispatcherProvider() {
    };
}
