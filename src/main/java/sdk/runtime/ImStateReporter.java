package sdk.runtime;

import kotlin.jvm.functions.Function1;

/**
 * A sink installed on an ImManager. The manager's queues hand it one value at a time: a RoomState
 * for the state sink, an event map for the room and private-message sinks, a TokenEvent for the
 * credential sink.
 */
public interface ImStateReporter extends Function1<Object, Object> {
}
