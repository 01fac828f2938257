// Stand-in for Firebase's messaging entry point: push itself is Google's server and is not rebuilt.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.FirebaseApp;

import unnamed.TaskImpl;

public final class FirebaseMessaging {

    private static final Map<FirebaseApp, FirebaseMessaging> instances = new HashMap<>();

    // The set-up task, complete at once with the app.
    public final TaskImpl setupTask = new TaskImpl();

    private FirebaseMessaging(FirebaseApp app) {
        setupTask.setResult(app);
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        return instances.computeIfAbsent(app, FirebaseMessaging::new);
    }
}
