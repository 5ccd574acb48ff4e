// Stand-in for Tink's proto OutputPrefixType.
package keyproto;

public enum OutputPrefixType {
    RAW
}
