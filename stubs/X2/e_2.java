// Stand-in for Play services' GoogleApi.Settings (obfuscated name); b is the default settings.
package X2;

public final class e_2 {
    public static final e_2 b = new e_2();

    private e_2() {
    }
}
