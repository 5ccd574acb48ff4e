/*
 * Public static int arrays of ids, each written in ascending order, which anything looking them up
 * by position must keep.
 */
package app.ui.attrs;

public abstract class StyleableIds {
    /**
     * The first five entries of styleGroupAttrs are not repeated here; this array and cardAttrs
     * start with the same three values.
     */
    public static final int[] styleBarAttrs = new int[]{16843247, 16843248, 16843249, 2130903413, 2130904077, 2130904078};
    public static final int[] styleGroupAttrs = new int[]{16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130903406, 2130903407, 2130903408, 2130903412, 2130903877, 2130903929};
    public static final int[] colorAttrs = new int[]{2130904252};
    public static final int[] layoutAttrs = new int[]{16842930, 16843256, 2130903468, 2130903469, 2130904252};
    /**
     * Equals layoutAttrs without its last value, which is also the only value in colorAttrs.
     */
    public static final int[] compatAttrs = new int[]{16842930, 16843256, 2130903468, 2130903469};
    /**
     * The longest array, with 36 ids; inserting or removing one moves the position of every id
     * after it.
     */
    public static final int[] viewAttrs = new int[]{
            16842754,
            16842765,
            16842766,
            16842994,
            16843233,
            16843238,
            16843240,
            16843241,
            16843242,
            16843243,
            16843244,
            16843245,
            16843246,
            16843491,
            16844124,
            16844129,
            2130903086,
            2130903088,
            2130903400,
            2130903403,
            2130903454,
            2130903456,
            2130903567,
            2130903594,
            2130903599,
            2130903621,
            2130903652,
            2130903663,
            2130903890,
            2130903918,
            2130903980,
            2130903997,
            2130904017,
            2130904076,
            2130904199,
            2130904265
    };
    public static final int[] anchorAttrs = new int[]{16843239, 2130903615, 2130903891};
    public static final int[] bottomSheetAttrs = new int[]{16843039, 16843040, 2130903810, 2130903815};
    public static final int[] chipAttrs = new int[]{16842994, 16843062, 2130903081, 2130903820, 2130903977, 2130904005, 2130904248};
    /**
     * cardAttrs and cardViewAttrs hold the same ten values but are separate array objects, so a
     * change to one does not reach the other.
     */
    public static final int[] cardAttrs = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130903413, 2130904077, 2130904078, 2130904086, 2130904087};
    public static final int[] cardViewAttrs = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130903413, 2130904077, 2130904078, 2130904086, 2130904087};
}
