/*
 * Registers a runtime receiver that only holders of SEND_PERMISSION can broadcast to, with one
 * method per platform level.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/** Registers the SMS receiver for broadcasts that only Play services may send. */
public final class ReceiverCompat {

    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";

    public static void registerApi33(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // The flags overload also declares the receiver EXPORTED, so Play services' process can
        // reach it; the null scheduler runs onReceive on the main thread.
        context.registerReceiver(receiver, filter, SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
    }

    public static void registerApi26(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Older overload, same permission, no export flag.
        context.registerReceiver(receiver, filter, SEND_PERMISSION, null);
    }
}
