package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Protobuf field tag and integer encoding of a field.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface LogEvent {
    int tag();

    IntEncoding intEncoding() default IntEncoding.DEFAULT;
}
