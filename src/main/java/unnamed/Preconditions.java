/*
 * Static checks plus one reflection helper: null checks that throw NullPointerException with a
 * message, a test for MediaStore content Uris, and a proxy that shows an object from another class
 * loader through one interface.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class Preconditions {

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void requireNonNull(Object value) {
        checkNotNull(value, "Argument must not be null");
    }

    public static boolean isMediaStoreUri(android.net.Uri uri) {
        // A null uri gives false, as does any scheme other than content or any authority other
        // than media.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /** Wraps an object of the WebView's class loader behind an interface of this app's. */
    public static Object castToBoundary(Class<?> boundary, Object handler) {
        return Proxy.newProxyInstance(boundary.getClassLoader(), new Class<?>[]{boundary}, (InvocationHandler) handler);
    }
}
