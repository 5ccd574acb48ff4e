/*
 * ActionRegistrar singleton whose register call always throws the exception Failures.ErrorThrower
 * builds from the key. When the class is initialized, its static block passes five new
 * BitmapMemoryCache objects, numbered 1 to 5 and each holding Logger2.DEFAULT, through a_2.l with
 * FieldTag.class and then through a_2.w.
 */
package app.codec;

import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;

import registry.ActionRegistrar;

public final class UnsupportedRegistrarFiveB implements ActionRegistrar {
    public static final UnsupportedRegistrarFiveB INSTANCE = new UnsupportedRegistrarFiveB();

    @Override
    public final void register(Object key, Object value) {
        // Only the key reaches the thrown exception; the value is ignored.
        throw Failures.ErrorThrower.exception(key);
    }

    static {
        // Runs once, after INSTANCE has been assigned, because static initializers run in textual
        // order.
        Class<FieldTag> type0 = FieldTag.class;
        Logger2 logger0 = Logger2.DEFAULT;
        a_2.w(a_2.l(type0, new BitmapMemoryCache(1, logger0)));
        Class<FieldTag> type1 = FieldTag.class;
        Logger2 logger1 = Logger2.DEFAULT;
        a_2.w(a_2.l(type1, new BitmapMemoryCache(2, logger1)));
        Class<FieldTag> type2 = FieldTag.class;
        Logger2 logger2 = Logger2.DEFAULT;
        a_2.w(a_2.l(type2, new BitmapMemoryCache(3, logger2)));
        Class<FieldTag> type3 = FieldTag.class;
        Logger2 logger3 = Logger2.DEFAULT;
        a_2.w(a_2.l(type3, new BitmapMemoryCache(4, logger3)));
        Class<FieldTag> type4 = FieldTag.class;
        Logger2 logger4 = Logger2.DEFAULT;
        a_2.w(a_2.l(type4, new BitmapMemoryCache(5, logger4)));
    }
}
