// Stand-in for CameraX camera2 ZoomControl.ZoomImpl (obfuscated).
package v;

import android.hardware.camera2.TotalCaptureResult;

public interface u0_2 {
    /** onCaptureResult */
    void a(TotalCaptureResult result);

    /** getMinZoom */
    float b();

    float getMaxZoom();

    /** setZoomRatio */
    void e(float zoomRatio, Z.i completer);

    /** addRequestOption */
    void l(B.i builder);

    /** resetZoom */
    void o();
}
