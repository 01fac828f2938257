package unnamed;

import com.ixdetix.android.MainActivity;

/** Applies the settings of a fetched config: kind 0 on start and periodically, 1 from a notification, 2 from a new intent. */
public final class ConfigFetchCallback implements ConfigCallback {

    public final MainActivity activity;
    public final int kind;

    public ConfigFetchCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onConfigFetched() {
        activity.applyRemoteSettings();
    }
}
