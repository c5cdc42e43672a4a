/*
 * Carries two result notifications, each a string and an int, between processes over Binder. A
 * sender gets a Proxy from asInterface; the Proxy writes the interface token, then the string,
 * then the int, and transacts synchronously. Stub.onTransact checks the token, reads the values in
 * that same order and calls the subclass's implementation. Both sides must agree on the
 * descriptor, the codes and this argument order.
 */
package com.ixvonia.framework.ui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback (AIDL form) through which the cloud SIM service reports softsim downloads and
 * the start of the seed softsim. Transaction codes follow the declaration order below; that order
 * is not given by the tree.
 */
public interface IUcloudDownloadSoftsimCallback extends IInterface {

    void eventSoftsimDownloadResult(String packageId, int errorCode) throws RemoteException;

    void eventStartSeedSimResult(String packageName, int errcode) throws RemoteException;

    /**
     * A concrete subclass implements both callbacks, and an instance of it is the Binder passed to
     * the sending process.
     */
    abstract class Stub extends Binder implements IUcloudDownloadSoftsimCallback {
        /**
         * The interface token that each Proxy call writes first and that enforceInterface checks
         * on arrival; a mismatch throws SecurityException.
         */
        private static final String DESCRIPTOR = "com.ixvonia.framework.ui.IUcloudDownloadSoftsimCallback";
        /**
         * Written without "+ 0" but equal to FIRST_CALL_TRANSACTION (1); the second method takes
         * the next code.
         */
        static final int TRANSACTION_eventSoftsimDownloadResult = IBinder.FIRST_CALL_TRANSACTION; // value not given by the tree
        static final int TRANSACTION_eventStartSeedSimResult = IBinder.FIRST_CALL_TRANSACTION + 1; // value not given by the tree

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the local Stub for a binder in the same process. Any
         * other binder is wrapped in a Proxy that parcels each call.
         */
        public static IUcloudDownloadSoftsimCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IUcloudDownloadSoftsimCallback) {
                return (IUcloudDownloadSoftsimCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Lets the framework query the descriptor without sending a token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_eventSoftsimDownloadResult: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads string before int because the Proxy writes them in that order;
                    // swapping either side would misread the parcel.
                    String packageId = data.readString();
                    int errorCode = data.readInt();
                    this.eventSoftsimDownloadResult(packageId, errorCode);
                    if (reply != null) reply.writeNoException();
                    return true;
                }
                case TRANSACTION_eventStartSeedSimResult: {
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = data.readString();
                    int errcode = data.readInt();
                    this.eventStartSeedSimResult(packageName, errcode);
                    // reply is null only for FLAG_ONEWAY transactions, and the Proxy here never
                    // sends that flag.
                    if (reply != null) reply.writeNoException();
                    return true;
                }
                default:
                    // Codes this class does not know go to Binder's own handler, which covers the
                    // framework's standard codes and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IUcloudDownloadSoftsimCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Hands out the wrapped remote binder, so forwarding this proxy passes the
                // original object.
                return mRemote;
            }

            @Override
            public void eventSoftsimDownloadResult(String packageId, int errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Token first, then arguments in the order onTransact reads them.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageId);
                    data.writeInt(errorCode);
                    // Blocks until the receiver returns, and throws RemoteException if its process
                    // has died.
                    mRemote.transact(TRANSACTION_eventSoftsimDownloadResult, data, reply, 0);
                    // Rethrows any exception the receiver recorded in the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void eventStartSeedSimResult(String packageName, int errcode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeInt(errcode);
                    // Same synchronous call pattern as above, with the second code.
                    mRemote.transact(TRANSACTION_eventStartSeedSimResult, data, reply, 0);
                    reply.readException();
                } finally {
                    // The finally block returns both pooled parcels even when the call throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
