/*
 * Connects Firebase Dynamic Links with the web layer in both directions: create turns a link from
 * JavaScript into a short dynamic link, and sendLink pushes an incoming link to web listeners as a
 * deepLink event. load stores the bridge in a static field so that static code, such as
 * MainActivity's delayed timer task, can reach the registered plugin through onNewLink. Until load
 * has run, onNewLink does nothing.
 */
package plugins.firebase;

import android.net.Uri;

import com.getcapacitor.Bridge;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginHandle;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import java.util.List;

@CapacitorPlugin(name = "DynamicLink")
public class DynamicLinkPlugin extends Plugin {
    /**
     * Null until load runs; each later load overwrites it.
     */
    public static Bridge staticBridge;
    private static final String TAG = "DynamicLinkPlugin";
    private static final String EVENT_DEEP_LINK = "deepLink";

    @Override
    public void load() {
        staticBridge = this.bridge;
    }

    @PluginMethod
    public void create(PluginCall call) {
        try {
            String link = call.getString("link");

            if (link == null || link.isEmpty()) {
                call.reject("Must provide a link");
                return;
            }

            // The bundle id, package name and domain come from this plugin's configuration, not
            // from the call, and the first missing one decides the rejection message.
            String iosBundleId = getConfig().getString("iosBundleId");

            if (iosBundleId == null || iosBundleId.isEmpty()) {
                call.reject("Must configure an iOS bundle Id");
                return;
            }

            String androidPackageName = getConfig().getString("androidPackageName");

            if (androidPackageName == null || androidPackageName.isEmpty()) {
                call.reject("Must configure an android package name");
                return;
            }

            String domain = getConfig().getString("domain");

            if (domain == null || domain.isEmpty()) {
                call.reject("Must configure a domain");
                return;
            }

            FirebaseDynamicLinks.getInstance()
                    .createDynamicLink()
                    .setLink(Uri.parse(link))
                    .setDomainUriPrefix(domain)
                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(androidPackageName).build())
                    .setIosParameters(new DynamicLink.IosParameters.Builder(iosBundleId).build())
                    .buildShortDynamicLink()
                    .addOnCompleteListener(task -> {
                        // This listener runs after create has returned, so its resolve or reject
                        // settles the call later; a null short link is sent as JSON null.
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();

                            JSObject result = new JSObject();
                            result.put("link", shortLink == null ? JSObject.NULL : shortLink);

                            call.resolve(result);
                        } else {
                            call.reject("Unable to create link");
                        }
                    });
        } catch (Exception ex) {
            // Covers exceptions thrown while the request is built and submitted.
            call.reject("Unable to create link");
        }
    }

    public void sendLink(String link) {
        Uri uri = Uri.parse(link);

        JSObject response = new JSObject();

        List<String> segments = uri.getPathSegments();

        // The last two path segments become command and code: for the path /a/invite/XYZ the event
        // carries command invite and code XYZ. With fewer segments an empty object is still sent.
        if (segments.size() >= 2) {
            response.put("command", segments.get(segments.size() - 2));
            response.put("code", segments.get(segments.size() - 1));
        }

        // The true flag keeps the event until a listener takes it, so a link that arrives before
        // the page subscribes is not lost.
        this.notifyListeners(EVENT_DEEP_LINK, response, true);
    }

    public static void onNewLink(String link) {
        DynamicLinkPlugin dynamicLinkPlugin = getDynamicLinkInstance();
        if (dynamicLinkPlugin != null) {
            dynamicLinkPlugin.sendLink(link);
        }
    }

    public static DynamicLinkPlugin getDynamicLinkInstance() {
        // Without a bridge or web view this returns null, and onNewLink drops the link.
        if (staticBridge != null && staticBridge.getWebView() != null) {
            PluginHandle handle = staticBridge.getPlugin("DynamicLink");

            if (handle == null) {
                return null;
            }

            return (DynamicLinkPlugin) handle.getInstance();
        }

        return null;
    }
}
