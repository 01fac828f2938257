package unnamed;

import java.util.function.Supplier;

/** Creates its value on first use and keeps it. */
public final class AnalyticsTracker {

    public final Supplier<Object> initializer;
    private Object value;

    public AnalyticsTracker(Supplier<Object> initializer) {
        this.initializer = initializer;
    }

    public final synchronized Object getValue() {
        if (value == null) {
            value = initializer.get();
        }
        return value;
    }
}
