// Stand-in for a Tink internal object that the code builds by kind and never reads.
package config;

public final class KeyConfig {
    public final int kind;

    public KeyConfig(int kind) {
        this.kind = kind;
    }
}
