// Stand-in for AndroidX Activity's back-press dispatcher: only the members this app calls.
package androidx.activity;

import java.util.ArrayDeque;
import java.util.Iterator;

import unnamed.PendingRequests;

public final class OnBackPressedDispatcher {

    private final Runnable fallback;
    private final ArrayDeque<PendingRequests> callbacks = new ArrayDeque<>();

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /** The newest callback goes first; cancelling it takes it out again. */
    public final void addCallback(Object owner, PendingRequests callback) {
        callbacks.push(callback);
        callback.items.add(() -> callbacks.remove(callback));
    }

    public final void onBackPressed() {
        for (Iterator<PendingRequests> it = callbacks.iterator(); it.hasNext(); ) {
            PendingRequests callback = it.next();
            if (callback.enabled) {
                callback.handleOnBackPressed();
                return;
            }
        }
        fallback.run();
    }
}
