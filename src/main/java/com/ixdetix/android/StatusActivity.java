package com.ixdetix.android;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.WeakHashMap;

import unnamed.BaseActivity;
import unnamed.DeferredCallback;
import unnamed.EdgeToEdgeHelper;
import unnamed.NotificationSounds;
import unnamed.RetryClickListener;
import unnamed.StatusClickListener;
import unnamed.StringsUtil;
import unnamed.ViewTagStore;
import unnamed.ViewCompat;

/**
 * Shows one status layout, chosen by the "type" extra. A missing or unknown type leaves every
 * layout untouched.
 */
public final class StatusActivity extends BaseActivity {

    public static final int ZERO_VALUE;

    static {
        ZERO_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        setContentView(R.layout.activity_status);
        View findViewById = findViewById(R.id.status_root);
        DeferredCallback callback = new DeferredCallback(15);
        WeakHashMap weakHashMap = ViewTagStore.tags;

        ViewCompat.setOnApplyWindowInsetsListener(findViewById, callback);

        String str = "";

        String str2 = getIntent().getStringExtra("type");
        // A switch on a null String throws NullPointerException, so a missing type becomes "" and
        // falls to default.
        if (str2 == null) {
            str2 = str;
        }

        switch (str2) {
            case "no_internet":
                ((LinearLayout) findViewById(R.id.no_internet_layout)).setVisibility(0);
                View findViewById2 = findViewById(R.id.no_internet_retry_button);

                // The origin may be null and is passed to the retry listener as is.
                String origin = getIntent().getStringExtra("origin");

                Log.d("StatusActivity", "Retry button clicked. Origin: " + origin);
                findViewById2.setOnClickListener(new StatusClickListener(this, origin, 2));
                return;
            case "maintenance":
                ((LinearLayout) findViewById(R.id.layout_maintenance)).setVisibility(0);
                TextView findViewById3 = findViewById(R.id.maintenance_title);

                TextView findViewById4 = findViewById(R.id.maintenance_description);

                View findViewById5 = findViewById(R.id.maintenance_more_info);

                SharedPreferences preferences = NotificationSounds.prefs;
                // Titles, descriptions and URLs come from the stored remote config, with these
                // texts used when a key is absent.
                findViewById3.setText(NotificationSounds.getStringPref("app_maintenance_title", "Maintenance Mode"));

                findViewById4.setText(NotificationSounds.getStringPref("app_maintenance_description", "We are performing scheduled maintenance."));
                String infoUrl = NotificationSounds.getStringPref("app_maintenance_info_url", str);

                // The more-info view is only made visible and clickable when a non-blank URL is
                // configured.
                if (!StringsUtil.isBlank(infoUrl)) {
                    findViewById5.setVisibility(0);
                    findViewById5.setOnClickListener(new StatusClickListener(this, infoUrl, 0));
                    return;
                }
                return;
            case "update":
                ((LinearLayout) findViewById(R.id.layout_app_update)).setVisibility(0);
                TextView findViewById6 = findViewById(R.id.update_title);

                TextView findViewById7 = findViewById(R.id.update_description);

                View findViewById8 = findViewById(R.id.update_now_button);
                SharedPreferences preferences2 = NotificationSounds.prefs;
                findViewById6.setText(NotificationSounds.getStringPref("app_update_title", "Update Available"));
                findViewById7.setText(NotificationSounds.getStringPref("app_update_description", "A new version of the app is available."));

                String downloadUrl = NotificationSounds.getStringPref("android_app_download_url", str);

                // The update button is only made visible and clickable when a non-blank download
                // URL is configured.
                if (!StringsUtil.isBlank(downloadUrl)) {
                    findViewById8.setVisibility(0);
                    findViewById8.setOnClickListener(new StatusClickListener(this, downloadUrl, 1));
                    return;
                }
                return;
            case "error":
                String stringExtra = getIntent().getStringExtra("title");
                String stringExtra2 = getIntent().getStringExtra("message");
                ((LinearLayout) findViewById(R.id.layout_error)).setVisibility(0);
                TextView findViewById9 = findViewById(R.id.error_title);
                String str3 = "Error";

                // Missing title or message extras fall back to generic texts.
                if (stringExtra == null) {
                    stringExtra = str3;
                }
                findViewById9.setText(stringExtra);
                TextView findViewById10 = findViewById(R.id.error_message);
                str3 = "Something went wrong";
                if (stringExtra2 == null) {
                    stringExtra2 = str3;
                }
                findViewById10.setText(stringExtra2);
                return;
            case "on_failure":
                ((LinearLayout) findViewById(R.id.layout_on_failure)).setVisibility(0);
                View findViewById11 = findViewById(R.id.on_failure_retry_button);

                findViewById11.setOnClickListener(new RetryClickListener(this));
                return;
            default:
                return;
        }
    }
}
