// Stand-in for Media3 common.Format (obfuscated).
package O0;

/**
 * Holds only Format's id and sample MIME type.
 */
public final class q_2 {
    public final String id;
    public final String sampleMimeType;

    public q_2(String id, String sampleMimeType) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
    }
}
