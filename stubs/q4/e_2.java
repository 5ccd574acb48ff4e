// Stand-in for firebase-encoders' ObjectEncoderContext (obfuscated name), with add named a.
package q4;

import java.io.IOException;

public interface e_2 {
    e_2 a(c_2 field, Object value) throws IOException;
}
