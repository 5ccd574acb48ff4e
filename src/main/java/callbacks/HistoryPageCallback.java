package callbacks;

import app.chat.ChatRoomSession;
import app.chat.ImManager;
import io.agora.ValueCallBack;
import io.agora.chat.ChatMessage;
import io.agora.chat.CursorResult;
import io.agora.chat.FetchMessageOption;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Receives one page of a room's history. The page is added to what was collected; the next page
 * is requested with the cursor the SDK returned, and the history is delivered once a page comes
 * back empty or without a next cursor, once 100 messages are collected, or on an error.
 */
public final class HistoryPageCallback implements ValueCallBack<CursorResult<ChatMessage>> {
    public final ChatRoomSession session;
    public final ArrayList collected;
    public final ImManager manager;
    public final String roomId;
    public final LinkedHashSet seenCursors;
    public final long generation;
    public final FetchMessageOption options;

    public HistoryPageCallback(ChatRoomSession session, ArrayList collected, ImManager manager, String roomId,
            LinkedHashSet seenCursors, long generation, FetchMessageOption options) {
        this.session = session;
        this.collected = collected;
        this.manager = manager;
        this.roomId = roomId;
        this.seenCursors = seenCursors;
        this.generation = generation;
        this.options = options;
    }

    @Override
    public final void onSuccess(CursorResult<ChatMessage> page) {
        if (session.disposed.get()) {
            return;
        }
        List<ChatMessage> messages = page != null ? page.getData() : null;
        int count = messages != null ? messages.size() : 0;
        if (messages != null) {
            collected.addAll(messages);
        }
        String cursor = page != null ? page.getCursor() : null;
        ImManager.logDebug("historyMessages page room=" + roomId + " received=" + count
                + " collected=" + collected.size() + " cursorPresent=" + (cursor != null && !cursor.trim().isEmpty()));
        if (count == 0 || cursor == null || cursor.trim().isEmpty() || collected.size() >= 100) {
            session.deliverHistory(generation, roomId, collected);
            return;
        }
        ChatRoomSession.fetchHistoryPage(session, roomId, generation, options, cursor, collected, seenCursors);
    }

    @Override
    public final void onError(int error, String errorMsg) {
        ImManager.logWarning("historyMessages failed room=" + roomId + " code=" + error + " collected=" + collected.size());
        session.deliverHistory(generation, roomId, collected);
    }
}
