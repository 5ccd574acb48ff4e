// Stand-in for a CameraX query callback (obfuscated) whose b receives an error (z) or rows (A).
package I;

import java.util.List;

public final class a_2 {
    /** Receiver of the outcome. */
    public interface Receiver {
        void z(Throwable error);

        void A(List rows);
    }

    public final Receiver b;

    public a_2(Receiver b) {
        this.b = b;
    }
}
