/*
 * Base for Robolectric tests that start the real MainActivity and drive plugins through its
 * Capacitor bridge. launch must run first, since it sets controller and bridge, which call and
 * lastScript read. call builds a PluginCall with callback id "cb", invokes the plugin directly,
 * then drains the main looper so posted work finishes. The plugin's answer is then read back as
 * the last script the shadow WebView evaluated.
 */
package com.dordatro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.ServiceWorkerClient;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;
import android.webkit.WebView;

import com.getcapacitor.Bridge;
import com.getcapacitor.JSObject;
import com.getcapacitor.MessageHandler;
import com.getcapacitor.PluginCall;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Launches MainActivity in Robolectric with the host setup that a device gives, and calls the
 * app's plugins through the real bridge as the web layer does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.ShadowServiceWorkerController.class)
public abstract class AppTest {
    protected ActivityController<MainActivity> controller;
    protected Bridge bridge;

    protected void launch(Intent intent) {
        PackageInfo webViewPackage = new PackageInfo();
        webViewPackage.packageName = "com.google.android.webview";
        webViewPackage.versionName = "120.0.6099.210";
        // Set before the activity is built, so startup code that asks for the current WebView
        // package gets this one.
        ShadowWebView.setCurrentWebViewPackage(webViewPackage);

        // setup takes the activity through create, start and resume, so the bridge exists once it
        // returns.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        bridge = controller.get().getBridge();
        idle();
    }

    /** Calls a plugin method as JavaScript does and returns the script that answers it. */
    protected String call(String pluginId, String method, JSObject data) throws Exception {
        WebView webView = bridge.getWebView();
        MessageHandler handler = new MessageHandler(bridge, webView, null);
        // The answer is written back as JavaScript into this WebView, which is why call returns
        // lastScript after idling.
        bridge.getPlugin(pluginId).invoke(method, new PluginCall(handler, pluginId, "cb", method, data));
        idle();
        return lastScript();
    }

    protected String lastScript() {
        // Only the most recent script is kept, so a later evaluation replaces the answer a caller
        // was looking for.
        return shadowOf(bridge.getWebView()).getLastEvaluatedJavascript();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Replaces ServiceWorkerController.getInstance for every subclass test: the controller it
     * returns reports null settings and drops any client it is given.
     */
    @Implements(ServiceWorkerController.class)
    public static class ShadowServiceWorkerController {
        @Implementation
        protected static ServiceWorkerController getInstance() {
            return new ServiceWorkerController() {
                @Override
                public ServiceWorkerWebSettings getServiceWorkerWebSettings() {
                    return null;
                }

                @Override
                public void setServiceWorkerClient(ServiceWorkerClient client) {
                }
            };
        }
    }
}
