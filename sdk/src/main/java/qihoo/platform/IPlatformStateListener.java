/*
 * Defines a Binder interface with three focus-change callbacks (app, activity, camera) and both of
 * its sides. A caller holding an IBinder gets an object through Stub.asInterface. That object is
 * the Stub itself when the binder lives in this process, and a Proxy otherwise. Each Proxy method
 * writes an interface token and its string arguments into a Parcel and sends them under a
 * transaction code. The receiving Stub's onTransact checks the token, reads the strings back in
 * the same order and calls the matching method on its subclass, so both sides must agree on
 * DESCRIPTOR, the codes and the argument order.
 */
package qihoo.platform;

/**
 * 监听者接口
 *
 */
public  interface IPlatformStateListener extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements qihoo.platform.IPlatformStateListener {
        /**
         * Token written before each call's arguments and checked by enforceInterface;
         * queryLocalInterface also looks objects up by it, so a mismatch between the two sides
         * makes enforceInterface reject every call.
         */
        private static final java.lang.String DESCRIPTOR = "qihoo.platform.IPlatformStateListener";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registering this object under DESCRIPTOR lets asInterface hand it back directly,
            // with no Parcel marshalling, when caller and receiver share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an qihoo.platform.IPlatformStateListener
         * interface, generating a proxy if needed.
         */
        public static qihoo.platform.IPlatformStateListener asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface yields an object only for a Binder in this process that attached
            // this descriptor; for a binder from another process it is null, and a Proxy wraps the
            // IBinder instead.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof qihoo.platform.IPlatformStateListener))) {
                return ((qihoo.platform.IPlatformStateListener) iin);
            }
            return new qihoo.platform.IPlatformStateListener.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            // Each case mirrors one Proxy method: strings are read in the order the Proxy wrote
            // them, and writeNoException lets the caller's readException return normally.
            switch (code) {
                // Answers a descriptor query, so a caller can learn which interface this binder
                // implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onAppFocusChanged: {
                    // Throws if the incoming token differs from DESCRIPTOR, before any argument is
                    // read.
                    data.enforceInterface(DESCRIPTOR);
                    this.onAppFocusChanged(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onActivityFocusChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onActivityFocusChanged(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCameraFocusChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onCameraFocusChanged(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes other than the three calls and INTERFACE_TRANSACTION fall to Binder's default
            // handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Caller-side object used when the binder belongs to another process; it keeps only the
         * remote IBinder and turns each call into one transact.
         */
        private static class Proxy implements qihoo.platform.IPlatformStateListener {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return qihoo.platform.IPlatformStateListener.Stub.DESCRIPTOR;
            }

            @Override
            public void onAppFocusChanged(java.lang.String packageName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(qihoo.platform.IPlatformStateListener.Stub.DESCRIPTOR);
                    _data.writeString(packageName);
                    // Flags 0 makes this a two-way call, so it blocks until the receiver's
                    // onTransact has finished and filled the reply.
                    mRemote.transact(Stub.TRANSACTION_onAppFocusChanged, _data, _reply, 0);
                    // Rethrows here any exception the receiving side wrote into the reply, and
                    // returns normally when it wrote none.
                    _reply.readException();
                } finally {
                    // Parcels come from a pool through obtain, so both go back in finally, even
                    // when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onActivityFocusChanged(java.lang.String packageName, java.lang.String className)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(qihoo.platform.IPlatformStateListener.Stub.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    mRemote.transact(Stub.TRANSACTION_onActivityFocusChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCameraFocusChanged(java.lang.String packageName, java.lang.String className)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(qihoo.platform.IPlatformStateListener.Stub.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    mRemote.transact(Stub.TRANSACTION_onCameraFocusChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order; a Proxy and a Stub
         * that number them differently would invoke the wrong method.
         */
        static final int TRANSACTION_onAppFocusChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onActivityFocusChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onCameraFocusChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

    }

    void onAppFocusChanged(String packageName) throws android.os.RemoteException;

    void onActivityFocusChanged(String packageName, String className) throws android.os.RemoteException;

    void onCameraFocusChanged(String packageName, String className) throws android.os.RemoteException;
}
