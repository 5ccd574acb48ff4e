/*
 * Keeps a chat-room id in a no-argument function, and the constructor sets kind once. The
 * one-argument constructor sets kind 0, so invoke just returns the id. The three-argument
 * constructor sets kind 1, so invoke asks the Agora chat client to leave that room.
 */
package app.api;

import Y5.g_2;

import app.chat.ChatRoomSession;
import app.chat.ImManager;

import io.agora.chat.ChatClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class LeaveChatRoomAction extends Lambda implements Function0 {
    // 0: returns the id, 1: leaves the chat room
    public final int kind;
    public final String $chatRoomId;

    public LeaveChatRoomAction(String str) {
        super(0);
        this.kind = 0;
        this.$chatRoomId = str;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return this.$chatRoomId;
        }
        String str = this.$chatRoomId;
        Object attempt;
        // A throwable from the leave call is caught as a failure value, logged, and returned
        // inside g_2 rather than thrown from invoke.
        try {
            ChatClient.getInstance().chatroomManager().leaveChatRoom(str);
            attempt = kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            attempt = kotlin.ResultKt.createFailure(th);
        }
        Throwable error = g_2.a(attempt);
        if (error != null) {
            ImManager.logError("leaveChatRoom failed", error);
        }
        return new g_2(attempt);
    }

    public LeaveChatRoomAction(ChatRoomSession chatRoomSession, String str, ImManager imManager) {
        super(0);
        this.kind = 1;
        this.$chatRoomId = str;
    }
}
