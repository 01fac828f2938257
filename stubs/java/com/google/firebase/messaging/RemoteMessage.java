// Stand-in for Firebase's RemoteMessage: the received message's extras and the data map built from them.
package com.google.firebase.messaging;

import android.os.Bundle;

import unnamed.ArrayMap;

public final class RemoteMessage {

    public final Bundle bundle;
    public ArrayMap data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
