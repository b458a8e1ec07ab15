/*
 * Sends a wrap request to a remote Binder service as transaction 2 and turns the returned binder
 * into a RemoteObjectWrapper, using the local object directly when the binder lives in this
 * process and a proxy otherwise.
 */
package com.jp.adblock.obfuscated;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamicWrapperProxy extends RemoteProxyBase {

    public final RemoteObjectWrapper wrapObject(ObjectWrapperStub stub, WrapRequest request) throws RemoteException {
        Parcel data = Parcel.obtain();
        // The remote side checks this token against its descriptor before reading the rest of the
        // parcel.
        data.writeInterfaceToken(this.descriptor);
        int marker = BinderParcels.marker;
        data.writeStrongBinder(stub);
        // Marks the following parcelable as present.
        data.writeInt(1);
        request.writeToParcel(data, 0);
        Parcel reply = Parcel.obtain();

        try {
            // Flags 0 make this a blocking call that waits for the reply.
            this.remote.transact(2, data, reply, 0);
            // Rethrows an exception that the remote side wrote into the reply, before any result
            // is read.
            reply.readException();

        } catch (RuntimeException e) {
            // The reply is recycled here only on failure; on success it is still read below and
            // recycled afterwards.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }

        IBinder readStrongBinder = reply.readStrongBinder();
        int stubId = ObjectWrapperStub.stubId;
        RemoteObjectWrapper wrapper;
        if (readStrongBinder == null) {
            wrapper = null;
        } else {
            // queryLocalInterface returns the object itself only for a binder in the same process,
            // which avoids a round trip through a proxy.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof RemoteObjectWrapper) {
                wrapper = (RemoteObjectWrapper) queryLocalInterface;
            } else {
                wrapper = new RemoteObjectProxy(readStrongBinder, "com.google.android.gms.dynamic.IObjectWrapper", 1);
            }
        }
        reply.recycle();
        return wrapper;
    }

    public DynamicWrapperProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
