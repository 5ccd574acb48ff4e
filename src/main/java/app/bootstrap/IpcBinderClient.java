/*
 * Binder proxy that passes its binder, descriptor and code straight to BinderProxyBase.
 */
package app.bootstrap;

import android.os.IBinder;

import app.ipc.BinderProxyBase;

public final class IpcBinderClient extends BinderProxyBase {
    public IpcBinderClient(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
