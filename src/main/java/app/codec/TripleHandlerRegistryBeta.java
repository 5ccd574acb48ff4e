package app.codec;

import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;
import registry.ActionRegistrar;

/**
 * Class initialization sets INSTANCE first, then hands FieldTag.class with BitmapMemoryCache
 * objects made from 1, 2 and 3, each with Logger2.DEFAULT, to a_2.l and a_2.w. register never
 * returns normally: it throws ErrorThrower.forValue(handler) and never reads slot.
 */
public final class TripleHandlerRegistryBeta implements ActionRegistrar {
    public static final TripleHandlerRegistryBeta INSTANCE = new TripleHandlerRegistryBeta();

    static {
        a_2.w(a_2.l(FieldTag.class, new BitmapMemoryCache(1, Logger2.DEFAULT)));
        a_2.w(a_2.l(FieldTag.class, new BitmapMemoryCache(2, Logger2.DEFAULT)));
        a_2.w(a_2.l(FieldTag.class, new BitmapMemoryCache(3, Logger2.DEFAULT)));
    }

    @Override
    public final void register(Object handler, Object slot) {
        throw errors.ErrorThrower.forValue(handler);
    }

}
