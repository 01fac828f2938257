/*
 * Continuation whose behaviour depends on kind: kind 21 logs whether the task succeeded and yields
 * null, and any other kind passes the task's result on. The static helpers always throw the named
 * exception.
 */
package unnamed;

import android.util.Log;

public final class Logger implements Task.Continuation {

    public final int kind;

    public Logger(int kind) {
        this.kind = kind;
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 21:
                // Logs how the messaging setup task ended.
                Log.d("FirebaseMessaging", "Messaging task done, successful: " + task.isSuccessful());
                return null;
            default:
                return task.getResult();
        }
    }
}
