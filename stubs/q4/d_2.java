// Stand-in for firebase-encoders' ObjectEncoder (obfuscated name), with encode named a.
package q4;

import java.io.IOException;

public interface d_2 {
    void a(Object value, Object context) throws IOException;
}
