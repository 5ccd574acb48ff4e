package selectors;

import io.agora.chat.ChatMessage;
import kotlin.jvm.functions.Function1;

/**
 * Sort key of a chat message: its message time. kind tells the creating call sites apart.
 */
public final class KeySelector implements Function1 {
    public final int kind;

    public KeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object message) {
        return Long.valueOf(((ChatMessage) message).getMsgTime());
    }
}
