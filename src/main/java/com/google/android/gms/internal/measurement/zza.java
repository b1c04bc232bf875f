/*
 * Base for client-side Binder proxies. A caller builds a request with zza(), which writes the
 * interface token first. It then sends the request with b() when it needs the reply, or with a()
 * when it does not. Both send methods recycle the request parcel, so the caller must not reuse it
 * after the call.
 */
package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {

    private final IBinder a;
    private final String b;

    protected zza(IBinder binder, String descriptor) {
        this.a = binder;
        this.b = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.a;
    }

    protected final Parcel zza() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(b);
        return parcel;
    }

    /**
     * Transacts synchronously (flags 0) and rethrows any exception the remote side wrote into the
     * reply. The caller owns the returned reply and must recycle it; on a RuntimeException the
     * reply is recycled here before the rethrow.
     */
    protected final Parcel b(int stubMethodId, Parcel requestParcel)
            throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            a.transact(stubMethodId, requestParcel, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException ex) {
            reply.recycle();
            throw ex;
        } finally {
            requestParcel.recycle();
        }
    }

    protected final void a(int stubMethodId, Parcel requestParcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            a.transact(stubMethodId, requestParcel, reply, 0);
            reply.readException();
        } finally {
            requestParcel.recycle();
            reply.recycle();
        }
    }
}
