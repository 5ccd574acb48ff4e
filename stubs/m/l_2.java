// Stand-in for AndroidX's SupportMenu under its obfuscated name (androidx.core; not served as a jar).
package m;

public interface l_2 extends android.view.Menu {
}
