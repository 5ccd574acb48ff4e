// Stand-in for Chromium's org.chromium.support_lib_boundary.ServiceWorkerControllerBoundaryInterface (part of the androidx.webkit AAR; not served).
package org.chromium.support_lib_boundary;

public interface ServiceWorkerControllerBoundaryInterface {
}
