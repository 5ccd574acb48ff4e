// Stand-in for androidx.browser's CustomTabsCallback (obfuscated; androidx.browser is not served as a jar).
package r;

import android.os.Bundle;

public class s_2 {
    public void onGreatestScrollPercentageIncreased(int scrollPercentage, Bundle extras) {
    }
}
