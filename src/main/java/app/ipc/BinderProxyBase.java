package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for {@link android.os.IBinder} proxy objects.
 */
public abstract class BinderProxyBase implements IInterface {

    /**
     * Every branch below behaves the same whatever kind holds, so kind changes only which switch
     * arm runs.
     */
    public final int kind;
    public final IBinder remote;
    public final String descriptor;

    public BinderProxyBase(IBinder remote, String descriptor, int kind) {
        this.kind = kind;
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        switch (kind) {
            case 0:
                return remote;
            case 1:
                return remote;
            default:
                return remote;
        }
    }

    /**
     * Creates a new {@link Parcel} for an outgoing request and writes the interface token.
     * The caller must recycle or transact the parcel.
     */
    public Parcel newRequest() {
        // The interface token goes first because the stub's enforceInterface reads it before any
        // argument.
        switch (kind) {
            case 1: {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(descriptor);
                return data;
            }
            default: {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(descriptor);
                return data;
            }
        }
    }

    /**
     * Transacts a call, rethrowing transport or parcel read failures unchecked. Always recycles
     * both the data and the reply parcel.
     */
    public void transactVoid(Parcel data, int method) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(method, data, reply, 0);
                // readException rethrows an exception the remote side wrote into the reply, so it
                // runs before any result is read.
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable throwable) {
            // Checked exceptions such as RemoteException pass through rethrow unchecked, so this
            // method needs no throws clause.
            throw rethrow(throwable);
        }
    }

    /** Transacts an RPC. Always recycles data; the reply parcel is the caller's to recycle. */
    public Parcel transactForReply(Parcel data, int method) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(method, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            // Data is recycled in every case, so callers must not touch it after this call.
            data.recycle();
        }
    }

    /** Transacts an RPC and returns the reply parcel (the caller is responsible for recycling it). */
    public Parcel transactForResult(Parcel data, int method) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(method, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /** Transacts a call and recycles both parcels. */
    public void transactAndRecycle(Parcel data, int method) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(method, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * Through type erasure the cast lets a checked throwable escape undeclared. It never returns;
     * the return type only lets callers write "throw rethrow(t)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
