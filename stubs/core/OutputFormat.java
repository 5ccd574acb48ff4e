// Stand-in for CameraX core.impl.SurfaceConfig.ConfigType.
package core;

public enum OutputFormat {
    PRIV,
    YUV,
    JPEG,
    JPEG_R,
    RAW
}
