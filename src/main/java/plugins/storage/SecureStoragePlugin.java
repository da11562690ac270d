/*
 * Serves the web layer's set, get and remove calls on one encrypted preferences file that is
 * opened on first use and then reused. Each call first takes its key from getKey and returns at
 * once if that rejected it; otherwise the storage work runs inside a try, and any exception from
 * opening, reading or writing rejects the call with a message and the cause.
 */
package plugins.storage;

import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Keeps the web layer's secrets in EncryptedSharedPreferences, under a master key held in the
 * Android keystore.
 */
@CapacitorPlugin(name = "SecureStorage")
public class SecureStoragePlugin extends Plugin {
    private static final String PREFERENCES_NAME = "secure_storage";

    /**
     * Null until the first call that gets past key validation; getPreferences then sets it and
     * later calls reuse it.
     */
    private SharedPreferences preferences;

    @PluginMethod
    public void set(PluginCall call) {
        String key = getKey(call);

        // getKey has already rejected the call, so returning here without resolving keeps the call
        // answered once.
        if (key == null) {
            return;
        }

        String value = call.getString("value");

        if (value == null) {
            call.reject("Must provide a value");
            return;
        }

        try {
            // apply updates the in-memory map at once and writes the file in the background, so
            // the call resolves before the value is on disk.
            getPreferences().edit().putString(key, value).apply();
            call.resolve();
        } catch (Exception ex) {
            call.reject("Unable to store value", ex);
        }
    }

    @PluginMethod
    public void get(PluginCall call) {
        String key = getKey(call);

        if (key == null) {
            return;
        }

        try {
            String value = getPreferences().getString(key, null);

            JSObject result = new JSObject();
            // A key that was never stored, or was removed, resolves with value null instead of
            // rejecting.
            result.put("value", value == null ? JSObject.NULL : value);

            call.resolve(result);
        } catch (Exception ex) {
            call.reject("Unable to read value", ex);
        }
    }

    @PluginMethod
    public void remove(PluginCall call) {
        String key = getKey(call);

        if (key == null) {
            return;
        }

        try {
            // Removing a key that is not stored still resolves.
            getPreferences().edit().remove(key).apply();
            call.resolve();
        } catch (Exception ex) {
            call.reject("Unable to remove value", ex);
        }
    }

    /**
     * Returns the call's key, or rejects the call and returns null when it is missing or empty.
     */
    private String getKey(PluginCall call) {
        String key = call.getString("key");

        if (key == null || key.isEmpty()) {
            call.reject("Must provide a key");
            return null;
        }

        return key;
    }

    private SharedPreferences getPreferences() throws GeneralSecurityException, IOException {
        // If building the master key or the file throws, the exception reaches the calling
        // method's catch and preferences stays null, so the next call tries again.
        if (preferences == null) {
            MasterKey masterKey = new MasterKey.Builder(getContext())
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();

            preferences = EncryptedSharedPreferences.create(
                    getContext(),
                    PREFERENCES_NAME,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        }

        return preferences;
    }
}
