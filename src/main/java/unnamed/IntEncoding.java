/*
 * Three integer encodings; ProtobufAnnotation only ever reports DEFAULT.
 */
package unnamed;

public enum IntEncoding {
   DEFAULT,
   SIGNED,
   FIXED;
}
