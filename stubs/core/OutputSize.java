// Stand-in for CameraX core.impl.SurfaceConfig.ConfigSize.
package core;

public enum OutputSize {
    VGA,
    s720p,
    PREVIEW,
    s1440p,
    RECORD,
    MAXIMUM,
    ULTRA_MAXIMUM,
    NOT_SUPPORT
}
