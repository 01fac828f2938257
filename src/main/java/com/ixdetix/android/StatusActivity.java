/*
 * Shows one status screen chosen by the "type" intent extra: no internet, maintenance, update,
 * error or on_failure. Each branch makes its layout visible and wires any button. Maintenance and
 * update texts come from NotificationSounds.getStringPref with a fallback text given; error text
 * comes from intent extras. A missing or unknown type shows none of these layouts.
 */
package com.ixdetix.android;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import unnamed.BaseActivity;
import unnamed.DeferredCallback;
import unnamed.EdgeToEdgeHelper;
import unnamed.NotificationSounds;
import unnamed.RetryClickListener;
import unnamed.StatusClickListener;
import unnamed.StringsUtil;
import unnamed.ViewCompat;

public final class StatusActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        setContentView(R.layout.activity_status);
        View root = findViewById(R.id.status_root);
        DeferredCallback callback = new DeferredCallback(15);

        ViewCompat.setOnApplyWindowInsetsListener(root, callback);

        String type = getIntent().getStringExtra("type");
        // A switch on a null String throws NullPointerException, so a missing extra becomes "" and
        // falls to default.
        if (type == null) {
            type = "";
        }

        switch (type) {
            case "no_internet":
                findViewById(R.id.no_internet_layout).setVisibility(View.VISIBLE);
                View noInternetRetryButton = findViewById(R.id.no_internet_retry_button);

                String origin = getIntent().getStringExtra("origin");

                // This is logged while the screen is set up, not when the button is actually
                // clicked.
                Log.d("StatusActivity", "Retry button clicked. Origin: " + origin);
                // The origin extra, which may be null, goes to the listener; its last argument is
                // 2 here, 0 for the maintenance link and 1 for the update button.
                noInternetRetryButton.setOnClickListener(new StatusClickListener(this, origin, 2));
                return;
            case "maintenance":
                findViewById(R.id.layout_maintenance).setVisibility(View.VISIBLE);
                TextView maintenanceTitle = findViewById(R.id.maintenance_title);

                TextView maintenanceDescription = findViewById(R.id.maintenance_description);

                View moreInfoView = findViewById(R.id.maintenance_more_info);

                // The second argument to getStringPref is the fallback text for each field.
                maintenanceTitle.setText(NotificationSounds.getStringPref("app_maintenance_title", "Maintenance Mode"));

                maintenanceDescription.setText(NotificationSounds.getStringPref("app_maintenance_description", "We are performing scheduled maintenance."));
                String infoUrl = NotificationSounds.getStringPref("app_maintenance_info_url", "");

                // The more-info view is made visible and clickable only for a non-blank URL;
                // otherwise its visibility stays as the layout sets it.
                if (!StringsUtil.isBlank(infoUrl)) {
                    moreInfoView.setVisibility(View.VISIBLE);
                    moreInfoView.setOnClickListener(new StatusClickListener(this, infoUrl, 0));
                    return;
                }
                return;
            case "update":
                findViewById(R.id.layout_app_update).setVisibility(View.VISIBLE);
                TextView updateTitle = findViewById(R.id.update_title);

                TextView updateDescription = findViewById(R.id.update_description);

                View updateNowButton = findViewById(R.id.update_now_button);
                updateTitle.setText(NotificationSounds.getStringPref("app_update_title", "Update Available"));
                updateDescription.setText(NotificationSounds.getStringPref("app_update_description", "A new version of the app is available."));

                String downloadUrl = NotificationSounds.getStringPref("android_app_download_url", "");

                // As with maintenance, the update button is shown and wired only when the download
                // URL is not blank.
                if (!StringsUtil.isBlank(downloadUrl)) {
                    updateNowButton.setVisibility(View.VISIBLE);
                    updateNowButton.setOnClickListener(new StatusClickListener(this, downloadUrl, 1));
                    return;
                }
                return;
            case "error":
                String title = getIntent().getStringExtra("title");
                String message = getIntent().getStringExtra("message");
                findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
                TextView errorTitle = findViewById(R.id.error_title);

                // Missing extras fall back to "Error" and "Something went wrong".
                if (title == null) {
                    title = "Error";
                }
                errorTitle.setText(title);
                TextView errorMessage = findViewById(R.id.error_message);
                if (message == null) {
                    message = "Something went wrong";
                }
                errorMessage.setText(message);
                return;
            case "on_failure":
                findViewById(R.id.layout_on_failure).setVisibility(View.VISIBLE);
                View onFailureRetryButton = findViewById(R.id.on_failure_retry_button);

                // Unlike the other buttons, this listener gets only the activity and no URL or
                // origin.
                onFailureRetryButton.setOnClickListener(new RetryClickListener(this));
                return;
            default:
                return;
        }
    }
}
