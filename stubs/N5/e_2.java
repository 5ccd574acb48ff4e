// Stand-in for Flutter's BinaryMessenger.BinaryReply under its obfuscated name (embedding API; no registry serves it).
package N5;

import java.nio.ByteBuffer;

public interface e_2 {
    void a(ByteBuffer reply);
}
