/*
 * Keeps chat credentials in volatile fields and in a preferences file that is encrypted when
 * possible. saveToken fills blank arguments from the current values, then updates the fields and
 * the file together. The getters read only the fields, which the constructor starts empty instead
 * of loading them from the file.
 */
package app.auth;

import Y1.l_2;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;
import kotlin.jvm.internal.Intrinsics;

public final class TokenStore {
    public volatile long cachedTokenTime;
    public volatile int tokenExpireAt;
    public final SharedPreferences preferences;
    public volatile String appId, cachedLabel, cachedChatId;
    public volatile String chatAppKey, chatToken;
    public volatile String chatUserId;
    public volatile String cachedAppId;

    public TokenStore(Context context) {
        Context appContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");

        SharedPreferences preferences;
        try {
            l_2 keyBuilder = new l_2(appContext);
            keyBuilder.h0(MasterKey.KeyScheme.AES256_GCM);
            // If building the key or the encrypted file throws, the catch opens a plain file of
            // the same name in private mode (0).
            preferences = EncryptedSharedPreferences.create(appContext, "live_sdk_token_store", keyBuilder.u(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Exception e) {
            // Fall back to plain preferences when encrypted storage is unavailable.
            preferences = appContext.getSharedPreferences("live_sdk_token_store", 0);
            Intrinsics.checkNotNull(preferences);
        }

        this.preferences = preferences;
        // appId and cachedChatId stay null and the numeric fields stay 0, while these strings
        // start empty rather than null.
        this.cachedLabel = "";
        this.chatAppKey = "";
        this.chatUserId = "";
        this.chatToken = "";
        this.cachedAppId = "";

    }

    /**
     * Returns true only when all three strings are non-blank after the blank fallback; otherwise
     * nothing changes in memory or on disk.
     */
    public final boolean saveToken(int expireAt, String appKey, String userId, String token) {
        Intrinsics.checkNotNullParameter(appKey, "appKey");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(token, "token");
        // If appKey or userId is blank, the stored value is reused, so a caller
        // may pass only a new token.
        if (kotlin.text.StringsKt.isBlank(appKey)) {
            appKey = this.chatAppKey;
        }
        if (kotlin.text.StringsKt.isBlank(userId)) {
            userId = this.chatUserId;
        }
        // With stored key "k" and user "u", saveToken(5, " ", "", "t") saves k, u and t and
        // returns true; with nothing saved yet the empty defaults stay blank and it returns false.
        if (!kotlin.text.StringsKt.isBlank(appKey) && !kotlin.text.StringsKt.isBlank(userId) && !kotlin.text.StringsKt.isBlank(token)) {
            this.chatAppKey = appKey;
            this.chatUserId = userId;
            this.chatToken = token;
            this.tokenExpireAt = expireAt;
            // apply updates the in-memory preferences at once and writes to disk in the background
            // without reporting failure.
            this.preferences.edit()
                    .putString("agora.chat_app_key", this.chatAppKey)
                    .putString("agora.chat_user_id", this.chatUserId)
                    .putString("agora.chat_token", this.chatToken)
                    .putInt("agora.chat_token_expire_at", this.tokenExpireAt)
                    .apply();
            return true;
        }
        return false;
    }

    /** The Agora RTC app id from the last login (field appId). */
    public final String getCachedAppName() {
        // Null until setCachedAppName is called, since the constructor never sets appId.
        return this.appId;
    }

    public final void setCachedAppName(String value) {
        this.appId = value;
    }

    /** The Agora Chat app key (chatAppKey). */
    public final String getAppKey() {
        return this.chatAppKey;
    }

    /** The Agora Chat user id (chatUserId). */
    public final String getUserId() {
        return this.chatUserId;
    }

    /** The Agora Chat token (chatToken). */
    public final String getToken() {
        return this.chatToken;
    }
}
