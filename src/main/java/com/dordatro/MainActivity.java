package com.dordatro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;

import com.getcapacitor.BridgeActivity;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.Timer;
import java.util.TimerTask;

import plugins.AzureHubNotificationPlugin;
import plugins.firebase.DynamicLinkPlugin;
import plugins.storage.SecureStoragePlugin;

/**
 * Capacitor activity hosting the web app; registers the app's own plugins and forwards incoming
 * dynamic links to the DynamicLink plugin.
 */
public class MainActivity extends BridgeActivity {
    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Plugins must be registered before super.onCreate, which builds the bridge from the
        // registered list.
        registerPlugin(AzureHubNotificationPlugin.class);
        registerPlugin(SecureStoragePlugin.class);
        registerPlugin(DynamicLinkPlugin.class);
        super.onCreate(savedInstanceState);

        try {
            AppCenter.start(
                    getApplication(),
                    "<APP_CENTER_APP_SECRET>",
                    Analytics.class,
                    Crashes.class
            );
        } catch(Exception ex) {
            // Failures to start AppCenter are ignored
        }

        // Clears all WebView cookies on every launch, so web sessions do not survive an activity
        // restart.
        try {
            CookieManager.getInstance().removeAllCookies(null);
        } catch (Exception ex) {
            Log.d(TAG, "Unable to remove cookie: " + ex.getMessage());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // super.onNewIntent does not replace getIntent(), which getLink reads: hold the new
        // intent so that a link arriving while the app runs is the one read.
        setIntent(intent);
        getLink();
    }

    private void getLink() {
        try {
            FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(MainActivity.this, pendingDynamicLinkData -> {
                    if (pendingDynamicLinkData != null) {
                        Uri deepLink = pendingDynamicLinkData.getLink();

                        if (deepLink != null) {
                            // Delivery waits 3000 ms so the plugin and web listeners have time to
                            // load; if the bridge is not ready by then, the link is dropped. The
                            // timer is cancelled after its one task, which ends its thread.
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    DynamicLinkPlugin.onNewLink(deepLink.toString());
                                    timer.cancel();
                                }
                            }, 3000);
                        }
                    }
                })
                .addOnFailureListener(MainActivity.this, e -> Log.d(TAG, "getDynamicLink:onFailure", e));
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage());
        }
    }
}
