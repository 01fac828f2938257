/*
 * Encodes a LogRecord by adding four of its fields to an ObjectEncoderContext through static field
 * descriptors. The static block builds each descriptor from a name and an unmodifiable map made
 * from LogEvent.class and a ProtobufAnnotation number: window gets 1, logSourceMetrics 2,
 * globalMetrics 3 and appNamespace 4. encode adds the fields in that same order. The shared
 * INSTANCE holds no state of its own.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class LogEventEncoder implements Encoder {

    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    public static final FieldDescriptor windowDescriptor;
    public static final FieldDescriptor logSourceMetricsDescriptor;
    public static final FieldDescriptor globalMetricsDescriptor;
    public static final FieldDescriptor appNamespaceDescriptor;

    @Override
    public final void encode(Object value, Object context) throws IOException {
        final LogRecord event = (LogRecord) value;
        final ObjectEncoderContext encoder = (ObjectEncoderContext) context;

        // The order of these adds matches the numbering 1 to 4 given to the descriptors in the
        // static block.
        encoder.add(windowDescriptor, event.window);
        encoder.add(logSourceMetricsDescriptor, event.logSourceMetrics);
        encoder.add(globalMetricsDescriptor, event.globalMetrics);
        encoder.add(appNamespaceDescriptor, event.appNamespace);
    }

    static {
        HashMap map;

        // Each descriptor gets its own map and a distinct number, and the map is wrapped
        // unmodifiable before the descriptor receives it.
        map = EncoderUtils.annotationMap(LogEvent.class, new ProtobufAnnotation(1));
        windowDescriptor = new FieldDescriptor("window", EncoderUtils.unmodifiable(map));

        map = EncoderUtils.annotationMap(LogEvent.class, new ProtobufAnnotation(2));
        logSourceMetricsDescriptor = new FieldDescriptor("logSourceMetrics", EncoderUtils.unmodifiable(map));

        map = EncoderUtils.annotationMap(LogEvent.class, new ProtobufAnnotation(3));
        globalMetricsDescriptor = new FieldDescriptor("globalMetrics", EncoderUtils.unmodifiable(map));

        map = EncoderUtils.annotationMap(LogEvent.class, new ProtobufAnnotation(4));
        appNamespaceDescriptor = new FieldDescriptor("appNamespace", EncoderUtils.unmodifiable(map));
    }
}
