package plugins.firebase;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.dordatro.AppTest;
import com.getcapacitor.JSObject;

import org.json.JSONObject;
import org.junit.Test;

public class DynamicLinkPluginTest extends AppTest {
    private static final String LONG_LINK = "https://links.example.com/?link=";

    @Test
    public void createMakesAShortLinkUnderTheConfiguredDomain() throws Exception {
        launch(new Intent(Intent.ACTION_MAIN));

        String answer = call("DynamicLink", "create", new JSObject().put("link", "https://app.example.com/a/verify/123"));

        // The answer is JSON inside a script, so the link's slashes appear escaped as \/.
        assertTrue(answer, answer.contains("\"link\":\"https:\\/\\/links.example.com\\/"));
        assertTrue(call("DynamicLink", "create", new JSObject().put("link", "")).contains("Must provide a link"));
    }

    @Test
    public void receivedLinksReachTheWebLayerAsCommandAndCode() throws Exception {
        launch(view(LONG_LINK + Uri.encode("https://app.example.com/a/verify/123")));
        Thread.sleep(3500);
        // The launch link was retained until this listener attached.
        call("DynamicLink", "addListener", new JSObject().put("eventName", "deepLink"));
        // Traced: the deep link /a/verify/123 gives command verify and code 123.
        awaitEvent("{\"command\":\"verify\",\"code\":\"123\"}");

        controller.newIntent(view(LONG_LINK + Uri.encode("https://app.example.com/b/reset/456")));
        awaitEvent("{\"command\":\"reset\",\"code\":\"456\"}");

        String created = call("DynamicLink", "create", new JSObject().put("link", "https://app.example.com/c/invite/789"));
        // The reply is JSON passed as an argument in the script, so it runs from the first { to
        // the last ), and the short link sits under data.link.
        String shortLink = new JSONObject(created.substring(created.indexOf('{'), created.lastIndexOf(')')))
                .getJSONObject("data").getString("link");
        controller.newIntent(view(shortLink));
        awaitEvent("{\"command\":\"invite\",\"code\":\"789\"}");

        controller.newIntent(view(LONG_LINK + Uri.encode("https://app.example.com/home")));
        // A deep link without a command and code must still raise an event, with empty data.
        awaitEvent("{}");
    }

    private static Intent view(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }

    /** Waits for the web layer to receive a deepLink event with the given data. */
    private void awaitEvent(String data) throws Exception {
        // Up to 100 rounds 100 ms apart, about 10 seconds, idling the main looper each round so
        // posted events run.
        for (int i = 0; i < 100 && !eventData().equals(data); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(lastScript(), eventData().equals(data));
    }

    private String eventData() throws Exception {
        String script = lastScript();
        JSONObject message = new JSONObject(script.substring(script.indexOf('{'), script.lastIndexOf(')')));
        // Any other last script gives an empty string, which never equals the expected data,
        // including "{}", so the loop keeps waiting.
        return "addListener".equals(message.optString("methodName")) ? message.getJSONObject("data").toString() : "";
    }
}
