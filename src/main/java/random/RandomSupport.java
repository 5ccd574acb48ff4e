/*
 * Holds a shared RandomHelper and chooses, once during class initialization, which RandomProvider
 * supplies Random instances.
 */
package random;

import buildinfo.SdkVersion;

import platform.PlatformRandomProvider;

public abstract class RandomSupport {

    public static final RandomHelper defaultHelper = new RandomHelper();

    public static final RandomProvider provider;

    static {
        // A null version value falls through to PlatformRandomProvider, the same as API level 34
        // and above.
        Integer sdkInt = SdkVersion.value;
        // Below API level 34 the thread-local provider is used
        provider = sdkInt != null && sdkInt.intValue() < 34 ? new ThreadLocalRandomProvider() : new PlatformRandomProvider();
    }

    public RandomSupport() {
    }

    public RandomSupport(int i) {
    }
}
