// Stand-in for firebase-components' ComponentRegistrar.
package com.google.firebase.components;

public interface ComponentRegistrar {
}
