/*
 * Finds the class loader of the WebView implementation, then calls the static
 * createWebViewProviderFactory of the SupportLibReflectionUtil class it loads, returning the
 * result as an InvocationHandler.
 */
package app.bootstrap;

import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Obtains the WebView support library's provider factory through reflection. */
public abstract class WebViewFactoryLoader {

    public static InvocationHandler loadProviderFactory() throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader loader;
        // On API 28 and later the loader comes from GlueLoader; earlier it is the class loader of
        // the object returned by WebView's static getFactory, reached reflectively.
        if (Build.VERSION.SDK_INT >= 28) {
            loader = app.webview.glue.GlueLoader.loader();
        } else {
            try {
                Method method = WebView.class.getDeclaredMethod("getFactory", new Class[0]);
                method.setAccessible(true);
                Object factoryOwner = method.invoke(null, new Object[0]);
                loader = factoryOwner.getClass().getClassLoader();
            } catch (NoSuchMethodException nsme) {
                throw new RuntimeException(nsme);
            } catch (InvocationTargetException ite) {
                throw new RuntimeException(ite);
            } catch (IllegalAccessException iae) {
                throw new RuntimeException(iae);
            }
        }

        Class<?> factoryLoaderClass =
                Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, loader);
        Method getProviderFactoryMethod = factoryLoaderClass.getDeclaredMethod("createWebViewProviderFactory");
        return (InvocationHandler) getProviderFactoryMethod.invoke(null);
    }

}
