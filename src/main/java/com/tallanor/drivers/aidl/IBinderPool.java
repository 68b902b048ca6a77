/*
 * Defines a binder interface with one remote call that returns an IBinder for an integer code,
 * along with its server-side Stub and client-side Proxy. asInterface gives callers an IBinderPool:
 * the local Stub when it lives in the same process, otherwise a Proxy around the remote binder.
 * The Proxy writes the interface token and the int into a Parcel and sends it under
 * TRANSACTION_queryBinder. The Stub's onTransact reads them back in the same order, calls
 * queryBinder, and writes the returned binder into the reply. A static default implementation is
 * used by every Proxy when the remote does not handle the call.
 */
package com.tallanor.drivers.aidl;

public interface IBinderPool extends android.os.IInterface
{
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements IBinderPool
    {
        /**
         * Written as the interface token by the Proxy and checked by enforceInterface on the Stub
         * side, so both ends must use the same string.
         */
        private static final String DESCRIPTOR = "com.tallanor.drivers.aidl.IBinderPool";
        /** Construct the stub at attach it to the interface. */
        public Stub()
        {
            // Registers this object as the local interface, so queryLocalInterface in the same
            // process hands back the Stub itself instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.tallanor.drivers.aidl.IBinderPool interface,
         * generating a proxy if needed.
         */
        public static IBinderPool asInterface(android.os.IBinder obj)
        {
            if ((obj == null)) {
                return null;
            }
            // Within the same process this returns the Stub registered in the constructor; across
            // processes it is null and a Proxy wraps the raw binder.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IBinderPool))) {
                return ((IBinderPool) iin);
            }
            return new IBinderPool.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
        {
            switch (code) {
                // Answers the framework's descriptor query with DESCRIPTOR.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_queryBinder: {
                    // Reads must mirror the Proxy's writes: first the token, then the int code.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    android.os.IBinder _result = this.queryBinder(_arg0);
                    // The reply holds the no-exception marker first and then the binder, matching
                    // the Proxy's readException followed by readStrongBinder.
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IBinderPool
        {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote)
            {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override
            public android.os.IBinder queryBinder(int binderCode) throws android.os.RemoteException
            {
                // Both Parcels come from a pool, and the finally block recycles them even on an
                // exception or on the early return through the default implementation.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(binderCode);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_queryBinder, _data, _reply, 0);
                    // When transact reports the call was not handled and a default implementation
                    // is set, the call is answered locally instead of reading the reply.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().queryBinder(binderCode);
                    }
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Static, so a single default implementation is shared by all Proxy instances.
             */
            public static IBinderPool sDefaultImpl;
        }

        /**
         * Code used by both the Proxy and onTransact; it is offset 0 from the first user
         * transaction code.
         */
        static final int TRANSACTION_queryBinder = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Example: setDefaultImpl(a) returns true, a later setDefaultImpl(b) returns false, and
         * getDefaultImpl() still returns a.
         */
        public static boolean setDefaultImpl(IBinderPool impl) {
            // Only the first non-null implementation is kept
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IBinderPool getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    public android.os.IBinder queryBinder(int binderCode) throws android.os.RemoteException;

    /**
     * Returns null from both methods, so it can act as a do-nothing default implementation.
     */
    class Default implements IBinderPool
    {
        @Override
        public android.os.IBinder queryBinder(int binderCode) throws android.os.RemoteException
        {
            return null;
        }

        @Override
        public android.os.IBinder asBinder()
        {
            return null;
        }
    }
}
