/*
 * Uses reflection to find the no-argument constructor, setRotationDegrees(float) and build() of
 * the Media3 ScaleAndRotateTransformation Builder, and keeps them in static fields.
 */
package app.bootstrap;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public abstract class ScaleRotateReflection {
    public static Constructor builderConstructor;
    public static Method setRotationMethod;
    public static Method buildMethod;

    public static void initReflection() throws ClassNotFoundException, NoSuchMethodException {
        // The lookup repeats until all three are cached. A missing class or method throws, and any
        // field after the failing lookup stays null.
        if (builderConstructor != null && setRotationMethod != null && buildMethod != null) {
            return;
        }
        Class<?> clazz = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation$Builder");
        builderConstructor = clazz.getConstructor(new Class[0]);
        setRotationMethod = clazz.getMethod("setRotationDegrees", Float.TYPE);
        buildMethod = clazz.getMethod("build", new Class[0]);
    }
}
