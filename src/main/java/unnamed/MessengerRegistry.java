package unnamed;

import android.content.Context;

import java.io.IOException;

/**
 * Sends requests to the Play services messenger and numbers them.
 */
public final class MessengerRegistry {

    private static MessengerRegistry instance;
    public int nextRequestId;

    public static synchronized MessengerRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new MessengerRegistry();
        }
        return instance;
    }

    // There is no Play services messenger to bind to, so every request fails at once.
    public final Task send(MessageRequest request) {
        TaskImpl task = new TaskImpl();
        task.setException(new IOException("MISSING_INSTANCEID_SERVICE"));
        return task;
    }
}
