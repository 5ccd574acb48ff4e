package keyevent;

/** Represents the action performed with a key. */
public enum KeyAction {
  /**
   * Values are explicit, so they stay fixed however the constants are ordered.
   */
  kDown(0),
  kUp(1),
  kRepeat(2);

  private long value;

  KeyAction(long value) {
    this.value = value;
  }

  /** Returns the long value of the constant. */
  public final long getValue() {
    return this.value;
  }
}
