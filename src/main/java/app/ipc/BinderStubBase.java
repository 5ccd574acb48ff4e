/*
 * Binder stub whose transaction routing depends on kind. For kinds 0 and 1, codes above
 * LAST_CALL_TRANSACTION go first to Binder's own handling and reach the subclass hook only if that
 * declines. Lower codes must carry the interface token for the descriptor attached in the
 * constructor. Kind 0 then routes to handleRequest and kind 1 to handleFallback. Any other kind
 * uses only Binder's default handling.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for {@link android.os.Binder} stub implementations.
 */
public abstract class BinderStubBase extends Binder implements IInterface {

    public final int kind;

    public BinderStubBase(String descriptor, int kind) {
        this.kind = kind;
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        int i = kind;
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (kind) {
            case 0:
                if (code > IBinder.LAST_CALL_TRANSACTION) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    // enforceInterface throws SecurityException on a token mismatch, so handlers
                    // never see a request written for another interface.
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleRequest(code, data, reply);
            case 1:
                if (code > IBinder.LAST_CALL_TRANSACTION) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleFallback(code, data, reply);
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * Handles a transact call for kind 0. Returns true if the request code was handled.
     */
    public abstract boolean handleRequest(int code, Parcel data, Parcel reply);

    /**
     * Handles a transact call for kind 1. Default: not handled.
     */
    public boolean handleFallback(int code, Parcel data, Parcel reply) {
        return false;
    }
}
