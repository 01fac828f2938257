package unnamed;

/**
 * The Android details of a ClientInfo.
 */
public abstract class AndroidClientInfoPayload {
}
