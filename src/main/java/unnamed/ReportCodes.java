package unnamed;

/**
 * A response code delivered to a ResponseListener.
 */
public abstract class ReportCodes {
    public static final int CODE = 0;
}
