package app.connect;

import app.chat.EventEmitter;
import app.chat.ImManager;
import io.agora.chat.ChatClient;
import io.agora.chat.ChatOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Initialises the chat SDK with the app key before the first login and reports the outcome to
 * the emitter: 0 once the SDK is initialised, -1 when initialising throws or leaves it
 * uninitialised. The SDK keeps the options of its first initialisation; later calls only check.
 */
public final class ConnectRequest extends Lambda implements Function0 {
    public final String appKey;
    public final EventEmitter emitter;
    public final ImManager manager;

    public ConnectRequest(String appKey, EventEmitter emitter, ImManager manager) {
        super(0);
        this.appKey = appKey;
        this.emitter = emitter;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        int code;
        try {
            ChatClient client = ChatClient.getInstance();
            if (!client.isSdkInited()) {
                ChatOptions options = new ChatOptions();
                options.setAppKey(appKey);
                // Logins are driven by ChatConnection with fresh tokens, never by the SDK.
                options.setAutoLogin(false);
                client.init(manager.context, options);
            }
            code = client.isSdkInited() ? 0 : -1;
        } catch (Throwable error) {
            ImManager.logError("ChatClient.init throw", error);
            code = -1;
        }
        emitter.accept(code);
        return Unit.INSTANCE;
    }
}
