package unnamed;

import com.ixdetix.android.MainActivity;

/** Kind 9: fetches the remote config, then runs again after the configured interval. */
public final class PeriodicFetchRunnable implements Runnable {

    public final int kind;
    public final MainActivity activity;

    public PeriodicFetchRunnable(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        NotificationSounds.fetchAppConfig(activity, new ConfigFetchCallback(activity, 0));
        activity.handler.postDelayed(this, MainActivity.getBackgroundFetchIntervalMillis());
    }
}
