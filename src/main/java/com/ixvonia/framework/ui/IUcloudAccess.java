/*
 * A hand-written Binder interface for one cloud SIM service, with a Stub for the service side and
 * a Proxy for clients. A client gets an IUcloudAccess from Stub.asInterface: in the same process
 * this is the Stub object itself, and in another process it is a Proxy. Each Proxy method writes
 * the interface token and its arguments into a Parcel, sends them with a transaction code, and
 * reads an exception header and then any result. Stub.onTransact reads the same values in the same
 * order, calls the implementation and writes the reply. The transaction codes and the argument
 * order must match on both sides.
 */
package com.ixvonia.framework.ui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface (AIDL form) of the cloud SIM service (AccessEntryService): callbacks,
 * configs, state queries, and start/stop of the cloud SIM and of the seed softsim.
 * Transaction codes follow the declaration order below; that order is not given by the tree.
 */
public interface IUcloudAccess extends IInterface {

    /**
     * The callback is sent as a binder, and the Proxy writes a null binder when the callback is
     * null.
     */
    void registerCallback(IUcloudAccessCallback callback) throws RemoteException;

    void registerDownloadSoftsimCallback(IUcloudDownloadSoftsimCallback callback) throws RemoteException;

    /**
     * The reply carries one int that the Proxy reads after the exception header.
     */
    int getProcessState() throws RemoteException;

    /**
     * Two strings are sent, cmd first and args second, and the reply is one int.
     */
    int addConfig(String cmd, String args) throws RemoteException;

    String queryConfig(String cmd) throws RemoteException;

    /**
     * Unlike queryConfig, the command here is sent as an int, while the result comes back as a
     * string.
     */
    String getStateStatus(int cmd) throws RemoteException;

    /**
     * The three strings go in the order account, pwd, relationId, and onTransact reads them in
     * that same order.
     */
    void startCloudsimService(String account, String pwd, String relationId) throws RemoteException;

    void stopCloudsimService() throws RemoteException;

    /**
     * Two strings are followed by an int, and reading them in another order would shift every
     * value.
     */
    void startSeedSoftsim(String relationId, String imei, int timeout) throws RemoteException;

    void stopSeedSoftsim() throws RemoteException;

    int queryAccessStatus() throws RemoteException;

    String getServiceSidAndVersion() throws RemoteException;

    /**
     * A service implements the abstract methods by subclassing Stub, and onTransact turns each
     * incoming transaction into one of those calls.
     */
    abstract class Stub extends Binder implements IUcloudAccess {
        /**
         * This descriptor string is the interface token that each Proxy call writes first and that
         * enforceInterface checks. It is also the key that queryLocalInterface uses to find a Stub
         * in the same process.
         */
        private static final String DESCRIPTOR = "com.ixvonia.framework.ui.IUcloudAccess";
        /**
         * The codes run in sequence from FIRST_CALL_TRANSACTION in declaration order. A client and
         * a service that number them differently would call the wrong methods.
         */
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 0; // value not given by the tree
        static final int TRANSACTION_registerDownloadSoftsimCallback = IBinder.FIRST_CALL_TRANSACTION + 1; // value not given by the tree
        static final int TRANSACTION_getProcessState = IBinder.FIRST_CALL_TRANSACTION + 2; // value not given by the tree
        static final int TRANSACTION_addConfig = IBinder.FIRST_CALL_TRANSACTION + 3; // value not given by the tree
        static final int TRANSACTION_queryConfig = IBinder.FIRST_CALL_TRANSACTION + 4; // value not given by the tree
        static final int TRANSACTION_getStateStatus = IBinder.FIRST_CALL_TRANSACTION + 5; // value not given by the tree
        static final int TRANSACTION_startCloudsimService = IBinder.FIRST_CALL_TRANSACTION + 6; // value not given by the tree
        static final int TRANSACTION_stopCloudsimService = IBinder.FIRST_CALL_TRANSACTION + 7; // value not given by the tree
        static final int TRANSACTION_startSeedSoftsim = IBinder.FIRST_CALL_TRANSACTION + 8; // value not given by the tree
        static final int TRANSACTION_stopSeedSoftsim = IBinder.FIRST_CALL_TRANSACTION + 9; // value not given by the tree
        static final int TRANSACTION_queryAccessStatus = IBinder.FIRST_CALL_TRANSACTION + 10; // value not given by the tree
        static final int TRANSACTION_getServiceSidAndVersion = IBinder.FIRST_CALL_TRANSACTION + 11; // value not given by the tree

        public Stub() {
            // Registers this object under DESCRIPTOR, so asInterface called in the same process
            // returns it directly and no Parcel is used.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A local Stub is cast and returned. Any other binder is wrapped
         * in a new Proxy on each call.
         */
        public static IUcloudAccess asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IUcloudAccess) {
                return (IUcloudAccess) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case checks the token, reads arguments in the order the Proxy wrote them, calls
            // the implementation, then writes the no-exception header and any result.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // This standard code returns the descriptor without checking a token, so
                    // callers can ask which interface a binder serves.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerCallback: {
                    // Android's enforceInterface throws a SecurityException when the caller's
                    // token does not match DESCRIPTOR, so a wrong interface is rejected before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    IUcloudAccessCallback callback = IUcloudAccessCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(callback);
                    // The reply can be null for one-way calls, and this guard keeps such calls
                    // from failing here.
                    if (reply != null) reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerDownloadSoftsimCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    IUcloudDownloadSoftsimCallback callback = IUcloudDownloadSoftsimCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerDownloadSoftsimCallback(callback);
                    if (reply != null) reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getProcessState: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getProcessState();
                    if (reply != null) {
                        // The header must come before the result, because the Proxy reads the
                        // exception first and only then the int.
                        reply.writeNoException();
                        reply.writeInt(_result);
                    }
                    return true;
                }
                case TRANSACTION_addConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    // These reads must match the Proxy's writes in count, type and order, or the
                    // values that follow are misread.
                    String cmd = data.readString();
                    String args = data.readString();
                    int _result = this.addConfig(cmd, args);
                    if (reply != null) {
                        reply.writeNoException();
                        reply.writeInt(_result);
                    }
                    return true;
                }
                case TRANSACTION_queryConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    String cmd = data.readString();
                    String _result = this.queryConfig(cmd);
                    if (reply != null) {
                        reply.writeNoException();
                        reply.writeString(_result);
                    }
                    return true;
                }
                case TRANSACTION_getStateStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read as an int because the Proxy sends getStateStatus's command with
                    // writeInt.
                    int cmd = data.readInt();
                    String _result = this.getStateStatus(cmd);
                    if (reply != null) {
                        reply.writeNoException();
                        reply.writeString(_result);
                    }
                    return true;
                }
                case TRANSACTION_startCloudsimService: {
                    data.enforceInterface(DESCRIPTOR);
                    String account = data.readString();
                    String pwd = data.readString();
                    String relationId = data.readString();
                    this.startCloudsimService(account, pwd, relationId);
                    if (reply != null) reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopCloudsimService: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopCloudsimService();
                    if (reply != null) reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startSeedSoftsim: {
                    data.enforceInterface(DESCRIPTOR);
                    String relationId = data.readString();
                    String imei = data.readString();
                    // The timeout is the third value read, after the two strings.
                    int timeout = data.readInt();
                    this.startSeedSoftsim(relationId, imei, timeout);
                    if (reply != null) reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopSeedSoftsim: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopSeedSoftsim();
                    if (reply != null) reply.writeNoException();
                    return true;
                }
                case TRANSACTION_queryAccessStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.queryAccessStatus();
                    if (reply != null) {
                        reply.writeNoException();
                        reply.writeInt(_result);
                    }
                    return true;
                }
                case TRANSACTION_getServiceSidAndVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getServiceSidAndVersion();
                    if (reply != null) {
                        reply.writeNoException();
                        reply.writeString(_result);
                    }
                    return true;
                }
                default:
                    // An unrecognised code goes to Binder's default handling, which deals with its
                    // own system codes and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * The client side. Each method fills a data Parcel, makes a blocking transact, reads the
         * reply, and recycles both parcels in finally.
         */
        private static class Proxy implements IUcloudAccess {
            /**
             * The service's binder; every method in this class sends through it.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, so sending this Proxy to another process passes the
                // service's binder and not the Proxy object.
                return mRemote;
            }

            @Override
            public void registerCallback(IUcloudAccessCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback goes as a null binder; otherwise the callback's own binder
                    // is sent.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flags 0 make this a blocking two-way call: the calling thread waits until
                    // the service's onTransact returns.
                    mRemote.transact(Stub.TRANSACTION_registerCallback, data, reply, 0);
                    // Rethrows an exception that the service side reported in place of the
                    // no-exception header.
                    reply.readException();
                } finally {
                    // Recycling in finally returns the parcels even when transact throws, for
                    // example when the service process has died.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerDownloadSoftsimCallback(IUcloudDownloadSoftsimCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_registerDownloadSoftsimCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getProcessState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Declared before the try block so the value can be returned after finally has
                // recycled the parcels.
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getProcessState, data, reply, 0);
                    reply.readException();
                    // The int is read only after readException has passed the header.
                    _result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public int addConfig(String cmd, String args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The write order cmd then args must match the reads in onTransact.
                    data.writeString(cmd);
                    data.writeString(args);
                    mRemote.transact(Stub.TRANSACTION_addConfig, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public String queryConfig(String cmd) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(cmd);
                    mRemote.transact(Stub.TRANSACTION_queryConfig, data, reply, 0);
                    reply.readException();
                    // The string is read after the header, matching the writeString in the Stub's
                    // queryConfig case.
                    _result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public String getStateStatus(int cmd) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Sent as an int, while queryConfig sends its command as a string.
                    data.writeInt(cmd);
                    mRemote.transact(Stub.TRANSACTION_getStateStatus, data, reply, 0);
                    reply.readException();
                    _result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public void startCloudsimService(String account, String pwd, String relationId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(account);
                    data.writeString(pwd);
                    // relationId is written third, after account and pwd, in the order that
                    // onTransact reads them.
                    data.writeString(relationId);
                    mRemote.transact(Stub.TRANSACTION_startCloudsimService, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopCloudsimService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stopCloudsimService, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startSeedSoftsim(String relationId, String imei, int timeout) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(relationId);
                    data.writeString(imei);
                    // The int timeout follows the two strings, matching the Stub's reads.
                    data.writeInt(timeout);
                    mRemote.transact(Stub.TRANSACTION_startSeedSoftsim, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopSeedSoftsim() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the interface token is sent, since the method takes no arguments.
                    mRemote.transact(Stub.TRANSACTION_stopSeedSoftsim, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int queryAccessStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_queryAccessStatus, data, reply, 0);
                    reply.readException();
                    // The access status comes back as an int after the exception header.
                    _result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public String getServiceSidAndVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getServiceSidAndVersion, data, reply, 0);
                    reply.readException();
                    // The reply's string is read after the header, matching the Stub's
                    // writeString.
                    _result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

        }
    }
}
