// Stand-in for Play services' GoogleApi client (ML Kit telemetry logging); keeps what it was built with.
package vision;

import android.content.Context;

public final class ServiceClient {
    /** The API this client talks to. */
    public static final Object DEFAULT_CONFIG = new Object();

    public final Context context;
    public final Object api;
    public final apiclient.ComponentName options;
    public final X2.e_2 settings;

    public ServiceClient(Context context, Object api, apiclient.ComponentName options, X2.e_2 settings) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }
}
