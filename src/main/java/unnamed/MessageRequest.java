package unnamed;

import android.os.Bundle;

/**
 * A request to the messaging service: its id, what it asks for and its data.
 */
public final class MessageRequest {

    public final int requestId;
    public final int what;
    public final Bundle data;
    public final int kind;

    public MessageRequest(int requestId, int what, Bundle data, int kind) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
        this.kind = kind;
    }
}
