package unnamed;

/**
 * Describes the device's network connection.
 */
public abstract class NetworkInfo {
}
