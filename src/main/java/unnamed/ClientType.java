/*
 * Kinds of client that logs events; one kind is defined.
 */
package unnamed;

public enum ClientType {
    ANDROID_FIREBASE;
}
