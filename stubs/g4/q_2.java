// Stand-in for Tink's ProtoParametersSerialization (obfuscated name); the code uses only its class.
package g4;

public final class q_2 {
    private q_2() {
    }
}
