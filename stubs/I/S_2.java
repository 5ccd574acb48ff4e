// Stand-in for CameraX core.impl.Config.OptionPriority (obfuscated).
package I;

public enum S_2 {
    ALWAYS_OVERRIDE,
    HIGH_PRIORITY_REQUIRED,
    REQUIRED,
    OPTIONAL
}
