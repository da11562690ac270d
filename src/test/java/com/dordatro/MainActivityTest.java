/*
 * Checks one normal launch of MainActivity: afterwards the bridge holds the three app plugins
 * under their ids, App Center is configured with Analytics and Crashes enabled, and a persistent
 * cookie set before launch is gone.
 */
package com.dordatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.CookieManager;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import org.junit.Test;

import plugins.AzureHubNotificationPlugin;
import plugins.firebase.DynamicLinkPlugin;
import plugins.storage.SecureStoragePlugin;

public class MainActivityTest extends AppTest {
    @Test
    public void startRegistersPluginsStartsAppCenterAndClearsCookies() {
        // A persistent cookie: Capacitor itself removes session cookies.
        CookieManager.getInstance().setCookie("https://localhost", "token=1; Expires=Thu, 01 Jan 2099 00:00:00 GMT");

        // The cookie is set before launch, so its absence afterwards shows that startup cleared
        // it.
        launch(new Intent(Intent.ACTION_MAIN));

        // Compares exact classes, so a different plugin registered under the same id fails the
        // test.
        assertEquals(AzureHubNotificationPlugin.class, bridge.getPlugin("AzureHubNotification").getInstance().getClass());
        assertEquals(SecureStoragePlugin.class, bridge.getPlugin("SecureStorage").getInstance().getClass());
        assertEquals(DynamicLinkPlugin.class, bridge.getPlugin("DynamicLink").getInstance().getClass());
        assertTrue(AppCenter.isConfigured());
        assertTrue(Analytics.isEnabled().get());
        assertTrue(Crashes.isEnabled().get());
        assertNull(CookieManager.getInstance().getCookie("https://localhost"));
    }
}
