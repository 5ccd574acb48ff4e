/*
 * Maps a LiveFeedRoom to its roomId so rooms can be compared or grouped by id. The two shared
 * instances differ only in kind, and both switch branches return the same roomId.
 */
package live.feed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemKeySelector extends Lambda implements Function1 {
   public static final ItemKeySelector KEY_SELECTOR = new ItemKeySelector(1, 0);
   public static final ItemKeySelector KEY_SELECTOR_ALT = new ItemKeySelector(1, 1);
   public final int kind;

   public ItemKeySelector(int arity, int kind) {
      super(arity);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object item) {
      switch(this.kind) {
         case 0:
            LiveFeedRoom room = (LiveFeedRoom)item;
            // A null item fails here in checkNotNullParameter instead of yielding a null key.
            Intrinsics.checkNotNullParameter(room, "it");
            return room.roomId;
         default:
            LiveFeedRoom entry = (LiveFeedRoom)item;
            Intrinsics.checkNotNullParameter(entry, "it");
            return entry.roomId;
      }
   }
}
