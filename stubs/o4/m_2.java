// Stand-in for firebase-components' Lazy (obfuscated name): calls the supplier once, on first get.
package o4;

import app.inject.Supplier;

public final class m_2 implements Supplier {
    private static final Object UNINITIALIZED = new Object();
    private volatile Object instance = UNINITIALIZED;
    private volatile Supplier provider;

    public m_2(Supplier provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = result;
                    provider = null;
                }
            }
        }
        return result;
    }
}
