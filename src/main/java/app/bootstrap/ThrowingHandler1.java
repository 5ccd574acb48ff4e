/*
 * Provides one shared instance whose accept rejects every call. Loading the class runs four a_2
 * calls on ChannelKey with IndexedKey tags 1 to 4 in DEFAULT mode.
 */
package app.bootstrap;

import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;

import errors.ErrorThrower;
import registry.ActionRegistrar;

/**
 * 静态初始化时构建标签 1 至 4 的字段描述，结果不保存；accept 始终抛出异常。
 */
public final class ThrowingHandler1 implements ActionRegistrar {
    /**
     * Static initializers run in textual order, so INSTANCE is created before the block below
     * runs, within the same class initialization.
     */
    public static final ThrowingHandler1 INSTANCE = new ThrowingHandler1();

    static {
        a_2.w(a_2.k(ChannelKey.class, new IndexedKey(1, EncodingMode.DEFAULT)));
        a_2.w(a_2.k(ChannelKey.class, new IndexedKey(2, EncodingMode.DEFAULT)));
        a_2.w(a_2.k(ChannelKey.class, new IndexedKey(3, EncodingMode.DEFAULT)));
        a_2.w(a_2.k(ChannelKey.class, new IndexedKey(4, EncodingMode.DEFAULT)));
    }

    @Override
    public final void accept(Object value, Object context) {
        // The thrown exception comes from ErrorThrower.newException using the incoming value;
        // context is never read.
        throw ErrorThrower.newException(value);
    }
}
