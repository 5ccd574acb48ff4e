// Stand-in for androidx.security.crypto's MasterKey.Builder under its obfuscated name (AndroidX; not served as a jar).
package Y1;

import android.content.Context;

import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

public final class l_2 {
    private final Context context;
    private MasterKey.KeyScheme keyScheme;

    public l_2(Context context) {
        this.context = context.getApplicationContext();
    }

    /** setKeyScheme */
    public l_2 h0(MasterKey.KeyScheme keyScheme) {
        this.keyScheme = keyScheme;
        return this;
    }

    /** build: the key lives in the Android keystore; without one this fails, as the library does. */
    public MasterKey u() throws GeneralSecurityException, IOException {
        if (keyScheme == null) {
            throw new IllegalArgumentException("build() called before setKeyGenParameterSpec or setKeyScheme.");
        }
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        return new MasterKey("_androidx_security_master_key_", keyScheme);
    }
}
