// Stand-in for Media3 PgsParser.CueBuilder (obfuscated).
package T1;

import R0.q_2;

/**
 * Holds fields only, without the builder's parse, build and reset methods.
 */
public final class a_2 {
    public final q_2 a = new q_2();
    public final int[] b = new int[256];
    public boolean c;
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;
    public int i;
}
