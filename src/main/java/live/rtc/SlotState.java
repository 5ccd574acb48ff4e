/*
 * Join lifecycle of a room slot: joining, joined, then leaving.
 */
package live.rtc;

public enum SlotState {
    JOINING,
    JOINED,
    LEAVING
}
