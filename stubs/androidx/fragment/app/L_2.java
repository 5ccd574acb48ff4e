// Stand-in for the AndroidX activity base FragmentActivity builds on, under its obfuscated name (AndroidX; not served as a jar).
package androidx.fragment.app;

import androidx.activity.ComponentActivity;

public class L_2 extends ComponentActivity {
}
