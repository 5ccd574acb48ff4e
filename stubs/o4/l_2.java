// Stand-in for firebase-components' InvalidRegistrarException (obfuscated name).
package o4;

public final class l_2 extends RuntimeException {
    public l_2(String message) {
        super(message);
    }

    public l_2(String message, Throwable cause) {
        super(message, cause);
    }
}
