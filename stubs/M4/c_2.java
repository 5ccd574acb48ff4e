// Stand-in for the record plug-in's stop callback under its obfuscated name (Flutter plug-in; no registry serves it).
package M4;

public final class c_2 {
    private final J4.c_2 result;
    private final int kind;

    public c_2(J4.c_2 result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    /** The recording stopped; path is the output file. */
    public void a(String path) {
        result.success(path);
    }
}
