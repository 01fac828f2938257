/*
 * Returns from the status screen to the main activity with an action extra and no transition
 * animation.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixdetix.android.MainActivity;
import com.ixdetix.android.StatusActivity;

/** The failed page's retry: back to the main screen, which reloads the last URL. */
public final class RetryClickListener implements View.OnClickListener {

    public final StatusActivity activity;

    public RetryClickListener(StatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP finishes any screens above a running MainActivity and hands
        // this intent to that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("action", "reload_last_url");
        activity.startActivity(intent);
        // Zero for both animations switches the transition off.
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }
}
