// Stand-in for protobuf-lite's Internal.EnumLite (obfuscated name): a = getNumber.
package app.bootstrap;

public interface I_2 {
    int a();
}
