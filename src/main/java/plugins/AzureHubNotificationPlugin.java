/*
 * Exposes one JavaScript-callable method, register, which checks that the call carries a non-empty
 * hub name and connection string and only then starts the notification hub for the application.
 */
package plugins;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.microsoft.windowsazure.messaging.notificationhubs.NotificationHub;

@CapacitorPlugin(name = "AzureHubNotification")
public class AzureHubNotificationPlugin extends Plugin {

    @PluginMethod
    public void register(PluginCall call) {
        String hubName = call.getString("hubName");

        // Null and empty values are rejected alike; the hub name is checked first, so a call
        // missing both reports only the hub name.
        if (hubName == null || hubName.isEmpty()) {
            call.reject("Missing hub name");
            return;
        }

        String connectionString = call.getString("connectionString");

        if (connectionString == null || connectionString.isEmpty()) {
            call.reject("Missing connection string");
            return;
        }

        NotificationHub.start(getActivity().getApplication(), hubName, connectionString);
        // The call resolves with no data once start has returned.
        call.resolve();
    }
}
