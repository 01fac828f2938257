/*
 * Enum with no constants, so only null can have its type.
 */
package unnamed;

public enum MobileSubtype {
}
