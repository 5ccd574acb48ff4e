/*
 * Starts the history fetch for one room. It builds fetch options with direction UP and saving
 * turned off, then calls fetchHistoryPage with a fresh message list and an empty cursor set. If
 * that setup throws, it logs the error and posts a kind-0 DeferredRoomTask to the main handler.
 * History completion is then still signalled for this room and generation, and the result of post
 * is returned instead of Unit.
 */
package app.chat;

import io.agora.chat.Conversation;
import io.agora.chat.FetchMessageOption;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class FetchHistoryTask extends Lambda implements Function0 {
    public final ChatRoomSession session;
    public final String roomId;
    public final long generation;
    public final ImManager owner;

    public FetchHistoryTask(ChatRoomSession session, String roomId, long generation, ImManager owner) {
        super(0);
        this.session = session;
        this.roomId = roomId;
        this.generation = generation;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        String roomId = this.roomId;
        try {
            FetchMessageOption options = new FetchMessageOption();
            options.setDirection(Conversation.SearchDirection.UP);
            options.setIsSave(false);
            ChatRoomSession.fetchHistoryPage(this.session, roomId, this.generation, options, "", new ArrayList(), new LinkedHashSet());
        } catch (Throwable error) {
            ImManager.logError("asyncFetchHistoryMessages throw room=" + roomId, error);
            ImManager imManager = this.owner;
            return imManager.mainHandler.post(new DeferredRoomTask(0, this.generation, imManager, roomId));
        }
        return Unit.INSTANCE;
    }
}
