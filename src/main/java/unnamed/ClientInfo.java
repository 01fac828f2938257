package unnamed;

/**
 * Describes the client that logs events.
 */
public abstract class ClientInfo {
}
