package unnamed;

/**
 * A response code delivered to a ResponseListener.
 */
public abstract class ReportCodes {
}
