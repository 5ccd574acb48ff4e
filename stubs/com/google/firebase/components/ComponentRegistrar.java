// Stand-in for Firebase's com.google.firebase.components.ComponentRegistrar (served only as an AAR).
package com.google.firebase.components;

public interface ComponentRegistrar {
}
