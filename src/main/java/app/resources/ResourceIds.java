/*
 * Holds a single attribute resource id in an array that is read by index.
 */
package app.resources;

public abstract class ResourceIds {
    public static final int[] attrIds = {
        0x7f03040f,
    };
}
