package system;

import android.content.Context;

import sdk.capability.SystemApi;

/**
 * The system capabilities the JS bridge uses (copy text, open URL, pick image, pay page): the
 * SystemApi the runtime holds, under the name the bridge knows it by.
 */
public final class SystemCapabilities extends SystemApi {
    public SystemCapabilities(Context context) {
        super(context);
    }
}
