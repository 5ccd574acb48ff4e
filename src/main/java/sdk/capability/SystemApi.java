package sdk.capability;

import android.content.Context;
import android.content.Intent;

import app.live.container.LiveEventHandler;

import com.zb.live.sdk.PayH5Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What the page may ask of the system: the application context (clipboard, external links), the
 * image picker the open container wires in (null while none is open), and the launcher that opens
 * a payment URL in PayH5Activity.
 */
public class SystemApi {
    public final Context context;

    /**
     * Set by the container while it is open; it takes the pick callback (path, error).
     */
    public volatile LiveEventHandler imagePicker;

    /**
     * Opens the given URL in the pay page.
     */
    public final Function1 launcher;

    public SystemApi(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
        this.launcher = url -> {
            Intent intent = PayH5Activity.intentFor(this.context, (String) url);
            // Started from the application context, so it needs a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
            return Unit.INSTANCE;
        };
    }
}
