// Stand-in for the record plug-in's permission callback under its obfuscated name (Flutter plug-in; no registry serves it).
package M4;

public final class a_2 {
    private final J4.c_2 result;

    public a_2(J4.c_2 result) {
        this.result = result;
    }

    public void a(boolean granted) {
        result.success(granted);
    }
}
