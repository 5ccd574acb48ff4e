// Stand-in for Agora Chat's io.agora.chat.FetchMessageOption (native SDK; no registry serves it).
package io.agora.chat;

/**
 * Unlike the SDK class, it has no message filters.
 */
public class FetchMessageOption {
    private Conversation.SearchDirection direction = Conversation.SearchDirection.UP;
    private boolean isSave;

    public void setDirection(Conversation.SearchDirection direction) {
        this.direction = direction;
    }

    public Conversation.SearchDirection getDirection() {
        return direction;
    }

    public void setIsSave(boolean isSave) {
        this.isSave = isSave;
    }

    public boolean getIsSave() {
        return isSave;
    }
}
