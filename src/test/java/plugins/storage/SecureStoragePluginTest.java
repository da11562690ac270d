/*
 * Checks SecureStorage end to end with the in-memory keystore provider installed around each test.
 * Two values are set and read back, the raw preferences file must hold neither in clear, and the
 * value keyset must open with the keystore master key. Finally a removed key reads back as null
 * and a get without a key is rejected.
 */
package plugins.storage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dordatro.AppTest;
import com.getcapacitor.JSObject;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.integration.android.AndroidKeystoreKmsClient;
import com.google.crypto.tink.integration.android.SharedPrefKeysetReader;

import java.security.Security;

import keystore.AndroidKeyStoreProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SecureStoragePluginTest extends AppTest {
    @Before
    public void installKeyStore() {
        // Installed before launch runs in the test, so the plugin's master key is made in this
        // provider; removing it by name afterwards keeps it out of other tests.
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    @After
    public void removeKeyStore() {
        Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void storesValuesEncryptedAndRemovesThem() throws Exception {
        launch(new Intent(Intent.ACTION_MAIN));

        assertTrue(call("SecureStorage", "set", new JSObject().put("key", "token").put("value", "tok-9f2a")).contains("\"success\":true"));
        assertTrue(call("SecureStorage", "set", new JSObject().put("key", "pin").put("value", "pin-4321")).contains("\"success\":true"));
        assertTrue(call("SecureStorage", "get", new JSObject().put("key", "token")).contains("\"value\":\"tok-9f2a\""));
        assertTrue(call("SecureStorage", "get", new JSObject().put("key", "pin")).contains("\"value\":\"pin-4321\""));

        // Opens the same file without decryption, so getAll shows entries as they are on disk.
        SharedPreferences stored = bridge.getContext().getSharedPreferences("secure_storage", Context.MODE_PRIVATE);
        String file = stored.getAll().toString();
        assertFalse(file, file.contains("tok-9f2a") || file.contains("pin-4321"));
        // Tink keeps its keyset in clear when it cannot use the keystore: the value keyset must
        // open with the keystore's master key.
        KeysetHandle.read(new SharedPrefKeysetReader(bridge.getContext(), "__androidx_security_crypto_encrypted_prefs_value_keyset__", "secure_storage"),
                new AndroidKeystoreKmsClient().getAead("android-keystore://_androidx_security_master_key_"));

        assertTrue(call("SecureStorage", "remove", new JSObject().put("key", "token")).contains("\"success\":true"));
        // A removed key reads back as null rather than rejecting.
        assertTrue(call("SecureStorage", "get", new JSObject().put("key", "token")).contains("\"value\":null"));
        // A call without a key is rejected by getKey before storage is opened.
        assertTrue(call("SecureStorage", "get", new JSObject()).contains("Must provide a key"));
    }
}
