// Stand-in for Firebase's messaging entry point: push itself is Google's server and is not rebuilt.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

import unnamed.op;
import unnamed.ur0;

public final class FirebaseMessaging {

    private static final Map<op, FirebaseMessaging> instances = new HashMap<>();

    // The set-up task, complete at once with the app.
    public final ur0 h = new ur0();

    private FirebaseMessaging(op app) {
        h.setResult(app);
    }

    public static synchronized FirebaseMessaging getInstance(op app) {
        return instances.computeIfAbsent(app, FirebaseMessaging::new);
    }
}
