// Stand-in for Firebase's com.google.firebase.components.ComponentRegistrar (served only as an AAR).
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List<?> getComponents();
}
