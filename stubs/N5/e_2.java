// Stand-in for Flutter BinaryMessenger.BinaryReply (obfuscated).
package N5;

import java.nio.ByteBuffer;

public interface e_2 {
    void a(ByteBuffer reply);
}
