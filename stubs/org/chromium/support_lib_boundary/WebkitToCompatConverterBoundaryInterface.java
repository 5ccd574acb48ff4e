// Stand-in for Chromium's org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface (part of the androidx.webkit AAR; not served).
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebkitToCompatConverterBoundaryInterface {
    Object convertServiceWorkerSettings(InvocationHandler serviceWorkerSettings);
}
