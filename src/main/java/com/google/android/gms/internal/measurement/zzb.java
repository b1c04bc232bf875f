/*
 * Base for server-side Binder stubs. The constructor attaches this object under the given
 * descriptor, so a local caller gets it back directly. onTransact checks the caller's interface
 * token before handing app-range codes to a().
 */
package com.google.android.gms.internal.measurement;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zzb extends Binder implements IInterface {
    protected zzb(String descriptor) {
        attachInterface(this, descriptor);
    }

    /**
     * onTransact routes every app-range code here, so a subclass must override this method for its
     * calls to be handled.
     */
    protected boolean a(int method, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        throw null;
    }

    @Override
    public boolean onTransact(int method, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes above the user range are system transactions handled by Binder itself
        if (method > 0x00FFFFFF) {
            if (super.onTransact(method, data, reply, flags)) return true;
        } else {
            // Throws SecurityException when the token written by the proxy does not match this
            // stub's descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return a(method, data, reply, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
