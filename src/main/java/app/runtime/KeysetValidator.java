/*
 * Turns every key entry of the given themeAttributes into a monitoring entry holding its state,
 * key ID, shortened type URL and output prefix name. It then requires that the primary key's ID
 * appears among those entries. An unknown key status or an absent primary ID ends in an
 * IllegalStateException, and a null primary skips the ID check.
 */
package app.runtime;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

import config.KeyConfig;

import keyproto.KeyStatusType;

public abstract class KeysetValidator {
    public static final KeyConfig defaultConfig = new KeyConfig(14);

    public static void validateKeyset(handles.ThemeAttributes themeAttributes) {
        keyset.KeyState state;
        ArrayList entryList = new ArrayList();
        monitoring.MonitoringLabels labels = monitoring.MonitoringLabels.EMPTY;
        // Each value of the entries map is a list of key entries, and all of these lists are
        // flattened into entryList in iteration order.
        Iterator iterator = ((ConcurrentMap) themeAttributes.entries).values().iterator();
        while (iterator.hasNext()) {
            for (keyset.KeyEntry keyEntry : (List<keyset.KeyEntry>) iterator.next()) {
                KeyStatusType statusType = keyEntry.status;
                // Only the three listed statuses map to a KeyState; any other status aborts the
                // whole validation before the primary check runs.
                switch (statusType) {
                    case ENABLED:
                        state = keyset.KeyState.ENABLED;
                        break;
                    case DISABLED:
                        state = keyset.KeyState.DISABLED;
                        break;
                    case DESTROYED:
                        state = keyset.KeyState.DESTROYED;
                        break;
                    default:
                        throw new IllegalStateException("Unknown key status");
                }
                keyset.KeyState entryState = state;
                int keyId = keyEntry.keyId;
                String typeUrl = keyEntry.typeUrl;
                // The prefix is 34 characters long, so substring(34) removes exactly it:
                // "type.googleapis.com/google.crypto.tink.AesGcmKey" becomes "tink.AesGcmKey". Any
                // other URL is kept whole.
                if (typeUrl.startsWith("type.googleapis.com/google.crypto.")) {
                    typeUrl = typeUrl.substring(34);
                }
                String name = keyEntry.outputPrefixType.name();
                entryList.add(new monitoring.KeysetEntry(entryState, keyId, typeUrl, name));
            }
        }
        keyset.KeyEntry primary = (keyset.KeyEntry) themeAttributes.primary;
        Integer primaryId = primary != null ? primary.keyId : null;
        try {
            // The scan stops at the first entry carrying the primary's ID. Reaching the end
            // without a match throws, and the catch below rewraps that as an
            // IllegalStateException.
            if (primaryId != null) {
                Iterator entryIterator = entryList.iterator();
                while (true) {
                    if (!entryIterator.hasNext()) {
                        throw new GeneralSecurityException("primary key ID is not present in entries");
                    }
                    if (((monitoring.KeysetEntry) entryIterator.next()).keyId == primaryId.intValue()) {
                        break;
                    }
                }
            }
            Collections.unmodifiableList(entryList);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
