/*
 * Two constants, TICKET and APP_ACCESS; no behaviour is attached to them in the code here.
 */
package live.rtc;

public enum JoinPath {
    TICKET,
    APP_ACCESS
}
