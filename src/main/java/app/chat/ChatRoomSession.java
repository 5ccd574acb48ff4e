/*
 * Holds the SDK-facing state of one chat session: the registered connection and room listeners, a
 * generation counter, a disposed flag and a task buffer. fetchHistoryPage requests room history
 * one page at a time, carrying the messages gathered so far and the cursors already used, and
 * hands what it has to deliverHistory once a cursor repeats, the 100-message cap is reached or the
 * request throws. deliverHistory sorts and trims the messages, keeps the displayable ones and
 * posts the last five to the manager's main handler with staggered delays, followed by a
 * completion callback. detach raises the generation and unregisters the listeners; shutdown also
 * marks the session disposed.
 */
package app.chat;

import io.agora.chat.ChatClient;
import io.agora.chat.ChatMessage;
import io.agora.chat.Conversation;
import io.agora.chat.CustomMessageBody;
import io.agora.chat.FetchMessageOption;
import io.agora.chat.MessageBody;
import io.agora.chat.TextMessageBody;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.bootstrap.CoroutineUtil;
import app.api.LeaveChatRoomAction;
import collections.CollectionJoiner;
import collections.IterablesKt;
import collections.EmptyPool;
import text.StringUtils;
import text.StringReplacer;
import kotlin.Result.Failure;
import intrinsics.Intrinsics;
import selectors.KeySelector;
import comparators.SelectorComparator;
import callbacks.HistoryPageCallback;
import keyevent.DeferredCallback;
import sdk.runtime.ImStateReporter;

import org.json.JSONObject;

public final class ChatRoomSession {
    /**
     * Volatile so that listener callbacks running on other threads see the increment made by
     * detach and stop acting on old events.
     */
    public volatile long generation;
    public ConnectionStateListener connectionListener;
    public ChatRoomEventListener chatRoomListener;
    public final ImManager owner;
    /**
     * Set only by shutdown and never cleared here; listeners, history fetches and flush all check
     * it before acting.
     */
    public final AtomicBoolean disposed;
    public final TaskBuffer scheduler;
    /** The same flag as disposed. */
    public final AtomicBoolean closed;
    /**
     * Built on the scheduler's monitor; shutdown takes closeState.lock before marking it closed.
     */
    public final CloseState closeState;
    /** The same buffer as scheduler. */
    public final TaskBuffer dispatcher;

    public ChatRoomSession(ImManager owner) {
        this.owner = owner;
        disposed = new AtomicBoolean(false);
        scheduler = new TaskBuffer(0);
        closed = disposed;
        closeState = new CloseState(scheduler.monitor);
        dispatcher = scheduler;
    }

    /**
     * Requests one history page and returns without waiting; seenCursors holds every cursor
     * requested so far, including this one once added, and collected holds every message gathered
     * so far. Each stop path hands the partial list to deliverHistory, so the room receives
     * history even when paging ends early.
     */
    public static final void fetchHistoryPage(
        ChatRoomSession session, String roomId, long generation, FetchMessageOption options, String cursor,
        ArrayList collected, LinkedHashSet seenCursors
    ) {
        ImManager manager = session.owner;
        if (session.disposed.get()) {
            return;
        }
        // A cursor already in the set would request the same page again; stopping here ends the
        // paging loop instead of cycling forever.
        if (!seenCursors.add(cursor)) {
            StringBuilder sb = new StringBuilder("historyMessages stopped room=");
            sb.append(roomId);
            sb.append(" repeatedCursor=true collected=");
            sb.append(collected.size());
            ImManager.logWarning(sb.toString());
            session.deliverHistory(generation, roomId, collected);
            return;
        }

        // At most 50 per page and never past 100 in total: with 0 collected the page is 50, with
        // 70 collected it is 30, and with 100 collected it is 0, which delivers instead of
        // requesting.
        int pageSize = Math.min(50, 100 - collected.size());
        if (pageSize <= 0) {
            session.deliverHistory(generation, roomId, collected);
            return;
        }

        StringBuilder sb2 = new StringBuilder("historyMessages request room=");
        sb2.append(roomId);
        sb2.append(" pageSize=");
        sb2.append(pageSize);
        sb2.append(" page=");
        // The logged page number is the count of cursors seen so far, including the current one,
        // so the first request logs page=1.
        sb2.append(seenCursors.size());
        sb2.append(" collected=");
        sb2.append(collected.size());
        sb2.append(" cursorPresent=");
        sb2.append(!StringUtils.isBlank(cursor));
        ImManager.logDebug(sb2.toString());
        // A synchronous throw from the SDK ends paging here and delivers whatever was gathered,
        // rather than leaving the room without history.
        try {
            ChatClient.getInstance().chatManager().asyncFetchHistoryMessages(
                roomId, Conversation.ConversationType.ChatRoom, pageSize, cursor, options,
                new HistoryPageCallback(session, collected, manager, roomId, seenCursors, generation, options)
            );
        } catch (Throwable error) {
            StringBuilder sb3 = new StringBuilder("asyncFetchHistoryMessages throw room=");
            sb3.append(roomId);
            sb3.append(" page=");
            sb3.append(seenCursors.size());
            ImManager.logError(sb3.toString(), error);
            session.deliverHistory(generation, roomId, collected);
        }
    }

    /**
     * Produces one log field: null becomes an empty string, CR and LF become spaces so the entry
     * stays on a single line, and the result is truncated to 2500 characters.
     */
    public static String toLogText(Object value) {
        String rawString = value != null ? value.toString() : null;
        String safeString = rawString != null ? rawString : "";
        String noNewlines = StringReplacer.replaceChar(StringReplacer.replaceChar(safeString, '\n', ' '), '\r', ' ');
        return StringUtils.truncate(2500, noNewlines);
    }

    /**
     * Does nothing once disposed. Otherwise it sorts the collected messages, keeps at most 100,
     * optionally logs each one, filters them through hasDisplayableContent, and schedules the last
     * five for reveal, each tagged with roomId and generation.
     */
    public final void deliverHistory(long generation, String roomId, ArrayList collected) {
        if (disposed.get()) {
            return;
        }

        KeySelector comparator = new KeySelector(8);
        // takeLast keeps the final 100 in sort order, so when more were collected the earliest
        // ones in that order are dropped.
        List sortedMessages = CollectionJoiner.takeLast(100, CollectionJoiner.sortedWith(collected, new SelectorComparator(2, comparator)));
        // Per-message logging runs only when debugLogging is on and has no effect on what is
        // delivered.
        if (ImManager.debugLogging) {
            StringBuilder sb = new StringBuilder("historyMessages room=");
            sb.append(roomId);
            sb.append(" fetched=");
            sb.append(sortedMessages.size());
            sb.append(" requested=100");
            ImManager.logDebug(sb.toString());

            Iterator it = sortedMessages.iterator();
            int index = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    IterablesKt.throwIndexOverflow();
                    throw null;
                }
                ChatMessage message = (ChatMessage) next;
                MessageBody body = message.getBody();
                String bodyLabel;
                if (body instanceof TextMessageBody) {
                    StringBuilder textSb = new StringBuilder("text=");
                    textSb.append(toLogText(((TextMessageBody) body).getMessage()));
                    bodyLabel = textSb.toString();
                } else if (body instanceof CustomMessageBody) {
                    CustomMessageBody customBody = (CustomMessageBody) body;
                    StringBuilder customSb = new StringBuilder("event=");
                    customSb.append(toLogText(customBody.event()));
                    customSb.append(" params=");
                    customSb.append(toLogText(customBody.getParams()));
                    bodyLabel = customSb.toString();
                } else {
                    StringBuilder unknownSb = new StringBuilder("body=");
                    MessageBody currentBody = message.getBody();
                    String className = currentBody != null ? currentBody.getClass().getSimpleName() : null;
                    unknownSb.append(className != null ? className : "");
                    bodyLabel = unknownSb.toString();
                }

                StringBuilder itemSb = new StringBuilder("historyMessage index=");
                itemSb.append(index);
                itemSb.append(" id=");
                String msgId = message.getMsgId();
                if (msgId == null) msgId = "";
                itemSb.append(msgId);
                itemSb.append(" timestamp=");
                itemSb.append(message.getMsgTime());
                itemSb.append(" from=");
                String fromId = message.getFrom();
                if (fromId == null) fromId = "";
                itemSb.append(fromId);
                itemSb.append(" to=");
                String toId = message.getTo();
                if (toId == null) toId = "";
                itemSb.append(toId);
                itemSb.append(" sdkType=");
                itemSb.append(message.getType());
                itemSb.append(' ');
                itemSb.append(bodyLabel);
                itemSb.append(" attributes=");
                itemSb.append(toLogText(message.ext()));

                ImManager.logDebug(itemSb.toString());
                index = nextIndex;
            }
        }

        // Messages whose content would not be shown are dropped before picking the last five, so
        // hidden messages never take one of the five slots.
        ArrayList visibleMessages = new ArrayList();
        Iterator visibleIt = sortedMessages.iterator();
        while (visibleIt.hasNext()) {
            Object messageObj = visibleIt.next();
            if (hasDisplayableContent((ChatMessage) messageObj)) {
                visibleMessages.add(messageObj);
            }
        }

        List latestMessages = CollectionJoiner.takeLast(5, visibleMessages);
        int messageCount = latestMessages.size();
        int listSize = messageCount >= 0 ? messageCount : 0;
        long totalDelay = 0L;

        // First message at once, the second 100 ms later, every further one 500 ms after the previous.
        RoomHistoryRevealSchedule schedule;
        // With nothing to show, the completion callback is posted with no delay and an empty delay
        // list.
        if (listSize == 0) {
            schedule = new RoomHistoryRevealSchedule(0L, EmptyPool.INSTANCE);
        } else {
            ArrayList delays = new ArrayList(listSize);
            for (int i = 0; i < listSize; i++) {
                if (i > 0) {
                    long delayStep = (i == 1) ? 100L : 500L;
                    totalDelay += delayStep;
                }
                delays.add(Long.valueOf(totalDelay));
            }
            // The completion delay is one more step after the last reveal: with 1 message the
            // delays are [0] and completion is 100; with 2 they are [0, 100] and completion is
            // 600; with 3 they are [0, 100, 600] and completion is 1100.
            long firstDelayStep = (messageCount == 1) ? 100L : 500L;
            totalDelay += firstDelayStep;
            schedule = new RoomHistoryRevealSchedule(totalDelay, delays);
        }

        ImManager mgr = this.owner;
        Iterator latestIt = latestMessages.iterator();
        int index = 0;
        while (latestIt.hasNext()) {
            Object messageObj = latestIt.next();
            int nextIndex = index + 1;
            if (index < 0) {
                IterablesKt.throwIndexOverflow();
                throw null;
            }
            ChatMessage message = (ChatMessage) messageObj;
            // The delay is read by position; the loop above put exactly one entry per latest
            // message, so the index never runs past the list.
            long scheduledDelay = ((Number) ((List) schedule.messageDelaysMs).get(index)).longValue();
            mgr.mainHandler.postDelayed(new DispatchTask(this, mgr, message, roomId, generation, 0), scheduledDelay);
            index = nextIndex;
        }

        ImManager mgrMain = this.owner;
        // completionDelayMs is always larger than the last reveal delay, so on the same handler
        // the completion callback runs after every posted message.
        mgrMain.mainHandler.postDelayed(new DeferredCallback(mgrMain, roomId, generation, latestMessages, 2), schedule.completionDelayMs);
    }

    /**
     * Raises generation first so any listener callback already in flight sees a mismatch and does
     * nothing, then unregisters each listener. A throw from any removal is captured and dropped,
     * so one failing removal does not stop the others.
     */
    public final void detach() {
        generation++;
        ChatClient client = ChatClient.getInstance();

        ConnectionStateListener currentConnectionListener = connectionListener;
        if (currentConnectionListener != null) {
            try {
                client.removeConnectionListener(currentConnectionListener);
            } catch (Throwable e) {
                CoroutineUtil.failureOf(e);
            }
        }

        ChatRoomEventListener currentChatRoomListener = chatRoomListener;
        if (currentChatRoomListener != null) {
            try {
                client.chatroomManager().removeChatRoomListener(currentChatRoomListener);
            } catch (Throwable e) {
                CoroutineUtil.failureOf(e);
            }
        }

        // The manager's message listener is removed only when isReleasing was true; compareAndSet
        // also resets the flag, so a second detach leaves it alone.
        if (owner.isReleasing.compareAndSet(true, false)) {
            ImManager ownerMgr = owner;
            try {
                client.chatManager().removeMessageListener(ownerMgr.listenerAdapter);
            } catch (Throwable e) {
                CoroutineUtil.failureOf(e);
            }
        }

        // Cleared after removal so that a later detach skips both listeners.
        connectionListener = null;
        chatRoomListener = null;
    }

    /**
     * A text body counts when its text is non-null and not blank. A custom body counts only when
     * its event is "chat" and its "payload" parameter parses as JSON whose "content" field is not
     * blank; a missing, blank or unparsable payload is read as an empty object and so rejects the
     * message. Any other body type, including a null body, returns false.
     */
    public final boolean hasDisplayableContent(ChatMessage message) {
        MessageBody body = message.getBody();
        boolean result;

        if (body instanceof TextMessageBody) {
            String messageText = ((TextMessageBody) body).getMessage();
            result = !(messageText == null || StringUtils.isBlank(messageText));
        } else if (body instanceof CustomMessageBody) {
            CustomMessageBody customBody = (CustomMessageBody) body;
            if (!Intrinsics.areEqual(customBody.event(), "chat")) {
                return false;
            }

            Map params = customBody.getParams();
            String payloadString = params != null ? (String) params.get("payload") : null;
            JSONObject payloadObj;

            if (payloadString == null || StringUtils.isBlank(payloadString)) {
                payloadObj = new JSONObject();
            } else {
                try {
                    payloadObj = new JSONObject(payloadString);
                } catch (Throwable ignored) {
                    payloadObj = new JSONObject();
                }
            }

            String contentString = payloadObj.optString("content");
            Intrinsics.checkExpression(contentString, "optString(...)");
            return !StringUtils.isBlank(contentString);
        } else {
            return false;
        }

        return result;
    }

    /**
     * True only when the SDK's current user equals userId and the client is connected; a throw
     * from either call is captured as a Failure value and read as false.
     */
    public final boolean isCurrentUser(String userId) {
        Intrinsics.checkParameter(userId, "userId");
        ChatClient client = ChatClient.getInstance();
        Object connected;
        try {
            connected = Intrinsics.areEqual(client.getCurrentUser(), userId) && client.isConnected();
        } catch (Throwable e) {
            connected = CoroutineUtil.failureOf(e);
        }
        return ((Boolean) (connected instanceof Failure ? Boolean.FALSE : connected)).booleanValue();
    }

    public final void leaveRoomAsync(String roomId) {
        Intrinsics.checkParameter(roomId, "roomId");
        LeaveChatRoomAction action = new LeaveChatRoomAction(this, roomId, owner);
        // The action runs through the task buffer's runGuarded; its return value is ignored here.
        scheduler.runGuarded(action);
    }

    /**
     * Final teardown when the manager is released: marks the session disposed, stops the task
     * buffer so nothing more reaches the SDK through it, and removes the SDK listeners.
     */
    public final void shutdown() {
        // Disposed is set first so listener guards, history fetches and deliveries stop before the
        // listeners are removed.
        disposed.set(true);
        synchronized (closeState.lock) {
            // Marked closed while holding the lock shared with the task buffer's monitor.
            closeState.closed = true;
            scheduler.a();
        }
        // detach runs last and also raises the generation, so the teardown does both.
        detach();
    }

    /** Logs the SDK out without unbinding the device token and answers the SDK's code. */
    public final int logoutCode() {
        return ChatClient.getInstance().logout(false);
    }

    /** True while the SDK still reports a logged-in user. Any throw reads as false. */
    public final boolean isStillLoggedIn() {
        try {
            return ChatClient.getInstance().isLoggedInBefore();
        } catch (Throwable e) {
            return false;
        }
    }

    /** True when the SDK is connected as userId (see isCurrentUser). */
    public final boolean hasUser(String userId) {
        return isCurrentUser(userId);
    }

    /**
     * A credential sink was just installed: if the connection is waiting on a token error, the
     * refresh that may have been requested before the sink existed is requested again.
     */
    public final void flush() {
        ImManager manager = this.owner;
        ChatConnection connection = manager.chatClient;
        ImStateReporter sink = manager.pendingRoom;
        if (connection == null || sink == null || disposed.get()) {
            return;
        }
        // Only a connection whose error kind is TOKEN gets a refresh request; any other state
        // leaves the queue untouched.
        if (connection.snapshot.errorKind == ErrorKind.TOKEN) {
            manager.eventQueue.submit(sink, TokenEvent.REFRESH_REQUESTED);
        }
    }
}
