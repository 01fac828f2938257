package unnamed;

import android.os.Bundle;

/** A received push message: its extras and the data map built from them. */
public final class l90 {

    public final Bundle b;
    public i7 c;

    public l90(Bundle b) {
        this.b = b;
    }
}
