/*
 * ActionRegistrar singleton that rejects every register call by throwing, and whose static block,
 * on class initialization, passes three BitmapMemoryCache objects numbered 1 to 3 through a_2.l
 * with FieldTag.class and then a_2.w.
 */
package app.codec;

import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;

import registry.ActionRegistrar;

public final class UnsupportedRegistrarThreeE implements ActionRegistrar {
    public static final UnsupportedRegistrarThreeE INSTANCE = new UnsupportedRegistrarThreeE();

    @Override
    public final void register(Object key, Object value) {
        // The value is ignored, and the method never returns normally.
        throw Failures.ErrorThrower.exception(key);
    }

    static {
        // Runs once, after INSTANCE is assigned, since static initializers run in textual order.
        Class<FieldTag> type0 = FieldTag.class;
        Logger2 logger0 = Logger2.DEFAULT;
        a_2.w(a_2.l(type0, new BitmapMemoryCache(1, logger0)));
        Class<FieldTag> type1 = FieldTag.class;
        Logger2 logger1 = Logger2.DEFAULT;
        a_2.w(a_2.l(type1, new BitmapMemoryCache(2, logger1)));
        Class<FieldTag> type2 = FieldTag.class;
        Logger2 logger2 = Logger2.DEFAULT;
        a_2.w(a_2.l(type2, new BitmapMemoryCache(3, logger2)));
    }
}
