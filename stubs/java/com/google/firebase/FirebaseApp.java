// Stand-in for Firebase's FirebaseApp: only the default app handle.
package com.google.firebase;

public final class FirebaseApp {

    private static FirebaseApp defaultApp;

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }
}
