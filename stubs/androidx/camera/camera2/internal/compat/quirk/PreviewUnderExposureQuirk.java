// Stand-in for androidx.camera.camera2.internal.compat.quirk.PreviewUnderExposureQuirk.
package androidx.camera.camera2.internal.compat.quirk;

/**
 * Implements no Quirk interface, unlike CameraX's.
 */
public final class PreviewUnderExposureQuirk {
}
