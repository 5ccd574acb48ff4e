package keyevent;

/** A raw key input data. */
public final class KeyEventData {
  /**
   * Fields start at Java defaults (null, zero or false) until assigned.
   */
  public long timestamp;
  public KeyAction action;
  public long keyCode;
  public long scanCode;
  public boolean pressed;
  public InputSourceType deviceType;
  public String character;
}
