/*
 * An enum declared without constants, so it has no values.
 */
package unnamed;

public enum ConnectionType {
}
