/*
 * Defines a binder interface with two calls, getId and isSupported, and the client side that
 * reaches a service implementing it. Stub.asInterface returns an in-process implementation when
 * one is registered under the descriptor, and otherwise wraps the binder in Proxy. Each Proxy
 * method writes the descriptor as a token, sends a blocking transaction under its own code,
 * rethrows any exception the service wrote, and then reads one result.
 */
package deviceid.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceId extends IInterface {

    public static abstract class Stub extends Binder
        implements IDeviceId {

        public static IDeviceId asInterface(IBinder ibinder)
        {
            // A null binder yields null, so callers must check the result before calling through
            // it.
            if(ibinder == null)
                return null;
            android.os.IInterface iinterface = ibinder.queryLocalInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
            if(iinterface != null && (iinterface instanceof IDeviceId))
                return (IDeviceId)iinterface;
            else
                return new Proxy(ibinder);
        }

        private static class Proxy
            implements IDeviceId {

            private IBinder remote;

            Proxy(IBinder ibinder)
            {
                remote = ibinder;
            }

            @Override
            public String getId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String s;
                try {
                    data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    // Code 1 selects getId on the service side, and flag 0 makes the call block
                    // until the reply arrives.
                    remote.transact(1, data, reply, 0);
                    // This must run before the result is read, because it rethrows an exception
                    // the service placed at the head of the reply.
                    reply.readException();
                    s = reply.readString();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return s;
            }

            public IBinder asBinder()
            {
                return remote;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean flag = false;
                try {
                    data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    // Code 3 selects isSupported, and any nonzero int in the reply means true.
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    int i = reply.readInt();

                    if(i != 0)
                        flag = true;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return flag;
            }
        }

    }

    public abstract String getId() throws RemoteException;

    public abstract boolean isSupported() throws RemoteException;
}
