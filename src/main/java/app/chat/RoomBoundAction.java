/*
 * Wraps a payload so that a callback only runs if the room is unchanged. When invoked with the
 * target function, it asks the holder's BindingProvider for the current RoomBinding. The payload
 * is passed on only when both the room id and the generation match the values captured at
 * construction.
 */
package app.chat;

import app.binding.BindingProvider;
import app.bundle.DispatchHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public class RoomBoundAction extends Lambda implements Function1 {
    public final DispatchHolder holder;

    public final long generation;

    public final String roomId;

    public final Object payload;

    public RoomBoundAction(DispatchHolder holder, String roomId, long generation, Map payload) {
        super(1);
        this.holder = holder;
        this.roomId = roomId;
        this.generation = generation;
        this.payload = payload;
    }

    public final Object invoke(Object obj) {
        Function1 bound = (Function1) obj;
        Intrinsics.checkNotNullParameter(bound, "bound");
        // holder.secondary must hold a BindingProvider; the cast throws otherwise.
        BindingProvider bindingProvider = (BindingProvider) holder.secondary;
        RoomBinding currentRoom = (RoomBinding) bindingProvider.invoke();
        // A changed generation alone is enough to drop the call: with ("a", 3) captured and ("a",
        // 4) current, nothing runs.
        if (Intrinsics.areEqual(currentRoom.roomId, roomId) && currentRoom.generation == generation) {
            bound.invoke(payload);
        }
        return Unit.INSTANCE;
    }
}
