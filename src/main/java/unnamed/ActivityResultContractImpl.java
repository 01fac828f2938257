package unnamed;

import android.app.Instrumentation;
import android.content.Intent;

/** Kind 1: starts the given intent and answers with its result code and data. */
public final class ActivityResultContractImpl {

    public final int kind;

    public ActivityResultContractImpl(int kind) {
        this.kind = kind;
    }

    public final Intent createIntent(Object input) {
        return (Intent) input;
    }

    public final Object parseResult(int resultCode, Intent data) {
        return new Instrumentation.ActivityResult(resultCode, data);
    }
}
