// Stand-in for Tink's proto KeyData.KeyMaterialType; the code names no constant of it.
package keyproto;

public enum KeyMaterialType {
}
