/*
 * A Supplier whose result is chosen by a fixed kind code and computed on every get() call. Kinds 0
 * to 3 treat the payload as an ImageProcessor and call transform with a JSON or proto Encoding
 * plus an encoder factory or adapter variant. Any other kind treats the payload as a class name
 * and builds a ComponentRegistrar from it by reflection. In that case a missing class gives null,
 * and the other reflection failures are rethrown as l_2 with the cause attached. TransportFactory
 * uses kinds 0 and 1 for its JSON and proto senders.
 */
package app.bootstrap;

import android.util.Log;

import com.google.firebase.components.ComponentRegistrar;
import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;

import java.lang.reflect.InvocationTargetException;

import app.codec.TypeAdapterRegistry;
import app.common.ErrorThrower;
import app.events.Encoding;
import app.inject.Supplier;
import app.processing.ImageProcessor;
import o4.l_2;

public final class ComponentRegistrarLoader implements Supplier {

    /**
     * Selects the branch in get(): values 0 to 3 transform, and any other value loads a class.
     */
    public final int kind;
    /**
     * Must be an ImageProcessor for kinds 0 to 3 and a fully qualified class name String
     * otherwise; the casts in get() fail with ClassCastException on a mismatch.
     */
    public final Object payload;

    public ComponentRegistrarLoader(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                return ((ImageProcessor) payload).transform(
                        new Encoding("json"),
                        new EncoderFactory(3));
            case 1:
                return ((ImageProcessor) payload).transform(
                        new Encoding("proto"),
                        new EncoderFactory(2));
            case 2:
                return ((ImageProcessor) payload).transform(
                        new Encoding("json"),
                        TypeAdapterRegistry.VARIANT_THREE);
            case 3:
                return ((ImageProcessor) payload).transform(
                        new Encoding("proto"),
                        TypeAdapterRegistry.VARIANT_TWO);
            default:
                // Instantiates the registrar named by payload; a missing class yields null.
                String className = (String) this.payload;
                ComponentRegistrar instance = null;
                try {
                    Class<?> klass = Class.forName(className);
                    // Checks the type before creating an instance, so a class of the wrong type
                    // ends in a descriptive l_2 rather than a ClassCastException at the cast
                    // below.
                    if (!ComponentRegistrar.class.isAssignableFrom(klass)) {
                        throw new l_2(
                                "Class " + className + " is not an instance of com.google.firebase.components.ComponentRegistrar");
                    }
                    // Needs a no-argument constructor. If there is none, NoSuchMethodException
                    // follows, and if the constructor itself throws, InvocationTargetException
                    // follows; both are wrapped below.
                    instance = (ComponentRegistrar) klass.getDeclaredConstructor().newInstance();
                } catch (ClassNotFoundException e) {
                    // The only failure that does not throw: it logs a warning and falls through to
                    // return null, so callers must allow a null registrar.
                    Log.w("ComponentDiscovery", "Class " + className + " is not an found.");
                } catch (IllegalAccessException e) {
                    throw new l_2(
                            ErrorThrower.concat("Could not instantiate ", className, "."), e);
                } catch (InstantiationException e) {
                    throw new l_2(
                            ErrorThrower.concat("Could not instantiate ", className, "."), e);
                } catch (NoSuchMethodException e) {
                    throw new l_2(
                            a_2.e("Could not instantiate ", (String) payload), e);
                } catch (InvocationTargetException e) {
                    throw new l_2(
                            a_2.e("Could not instantiate ", (String) payload), e);
                }
                return instance;
        }
    }
}
