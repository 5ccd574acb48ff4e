// Stand-in for androidx.core's ViewPropertyAnimatorListener under its obfuscated name (not served as a jar).
package t0;

public interface X_2 {
    /** onAnimationCancel */
    void a();

    /** onAnimationStart */
    void b();

    /** onAnimationEnd */
    void c();
}
