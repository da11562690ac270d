/*
 * Drives register three times: with both values it must answer success and pass the hub name and
 * connection string to NotificationHub.start, and with either value missing it must reject with
 * the matching message.
 */
package plugins;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dordatro.AppTest;
import com.getcapacitor.JSObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AzureHubNotificationPluginTest extends AppTest {
    @Test
    public void registerStartsTheHubOrRejectsMissingValues() throws Exception {
        launch(new Intent(Intent.ACTION_MAIN));
        String connection = "Endpoint=sb://patients.servicebus.windows.net/;SharedAccessKey=k";

        String answer = call("AzureHubNotification", "register",
                new JSObject().put("hubName", "patients").put("connectionString", connection));

        assertTrue(answer, answer.contains("\"success\":true"));
        assertTrue(ShadowLog.getLogsForTag("NotificationHub").stream()
                .anyMatch(log -> log.msg.contains("patients") && log.msg.contains(connection)));
        assertTrue(call("AzureHubNotification", "register", new JSObject().put("connectionString", connection))
                .contains("Missing hub name"));
        assertTrue(call("AzureHubNotification", "register", new JSObject().put("hubName", "patients"))
                .contains("Missing connection string"));
    }
}
