// Stand-in for Tink's MonitoringKeysetInfo.Entry: status, id, type and prefix of one key.
package monitoring;

import keyset.KeyState;

public final class KeysetEntry {
    public final KeyState status;
    public final int keyId;
    public final String keyType;
    public final String keyPrefix;

    public KeysetEntry(KeyState status, int keyId, String keyType, String keyPrefix) {
        this.status = status;
        this.keyId = keyId;
        this.keyType = keyType;
        this.keyPrefix = keyPrefix;
    }
}
