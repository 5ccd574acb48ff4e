package app.system;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The host-facing system services SdkRuntime.system holds. launcher opens a payment page URL
 * (pay_openH5).
 */
public class SystemService {
    public final Function1<String, Unit> launcher;

    public SystemService(Function1<String, Unit> launcher) {
        this.launcher = launcher;
    }
}
