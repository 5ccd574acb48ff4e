/*
 * Provides one shared instance whose accept rejects every call. Loading the class runs two a_2
 * calls on ChannelKey with IndexedKey tags 1 and 2.
 */
package app.bootstrap;

import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;

import errors.ErrorThrower;
import registry.ActionRegistrar;

/**
 * 静态初始化时构建标签 1 和 2 的字段描述，结果不保存；accept 始终抛出异常。
 */
public final class ThrowingHandler4 implements ActionRegistrar {
    /**
     * Created before the static block below, since static initializers run in textual order.
     */
    public static final ThrowingHandler4 INSTANCE = new ThrowingHandler4();

    static {
        a_2.w(a_2.k(ChannelKey.class, new IndexedKey(1, EncodingMode.DEFAULT)));
        a_2.w(a_2.k(ChannelKey.class, new IndexedKey(2, EncodingMode.DEFAULT)));
    }

    @Override
    public final void accept(Object value, Object context) {
        // The exception is built from value alone; context is unused.
        throw ErrorThrower.newException(value);
    }
}
