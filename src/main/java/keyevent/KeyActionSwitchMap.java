/*
 * Builds a table from each KeyAction ordinal to switch case numbers 1 to 3. Each assignment is
 * guarded, so a missing constant leaves its slot 0 instead of failing.
 */
package keyevent;

/** Maps {@link KeyAction} ordinals to switch case indices. */
public abstract class KeyActionSwitchMap {
  public static final int[] $SwitchMap$keyevent$KeyAction = new int[KeyAction.values().length];

  static {
    try {
      $SwitchMap$keyevent$KeyAction[KeyAction.kDown.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$keyevent$KeyAction[KeyAction.kUp.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$keyevent$KeyAction[KeyAction.kRepeat.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
