/*
 * Two static tables map an enum constant's ordinal to a small case number for switches. Priority
 * ordinals map BACKGROUND to 1, VISIBLE to 2 and EVENT to 3. Player-type ordinals map VAP to 1 and
 * SVGA to 2.
 */
package app.gift;

/**
 * Ordinal lookup tables for switches over {@link PlayPriority} and {@link PlayerType}.
 */
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$app$gift$PrefetchPriority;
    public static final int[] $SwitchMap$app$gift$PlayerType;

    static {
        int[] priorityMap = new int[PlayPriority.values().length];
        // Each entry has its own guard, so a missing constant's NoSuchFieldError affects only its
        // own entry and leaves that slot at 0.
        try {
            priorityMap[PlayPriority.BACKGROUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            priorityMap[PlayPriority.VISIBLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            priorityMap[PlayPriority.EVENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$gift$PrefetchPriority = priorityMap;
        int[] playerTypeMap = new int[PlayerType.values().length];
        try {
            playerTypeMap[PlayerType.VAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            playerTypeMap[PlayerType.SVGA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$gift$PlayerType = playerTypeMap;
    }
}
