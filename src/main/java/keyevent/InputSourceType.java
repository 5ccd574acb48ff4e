package keyevent;

/** The type of the device that the event originated from. */
public enum InputSourceType {
  /**
   * Each source carries an explicit value, so reordering the constants does not change it.
   */
  kKeyboard(0),
  kDirectionalPad(1),
  kGamepad(2),
  kJoystick(3),
  kHdmi(4);

  private final long value;

  InputSourceType(long value) {
    this.value = value;
  }

  /** Returns the long value of the constant. */
  public final long getValue() {
    return this.value;
  }
}
