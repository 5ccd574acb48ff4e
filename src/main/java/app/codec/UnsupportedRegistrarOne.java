/*
 * ActionRegistrar singleton that rejects every register call by throwing, and whose class
 * initialization passes one BitmapMemoryCache numbered 1 through a_2.l and then a_2.w.
 */
package app.codec;

import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;

import registry.ActionRegistrar;

public final class UnsupportedRegistrarOne implements ActionRegistrar {
    public static final UnsupportedRegistrarOne INSTANCE = new UnsupportedRegistrarOne();

    @Override
    public final void register(Object key, Object value) {
        // The value is ignored, and the method never returns normally.
        throw Failures.ErrorThrower.exception(key);
    }

    static {
        // Runs once, after INSTANCE is assigned.
        Class<FieldTag> type = FieldTag.class;
        Logger2 logger = Logger2.DEFAULT;
        a_2.w(a_2.l(type, new BitmapMemoryCache(1, logger)));
    }
}
