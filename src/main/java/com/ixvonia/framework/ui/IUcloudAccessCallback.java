/*
 * Carries ten status notifications between processes over Binder, as a contract plus a Stub/Proxy
 * pair. A sender gets a Proxy from asInterface. Each Proxy method writes the interface token and
 * its arguments into a Parcel, transacts with that method's code and waits for the reply. On the
 * receiving side, Stub.onTransact checks the token, reads the arguments back in the same order,
 * calls the subclass's implementation and writes an empty no-exception reply. Both processes must
 * share the descriptor, the code numbering and each method's argument order, or calls are rejected
 * or misread.
 */
package com.ixvonia.framework.ui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback (AIDL form) through which the cloud SIM service reports errors, progress,
 * stops, exception/recovery states, the seed card's network and common messages.
 * Transaction codes follow the declaration order below; that order is not given by the tree.
 */
public interface IUcloudAccessCallback extends IInterface {

    void errorUpdate(int errorCode, String msg) throws RemoteException;

    void processUpdate(int persent) throws RemoteException;

    void eventCloudsimServiceStop(int reason, String msg) throws RemoteException;

    void eventCloudsimServiceSuccess() throws RemoteException;

    void enterExceptionState() throws RemoteException;

    void exitExceptionState() throws RemoteException;

    void updateSeedPlmn(PlmnInfo plmn) throws RemoteException;

    void enterRecoveryState() throws RemoteException;

    void exitRecoveryState() throws RemoteException;

    void updateCommMessage(int code, String msg) throws RemoteException;

    /**
     * Receiving side: a concrete subclass supplies the ten methods, and the Stub object itself is
     * the Binder handed to the other process.
     */
    abstract class Stub extends Binder implements IUcloudAccessCallback {
        /**
         * Every Proxy call writes this token first, and enforceInterface in onTransact compares
         * it, throwing SecurityException on a mismatch, so both sides need the identical string.
         */
        private static final String DESCRIPTOR = "com.ixvonia.framework.ui.IUcloudAccessCallback";
        /**
         * Codes start at FIRST_CALL_TRANSACTION (1) and rise by one per method; renumbering or
         * reordering any of them changes the wire protocol for both sides.
         */
        static final int TRANSACTION_errorUpdate = IBinder.FIRST_CALL_TRANSACTION + 0; // value not given by the tree
        static final int TRANSACTION_processUpdate = IBinder.FIRST_CALL_TRANSACTION + 1; // value not given by the tree
        static final int TRANSACTION_eventCloudsimServiceStop = IBinder.FIRST_CALL_TRANSACTION + 2; // value not given by the tree
        static final int TRANSACTION_eventCloudsimServiceSuccess = IBinder.FIRST_CALL_TRANSACTION + 3; // value not given by the tree
        static final int TRANSACTION_enterExceptionState = IBinder.FIRST_CALL_TRANSACTION + 4; // value not given by the tree
        static final int TRANSACTION_exitExceptionState = IBinder.FIRST_CALL_TRANSACTION + 5; // value not given by the tree
        static final int TRANSACTION_updateSeedPlmn = IBinder.FIRST_CALL_TRANSACTION + 6; // value not given by the tree
        static final int TRANSACTION_enterRecoveryState = IBinder.FIRST_CALL_TRANSACTION + 7; // value not given by the tree
        static final int TRANSACTION_exitRecoveryState = IBinder.FIRST_CALL_TRANSACTION + 8; // value not given by the tree
        static final int TRANSACTION_updateCommMessage = IBinder.FIRST_CALL_TRANSACTION + 9; // value not given by the tree

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // find it when caller and receiver share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder from the same process comes back as the local Stub,
         * so calls are direct Java calls with no parceling. Any other binder is wrapped in a
         * Proxy.
         */
        public static IUcloudAccessCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IUcloudAccessCallback) {
                return (IUcloudAccessCallback) iin;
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
                // Answers the framework's descriptor query without an enforceInterface check,
                // since such a query carries no token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_errorUpdate: {
                    // The token must be consumed and checked before any argument is read, because
                    // it sits at the front of the parcel.
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must follow the Proxy's write order exactly (int, then string);
                    // swapping them would misread the parcel.
                    int errorCode = data.readInt();
                    String msg = data.readString();
                    this.errorUpdate(errorCode, msg);
                    // reply is null only for FLAG_ONEWAY transactions. The Proxy here sends flags
                    // 0, so it always gets this no-exception header, and its readException then
                    // returns normally.
                    if (reply != null) reply.writeNoException();
                    return true;
                }
                case TRANSACTION_processUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    int persent = data.readInt();
                    this.processUpdate(persent);
                    if (reply != null) reply.writeNoException();
                    return true;
                }
                case TRANSACTION_eventCloudsimServiceStop: {
                    data.enforceInterface(DESCRIPTOR);
                    int reason = data.readInt();
                    String msg = data.readString();
                    this.eventCloudsimServiceStop(reason, msg);
                    if (reply != null) reply.writeNoException();
                    return true;
                }
                case TRANSACTION_eventCloudsimServiceSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    this.eventCloudsimServiceSuccess();
                    if (reply != null) reply.writeNoException();
                    return true;
                }
                case TRANSACTION_enterExceptionState: {
                    data.enforceInterface(DESCRIPTOR);
                    this.enterExceptionState();
                    if (reply != null) reply.writeNoException();
                    return true;
                }
                case TRANSACTION_exitExceptionState: {
                    data.enforceInterface(DESCRIPTOR);
                    this.exitExceptionState();
                    if (reply != null) reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateSeedPlmn: {
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int flags presence: 0 means the sender passed null, and any other
                    // value means PlmnInfo's fields follow for CREATOR to read.
                    PlmnInfo plmn = data.readInt() != 0 ? PlmnInfo.CREATOR.createFromParcel(data) : null;
                    this.updateSeedPlmn(plmn);
                    if (reply != null) reply.writeNoException();
                    return true;
                }
                case TRANSACTION_enterRecoveryState: {
                    data.enforceInterface(DESCRIPTOR);
                    this.enterRecoveryState();
                    if (reply != null) reply.writeNoException();
                    return true;
                }
                case TRANSACTION_exitRecoveryState: {
                    data.enforceInterface(DESCRIPTOR);
                    this.exitRecoveryState();
                    if (reply != null) reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateCommMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    // Named _code because a local called code would clash with the onTransact
                    // parameter of that name and not compile.
                    int _code = data.readInt();
                    String msg = data.readString();
                    this.updateCommMessage(_code, msg);
                    if (reply != null) reply.writeNoException();
                    return true;
                }
                default:
                    // Binder's own onTransact handles the framework's standard codes and returns
                    // false for any other, so an unknown code runs no callback.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Sending side: each method marshals its arguments and forwards them to the binder of
         * another process.
         */
        private static class Proxy implements IUcloudAccessCallback {
            /**
             * The only state of the proxy; every call goes through this binder.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returning the wrapped binder means that passing this proxy into another Binder
                // call hands over the original remote object.
                return mRemote;
            }

            @Override
            public void errorUpdate(int errorCode, String msg) throws RemoteException {
                // Both parcels come from Parcel's pool, and the finally block returns them even
                // when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(errorCode);
                    data.writeString(msg);
                    // Flags 0 make the call synchronous: it blocks until the receiver's onTransact
                    // returns, and it throws RemoteException, such as DeadObjectException, if that
                    // process is gone.
                    mRemote.transact(Stub.TRANSACTION_errorUpdate, data, reply, 0);
                    // Rethrows an exception the receiver wrote into the reply, or returns after
                    // the no-exception header.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void processUpdate(int persent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The value is sent as given; neither side checks its range.
                    data.writeInt(persent);
                    mRemote.transact(Stub.TRANSACTION_processUpdate, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void eventCloudsimServiceStop(int reason, String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(reason);
                    data.writeString(msg);
                    mRemote.transact(Stub.TRANSACTION_eventCloudsimServiceStop, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void eventCloudsimServiceSuccess() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Calls without arguments send only the token.
                    mRemote.transact(Stub.TRANSACTION_eventCloudsimServiceSuccess, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void enterExceptionState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_enterExceptionState, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void exitExceptionState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_exitExceptionState, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateSeedPlmn(PlmnInfo plmn) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the same presence flag that onTransact reads: 1 and then the fields,
                    // or 0 alone for null. writeToParcel gets flags 0.
                    if (plmn != null) { data.writeInt(1); plmn.writeToParcel(data, 0); } else { data.writeInt(0); }
                    mRemote.transact(Stub.TRANSACTION_updateSeedPlmn, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void enterRecoveryState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_enterRecoveryState, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void exitRecoveryState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_exitRecoveryState, data, reply, 0);
                    // As with the other calls, a failure in the receiver comes back here as a
                    // rethrown exception, not as a return value.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateCommMessage(int code, String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Argument order here (int code, then string msg) must match the two reads in
                    // the onTransact case.
                    data.writeInt(code);
                    data.writeString(msg);
                    mRemote.transact(Stub.TRANSACTION_updateCommMessage, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling reply before data has no ordering requirement; both are done
                    // whether or not the call succeeded.
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
