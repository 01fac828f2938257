/*
 * One shared, stateless default instance, reached through DEFAULT_SETTINGS.
 */
package unnamed;

public final class ServiceDefaults {
    public static final ServiceDefaults DEFAULT_SETTINGS = new ServiceDefaults();
}
