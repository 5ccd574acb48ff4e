package sdk.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A sink for one line of diagnostic text: RtcController's logSink, ChatConnection's logger. It is a
 * Function1 so it can be stored where a (String) -> Unit is held; implement handle.
 */
public interface ProtocolMessageHandler extends Function1<String, Unit> {

    void handle(String message);

    @Override
    default Unit invoke(String message) {
        handle(message);
        return Unit.INSTANCE;
    }
}
