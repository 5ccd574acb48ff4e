// Stand-in for Tink's PrimitiveSet.Entry: one key of a keyset.
package keyset;

import keyproto.KeyStatusType;
import keyproto.OutputPrefixType;

/**
 * Unlike Tink's PrimitiveSet.Entry, this stub holds no primitive and no identifier bytes, only
 * status, key id, type URL and prefix type.
 */
public final class KeyEntry {
    public final KeyStatusType status;
    public final int keyId;
    public final String typeUrl;
    public final OutputPrefixType outputPrefixType;

    public KeyEntry(KeyStatusType status, int keyId, String typeUrl, OutputPrefixType outputPrefixType) {
        this.status = status;
        this.keyId = keyId;
        this.typeUrl = typeUrl;
        this.outputPrefixType = outputPrefixType;
    }
}
