/*
 * Calls the SDK's logout with false and wraps the returned code, or a failure captured from a
 * throw, in ResultUtils, so errors come back as a value instead of propagating.
 */
package app.chat;

import io.agora.chat.ChatClient;
import app.bootstrap.CoroutineUtil;
import core.ResultUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class LogoutTask extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        Object result;
        try {
            result = ChatClient.getInstance().logout(false);
        } catch (Throwable e) {
            result = CoroutineUtil.failureOf(e);
        }
        return new ResultUtils(result);
    }

    public LogoutTask(int arity) {
        super(arity);
    }
}
