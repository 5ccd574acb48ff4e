/*
 * Wraps a byte array copied at construction, with equality, hashing and text form all based on
 * content.
 */
package data.bytes;

import java.util.Arrays;

import app.bootstrap.HexCodec;

/** Immutable copy of a byte array, compared by content. */
public final class Bytes {

    public final byte[] data;

    /**
     * Copies the first length bytes. A length beyond data.length makes System.arraycopy throw, and
     * so does a null data.
     */
    public Bytes(final byte[] data, final int length) {
        this.data = new byte[length];
        System.arraycopy(data, 0, this.data, 0, length);
    }

    public static Bytes of(final byte[] data) {
        if (data == null) {
            throw new NullPointerException("data must be non-null");
        }
        return new Bytes(data, data.length);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Bytes)) {
            return false;
        }
        // Two wrappers holding the same bytes are equal, while null and other types give false.
        return Arrays.equals(((Bytes) obj).data, this.data);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        // Renders as "Bytes(" followed by the text from HexCodec.bytesToHex and ")".
        return "Bytes(" + HexCodec.bytesToHex(this.data) + ")";
    }
}
