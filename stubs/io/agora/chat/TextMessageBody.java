// Stand-in for Agora Chat's io.agora.chat.TextMessageBody (native SDK; no registry serves it).
package io.agora.chat;

public class TextMessageBody extends MessageBody {
    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
