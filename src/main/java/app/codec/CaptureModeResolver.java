package app.codec;

import androidx.camera.camera2.internal.compat.quirk.PreviewUnderExposureQuirk;
import core.CaptureKind;
import quirks.QuirkStore;

// Image capture yields 5 for mode 2 and 1 otherwise; video capture yields 3
// unless the preview under-exposure quirk is present; everything else yields 1.

public abstract class CaptureModeResolver {

    /**
     * launchFlags is read only for IMAGE_CAPTURE. A null useCase throws NullPointerException at
     * the switch.
     */
    public static int selectCaptureMode(CaptureKind useCase, int launchFlags) {
        switch (useCase) {
            case IMAGE_CAPTURE:
                if (launchFlags == 2) {
                    return 5;
                }
                return 1;
            case VIDEO_CAPTURE:
                // Any non-null lookup result counts as the quirk being present.
                if (QuirkStore.instance.get(PreviewUnderExposureQuirk.class) != null) {
                    return 1;
                }
                return 3;
            default:
                return 1;
        }
    }

}
