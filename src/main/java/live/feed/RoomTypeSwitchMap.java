/*
 * Maps each RoomType ordinal to a fixed case number from 1 to 7 for the switch in RoomType.getKey.
 */
package live.feed;

public abstract class RoomTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[RoomType.values().length];
        // Each entry sits in its own try block, so a constant that cannot be resolved leaves its
        // slot at 0 while the others are still filled; getKey treats 0 as no match and throws.
        try {
            iArr[RoomType.RECOMMEND.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[RoomType.DISCOVER_RECENT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[RoomType.DISCOVER_FEED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[RoomType.FOLLOW_LIVE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[RoomType.FOLLOW_RECOMMEND.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[RoomType.FOLLOWING.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[RoomType.PURCHASED_TICKET.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
