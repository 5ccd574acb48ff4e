// Stand-in for Tink's proto KeyStatusType.
package keyproto;

public enum KeyStatusType {
    ENABLED,
    DISABLED,
    DESTROYED
}
