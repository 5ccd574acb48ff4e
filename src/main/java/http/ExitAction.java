package http;

import okhttp3.Call;
import okhttp3.Request;

/**
 * The package updater's HTTP client, built once from a FetchRoomAction's timeouts.
 */
public final class ExitAction {
    public final G6.y_2 client;

    public ExitAction(FetchRoomAction settings) {
        G6.x_2 builder = new G6.x_2();
        builder.a(settings.connectTimeoutSeconds);
        builder.b(settings.readTimeoutSeconds);
        builder.y = settings.writeTimeoutMillis;
        this.client = new G6.y_2(builder);
    }

    public Call newCall(Request request) {
        return client.client.newCall(request);
    }
}
