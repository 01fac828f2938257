package unnamed;

/**
 * A batch of log events with its window and metrics.
 */
public abstract class LogRecord {
    public Object window;
    public Object logSourceMetrics;
    public Object globalMetrics;
    public Object appNamespace;
}
