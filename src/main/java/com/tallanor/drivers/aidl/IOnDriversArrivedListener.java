/*
 * Carries fourteen void callbacks between processes over Android Binder. A sender holding a remote
 * IBinder gets a Proxy from asInterface. Each Proxy method writes its arguments into a Parcel in a
 * fixed order and sends a synchronous transaction; on the receiving side, Stub.onTransact checks
 * the interface token, reads the same fields in the same order and calls the concrete
 * implementation. When both ends share a process, asInterface returns the local Stub itself, so
 * calls skip marshalling altogether. The only shared static state is one fallback listener in
 * Proxy.sDefaultImpl, which proxies call when the remote side does not handle a transaction code.
 */
package com.tallanor.drivers.aidl;

/**
 * Results of IDriversInterface requests, called back on the listeners a client registers; TcnDrivesAidlControl
 * calls them, in the form aidl generates.
 */
public interface IOnDriversArrivedListener extends android.os.IInterface
{
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements IOnDriversArrivedListener
    {
        /**
         * Interface token used in three places: each Proxy call writes it first, each Stub case
         * checks it with enforceInterface before reading any argument, and INTERFACE_TRANSACTION
         * replies with it. Both processes must hold the identical string, otherwise
         * enforceInterface throws a SecurityException and the call is rejected.
         */
        private static final String DESCRIPTOR = "com.tallanor.drivers.aidl.IOnDriversArrivedListener";
        /** Construct the stub at attach it to the interface. */
        public Stub()
        {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it. Because of that, callers in the same process reach this object
            // directly instead of going through a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.tallanor.drivers.aidl.IOnDriversArrivedListener interface,
         * generating a proxy if needed.
         */
        public static IOnDriversArrivedListener asInterface(android.os.IBinder obj)
        {
            // A null binder yields null rather than a Proxy, so callers must check the result
            // before using it.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns the object attached in the Stub constructor only when
            // the binder lives in this process. For a remote binder it returns null, and control
            // falls through to wrap the binder in a Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test stops an object registered under the same descriptor, but of
            // another type, from being cast; such an object is wrapped in a Proxy instead.
            if (((iin != null) && (iin instanceof IOnDriversArrivedListener))) {
                return ((IOnDriversArrivedListener) iin);
            }
            // Nothing caches the wrapper, so two calls with the same binder give two distinct
            // Proxy objects sharing one remote.
            return new IOnDriversArrivedListener.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder()
        {
            // A Stub is its own binder. Handing this object to another process lets that process
            // build a Proxy whose calls arrive in onTransact here.
            return this;
        }

        /**
         * Remote calls reach this method on a Binder thread of this process, not the main thread,
         * so callback implementations run alongside other work and must handle their own
         * threading. Calls from the same process made through asInterface bypass this method
         * entirely.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
        {
            // Dispatch uses the numeric code alone. Each case reads arguments in exactly the order
            // the matching Proxy method wrote them: a Parcel carries no field names, so reading
            // out of order would misread the bytes rather than fail.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's descriptor query without checking a token, which
                    // lets a peer learn which interface this binder implements.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onQueryMachineStatus: {
                    // enforceInterface consumes the token that writeInterfaceToken placed at the
                    // front of the parcel. It must run before the first readInt, or every later
                    // read would be shifted.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    // For code FIRST_CALL_TRANSACTION + 0, which is 1, the parcel holds three ints
                    // and then two strings. Either string can arrive as null if the sender wrote
                    // null.
                    this.onQueryMachineStatus(_arg0, _arg1, _arg2, _arg3, _arg4);
                    // writeNoException marks a normal return, so the Proxy's readException returns
                    // quietly. If the callback throws, this step is skipped, Binder records the
                    // exception in the reply instead, and readException rethrows it in the calling
                    // process.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onShip: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    String _arg6 = data.readString();
                    String _arg7 = data.readString();
                    // This callback has the most string fields: after three ints come five
                    // strings, in the order shipMethod, amount, tradeNo, errMsg, jsonData. So
                    // amount arrives as text, not as a number.
                    this.onShip(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onShipTest: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    // This case and the next one share the same layout, three ints then two
                    // strings. Only their codes, 3 and 4, tell them apart.
                    this.onShipTest(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onShipTestTransfer: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    this.onShipTestTransfer(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSelectSlotNo: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    // The shortest layout of all: one int followed by one string.
                    this.onSelectSlotNo(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onUploadData: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    // Two ints and then jsonData. The callback must handle a null string if the
                    // sender passed null.
                    this.onUploadData(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onQueryParameters: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    String _arg5 = data.readString();
                    // Five ints come before the single string here. A sender writing a different
                    // number of ints would make readString consume int bytes and produce a wrong
                    // value.
                    this.onQueryParameters(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onQueryWorkStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    // Same shape as onUploadData, two ints then a string, but under its own code,
                    // 8.
                    this.onQueryWorkStatus(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSetParameters: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    int _arg5 = data.readInt();
                    int _arg6 = data.readInt();
                    String _arg7 = data.readString();
                    // Seven ints and then one string, the longest run of ints in any case.
                    this.onSetParameters(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onActionDo: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    int _arg5 = data.readInt();
                    String _arg6 = data.readString();
                    String _arg7 = data.readString();
                    // Six ints and then two strings. Here errCode is the sixth int, not the third
                    // as in most other cases, so its position differs from that in neighbouring
                    // methods.
                    this.onActionDo(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onQueryInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    // The only case without a string: it reads three ints and nothing else.
                    this.onQueryInfo(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCleanDriveFaults: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    // Same layout as the onQueryMachineStatus case, three ints then two strings,
                    // selected by code 12.
                    this.onCleanDriveFaults(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onQueryMachineInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    // The third value is read as the version string; no jsonData field follows in
                    // this case.
                    this.onQueryMachineInfo(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    String _arg4 = data.readString();
                    // Four ints, the fourth being percent, and then jsonData. Neither side checks
                    // any range on percent.
                    this.onUpdate(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Other codes go to Binder, which handles its own framework codes and returns
                    // false otherwise. A Proxy that sees false then tries the default
                    // implementation.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Stands in for a listener in another process. Each method packs its arguments into a
         * fresh Parcel, blocks in transact until the remote onTransact finishes, and rethrows any
         * exception the remote side recorded.
         */
        private static class Proxy implements IOnDriversArrivedListener
        {
            /**
             * The remote binder that every call goes through. asBinder returns it unchanged, so
             * the proxy can be passed on to a further process.
             */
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

            /**
             * Returns the same token the Stub checks; this method is not part of the listener
             * interface itself.
             */
            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override
            public void onQueryMachineStatus(int machineIndex, int status, int errCode, String errMsg, String jsonData) throws android.os.RemoteException
            {
                // Both Parcels come from a pool via obtain and go back in the finally block. That
                // happens on normal return, on the early return after the fallback, and when
                // transact throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The token must be written before any argument, matching the order in which
                    // the receiving case reads.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(status);
                    _data.writeInt(errCode);
                    _data.writeString(errMsg);
                    _data.writeString(jsonData);
                    // Flag 0 makes the call synchronous, so the caller's thread waits until the
                    // remote callback returns. transact returns false when the remote onTransact
                    // did not handle the code, and throws RemoteException, such as
                    // DeadObjectException, when the remote process has died.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onQueryMachineStatus, _data, _reply, 0);
                    // The fallback runs only when the remote side declined the code and a default
                    // implementation exists. The default then runs in this process with the same
                    // arguments, and readException is skipped.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onQueryMachineStatus(machineIndex, status, errCode, errMsg, jsonData);
                        return;
                    }
                    // Reads the status written by writeNoException, or rethrows the exception the
                    // remote side stored in the reply.
                    _reply.readException();
                }
                finally {
                    // The reply is recycled before the data; both happen after any return inside
                    // the try block.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onShip(int slotNo, int shipStatus, int errCode, String shipMethod, String amount, String tradeNo, String errMsg, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(slotNo);
                    _data.writeInt(shipStatus);
                    _data.writeInt(errCode);
                    _data.writeString(shipMethod);
                    _data.writeString(amount);
                    _data.writeString(tradeNo);
                    _data.writeString(errMsg);
                    _data.writeString(jsonData);
                    // Argument order must mirror the reads in the TRANSACTION_onShip case exactly.
                    // Swapping tradeNo and errMsg, both strings, would raise no error but would
                    // exchange their values on the other side.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onShip, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onShip(slotNo, shipStatus, errCode, shipMethod, amount, tradeNo, errMsg, jsonData);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onShipTest(int slotNo, int shipStatus, int errCode, String errMsg, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(slotNo);
                    _data.writeInt(shipStatus);
                    _data.writeInt(errCode);
                    _data.writeString(errMsg);
                    _data.writeString(jsonData);
                    // Uses code 3. Because onShipTestTransfer has the same layout, sending the
                    // wrong constant would deliver the call to the other callback without any
                    // error.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onShipTest, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onShipTest(slotNo, shipStatus, errCode, errMsg, jsonData);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onShipTestTransfer(int slotNo, int shipStatus, int errCode, String errMsg, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(slotNo);
                    _data.writeInt(shipStatus);
                    _data.writeInt(errCode);
                    _data.writeString(errMsg);
                    _data.writeString(jsonData);
                    // Code 4, with the same five values in the same order as onShipTest.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onShipTestTransfer, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onShipTestTransfer(slotNo, shipStatus, errCode, errMsg, jsonData);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSelectSlotNo(int slotNo, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(slotNo);
                    _data.writeString(jsonData);
                    // Only slotNo and jsonData are sent, matching the two reads in the receiving
                    // case.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onSelectSlotNo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onSelectSlotNo(slotNo, jsonData);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onUploadData(int machineIndex, int dataType, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(dataType);
                    _data.writeString(jsonData);
                    // machineIndex, dataType and jsonData are written in this order, the same
                    // order the onUploadData case reads them.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onUploadData, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onUploadData(machineIndex, dataType, jsonData);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onQueryParameters(int machineIndex, int address, int errCode, int param1, int param2, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(address);
                    _data.writeInt(errCode);
                    _data.writeInt(param1);
                    _data.writeInt(param2);
                    _data.writeString(jsonData);
                    // Five ints and then jsonData, matching the six reads in the receiving case.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onQueryParameters, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onQueryParameters(machineIndex, address, errCode, param1, param2, jsonData);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onQueryWorkStatus(int machineIndex, int statusType, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(statusType);
                    _data.writeString(jsonData);
                    // Code 8; the layout is identical to onUploadData, so the constant alone keeps
                    // the two callbacks apart.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onQueryWorkStatus, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onQueryWorkStatus(machineIndex, statusType, jsonData);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSetParameters(int machineIndex, int address, int errCode, int param1, int param2, int param3, int param4, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(address);
                    _data.writeInt(errCode);
                    _data.writeInt(param1);
                    _data.writeInt(param2);
                    _data.writeInt(param3);
                    _data.writeInt(param4);
                    _data.writeString(jsonData);
                    // Sends seven ints before jsonData; param3 and param4 appear only in this
                    // callback.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onSetParameters, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onSetParameters(machineIndex, address, errCode, param1, param2, param3, param4, jsonData);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onActionDo(int machineIndex, int actionStatus, int actionType, int param1, int param2, int errCode, String errMsg, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(actionStatus);
                    _data.writeInt(actionType);
                    _data.writeInt(param1);
                    _data.writeInt(param2);
                    _data.writeInt(errCode);
                    _data.writeString(errMsg);
                    _data.writeString(jsonData);
                    // errCode is written sixth, after param1 and param2, which is where the
                    // receiving case reads it.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onActionDo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onActionDo(machineIndex, actionStatus, actionType, param1, param2, errCode, errMsg, jsonData);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onQueryInfo(int infoType, int value1, int value2) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(infoType);
                    _data.writeInt(value1);
                    _data.writeInt(value2);
                    // Three ints only, because onQueryInfo has no string to carry.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onQueryInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onQueryInfo(infoType, value1, value2);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCleanDriveFaults(int machineIndex, int status, int errCode, String errMsg, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(status);
                    _data.writeInt(errCode);
                    _data.writeString(errMsg);
                    _data.writeString(jsonData);
                    // Code 12, carrying machineIndex, status and errCode followed by errMsg and
                    // jsonData.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onCleanDriveFaults, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onCleanDriveFaults(machineIndex, status, errCode, errMsg, jsonData);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onQueryMachineInfo(int machineIndex, int machineType, String version) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(machineType);
                    _data.writeString(version);
                    // version travels as a string and is the third and last value.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onQueryMachineInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onQueryMachineInfo(machineIndex, machineType, version);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onUpdate(int machineIndex, int updateType, int status, int percent, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(updateType);
                    _data.writeInt(status);
                    _data.writeInt(percent);
                    _data.writeString(jsonData);
                    // percent is sent as a plain int with no range check on either side, so any
                    // int, including a negative one, reaches the listener as given.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onUpdate, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onUpdate(machineIndex, updateType, status, percent, jsonData);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Fallback shared by every Proxy in the process. It stays null until setDefaultImpl
             * stores one and is read through getDefaultImpl.
             */
            public static IOnDriversArrivedListener sDefaultImpl;
        }

        /**
         * Codes start at FIRST_CALL_TRANSACTION, which is 1, so this one is 1 and onUpdate's is 1
         * + 13 = 14. Only the code selects the callback, so both processes must number the methods
         * identically.
         */
        static final int TRANSACTION_onQueryMachineStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onShip = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onShipTest = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onShipTestTransfer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onSelectSlotNo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_onUploadData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_onQueryParameters = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_onQueryWorkStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_onSetParameters = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_onActionDo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_onQueryInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_onCleanDriveFaults = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_onQueryMachineInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_onUpdate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);

        /**
         * Returns true only when impl was stored. It returns false for a null impl or once a
         * default already exists, so this method can neither replace nor clear a stored default.
         */
        public static boolean setDefaultImpl(IOnDriversArrivedListener impl) {
            // Only the first non-null implementation is kept
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns null until setDefaultImpl succeeds. Proxy methods consult it only after transact
         * has returned false.
         */
        public static IOnDriversArrivedListener getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Every callback returns void and declares RemoteException. Through a Proxy, that exception
     * reaches the sender when the receiving process has died or the transaction fails.
     */
    public void onQueryMachineStatus(int machineIndex, int status, int errCode, String errMsg, String jsonData) throws android.os.RemoteException;

    /**
     * Receivers get amount and tradeNo as strings, exactly as sent, with nothing parsed on either
     * side.
     */
    public void onShip(int slotNo, int shipStatus, int errCode, String shipMethod, String amount, String tradeNo, String errMsg, String jsonData) throws android.os.RemoteException;

    public void onShipTest(int slotNo, int shipStatus, int errCode, String errMsg, String jsonData) throws android.os.RemoteException;

    public void onShipTestTransfer(int slotNo, int shipStatus, int errCode, String errMsg, String jsonData) throws android.os.RemoteException;

    public void onSelectSlotNo(int slotNo, String jsonData) throws android.os.RemoteException;

    public void onUploadData(int machineIndex, int dataType, String jsonData) throws android.os.RemoteException;

    /**
     * The numbers param1 and param2 are passed through unchanged; the receiving case gives them no
     * meaning of its own.
     */
    public void onQueryParameters(int machineIndex, int address, int errCode, int param1, int param2, String jsonData) throws android.os.RemoteException;

    public void onQueryWorkStatus(int machineIndex, int statusType, String jsonData) throws android.os.RemoteException;

    public void onSetParameters(int machineIndex, int address, int errCode, int param1, int param2, int param3, int param4, String jsonData) throws android.os.RemoteException;

    public void onActionDo(int machineIndex, int actionStatus, int actionType, int param1, int param2, int errCode, String errMsg, String jsonData) throws android.os.RemoteException;

    /**
     * The only callback whose arguments are all ints.
     */
    public void onQueryInfo(int infoType, int value1, int value2) throws android.os.RemoteException;

    public void onCleanDriveFaults(int machineIndex, int status, int errCode, String errMsg, String jsonData) throws android.os.RemoteException;

    public void onQueryMachineInfo(int machineIndex, int machineType, String version) throws android.os.RemoteException;

    /**
     * percent is the fourth int and is not limited to 0–100 by anything here.
     */
    public void onUpdate(int machineIndex, int updateType, int status, int percent, String jsonData) throws android.os.RemoteException;

    /**
     * Every callback has an empty body, so an instance ignores all results. Registering one with
     * setDefaultImpl makes proxies drop, without error, any call the remote side does not handle.
     */
    class Default implements IOnDriversArrivedListener
    {
        @Override
        public void onQueryMachineStatus(int machineIndex, int status, int errCode, String errMsg, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void onShip(int slotNo, int shipStatus, int errCode, String shipMethod, String amount, String tradeNo, String errMsg, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void onShipTest(int slotNo, int shipStatus, int errCode, String errMsg, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void onShipTestTransfer(int slotNo, int shipStatus, int errCode, String errMsg, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void onSelectSlotNo(int slotNo, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void onUploadData(int machineIndex, int dataType, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void onQueryParameters(int machineIndex, int address, int errCode, int param1, int param2, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void onQueryWorkStatus(int machineIndex, int statusType, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void onSetParameters(int machineIndex, int address, int errCode, int param1, int param2, int param3, int param4, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void onActionDo(int machineIndex, int actionStatus, int actionType, int param1, int param2, int errCode, String errMsg, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void onQueryInfo(int infoType, int value1, int value2) throws android.os.RemoteException
        {
        }

        @Override
        public void onCleanDriveFaults(int machineIndex, int status, int errCode, String errMsg, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void onQueryMachineInfo(int machineIndex, int machineType, String version) throws android.os.RemoteException
        {
        }

        @Override
        public void onUpdate(int machineIndex, int updateType, int status, int percent, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public android.os.IBinder asBinder()
        {
            // No binder backs a Default, so asBinder gives null and an instance cannot be handed
            // to another process this way.
            return null;
        }
    }
}
