// Stand-in for Flutter's MessageCodec under its obfuscated name (embedding API; no registry serves it).
package N5;

import java.nio.ByteBuffer;

public interface m_2 {
    /** encodeMessage */
    ByteBuffer a(Object message);

    /** decodeMessage */
    Object b(ByteBuffer message);
}
