// Stand-in for Tink's KeyStatus.
package keyset;

public enum KeyState {
    ENABLED,
    DISABLED,
    DESTROYED
}
