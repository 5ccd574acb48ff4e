/*
 * Tag passed to FrameRevealPolicy.allows, naming which event wants to report a first frame.
 */
package live.rtc;

public enum FirstFrameSource {
    PHYSICAL_FIRST_FRAME,
    DECODING,
    REBIND_GUARD,
    SYNTHESIZED
}
