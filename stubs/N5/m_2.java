// Stand-in for Flutter MessageCodec (obfuscated): encodes a message.
package N5;

import java.nio.ByteBuffer;

public interface m_2 {
    ByteBuffer a(Object message);
}
