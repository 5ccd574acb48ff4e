// Stand-in for AndroidX's SupportMenuItem under its obfuscated name (androidx.core; not served as a jar).
package n0;

public interface a_2 extends android.view.MenuItem {
}
