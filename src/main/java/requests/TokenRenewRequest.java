package requests;

import app.chat.ChatRoomSession;
import app.chat.ImManager;
import app.chat.TokenEmitter;
import io.agora.chat.ChatClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Hands a new IM token to the chat SDK and reports the outcome to the emitter: 0 once renewed,
 * -1 when the SDK call throws.
 */
public final class TokenRenewRequest extends Lambda implements Function0 {
    public final String token;
    public final ChatRoomSession session;
    public final TokenEmitter emitter;
    public final ImManager owner;

    public TokenRenewRequest(String token, ChatRoomSession session, TokenEmitter emitter, ImManager owner) {
        super(0);
        this.token = token;
        this.session = session;
        this.emitter = emitter;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int code;
        try {
            ChatClient.getInstance().renewToken(token);
            code = 0;
        } catch (Throwable error) {
            ImManager.logError("renewToken throw", error);
            code = -1;
        }
        emitter.accept(code);
        return Unit.INSTANCE;
    }
}
