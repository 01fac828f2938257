package unnamed;

import android.content.Intent;

/**
 * Holds a received message intent.
 */
public abstract class IntentWrapper {
    public Intent intent;
}
