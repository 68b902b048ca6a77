package com.tallanor.drivers.aidl;

/**
 * The drive service's client API (binder pool code 1), in the form aidl generates: IDriversInterfaceImpl
 * implements it, client apps call it through Stub.asInterface(binder).
 */
public interface IDriversInterface extends android.os.IInterface
{
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements IDriversInterface
    {
        private static final String DESCRIPTOR = "com.tallanor.drivers.aidl.IDriversInterface";
        /** Construct the stub at attach it to the interface. */
        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.tallanor.drivers.aidl.IDriversInterface interface,
         * generating a proxy if needed.
         */
        public static IDriversInterface asInterface(android.os.IBinder obj)
        {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IDriversInterface))) {
                return ((IDriversInterface) iin);
            }
            return new IDriversInterface.Stub.Proxy(obj);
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
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_reqQueryInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    this.reqQueryInfo();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqQueryMachineInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.reqQueryMachineInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqQueryMachineStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.reqQueryMachineStatus(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqQueryWorkStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    this.reqQueryWorkStatus(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IOnDriversArrivedListener _arg0 = IOnDriversArrivedListener.Stub.asInterface(data.readStrongBinder());
                    this.registerListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IOnDriversArrivedListener _arg0 = IOnDriversArrivedListener.Stub.asInterface(data.readStrongBinder());
                    this.unregisterListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_ship: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    this.ship(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_shipTest: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    this.shipTest(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqSelectSlotNo: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.reqSelectSlotNo(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqQueryParameters: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    String _arg4 = data.readString();
                    this.reqQueryParameters(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqSetParameters: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    int _arg5 = data.readInt();
                    int _arg6 = data.readInt();
                    String _arg7 = data.readString();
                    this.reqSetParameters(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqActionDo: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    int _arg5 = data.readInt();
                    String _arg6 = data.readString();
                    this.reqActionDo(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqCleanDriveFaults: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.reqCleanDriveFaults(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqAllInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    this.reqAllInfo();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqUploadInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    this.reqUploadInfo(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getInfoStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = this.getInfoStatus(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getShipStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = this.getShipStatus(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getInfoStatusJson: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _result = this.getInfoStatusJson(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setConfigJsonData: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.setConfigJsonData(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getConfigJsonData: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getConfigJsonData();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_reqTakeGoodsDoorOpen: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    String _arg5 = data.readString();
                    this.reqTakeGoodsDoorOpen(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqTakeGoodsDoorClose: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    String _arg5 = data.readString();
                    this.reqTakeGoodsDoorClose(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqDoorOpen: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    String _arg5 = data.readString();
                    this.reqDoorOpen(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqDoorClose: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    String _arg5 = data.readString();
                    this.reqDoorClose(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqDetectShip: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    String _arg5 = data.readString();
                    this.reqDetectShip(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqDetectLight: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    String _arg5 = data.readString();
                    this.reqDetectLight(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqLightOn: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    String _arg5 = data.readString();
                    this.reqLightOn(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqLightOff: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    String _arg5 = data.readString();
                    this.reqLightOff(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqMicovenHeatOpen: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    String _arg5 = data.readString();
                    this.reqMicovenHeatOpen(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqMicovenHeatClose: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    String _arg5 = data.readString();
                    this.reqMicovenHeatClose(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqOpenCool: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    String _arg5 = data.readString();
                    this.reqOpenCool(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqCloseCoolAndHeat: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    String _arg5 = data.readString();
                    this.reqCloseCoolAndHeat(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqOpenHeat: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    String _arg5 = data.readString();
                    this.reqOpenHeat(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqFactoryReset: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    this.reqFactoryReset(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqClapboardOpen: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    this.reqClapboardOpen(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqClapboardClose: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    this.reqClapboardClose(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqActionDoOther: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    int _arg5 = data.readInt();
                    String _arg6 = data.readString();
                    this.reqActionDoOther(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqQueryParametersOther: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    this.reqQueryParametersOther(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqSetParameterssOther: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    int _arg5 = data.readInt();
                    int _arg6 = data.readInt();
                    String _arg7 = data.readString();
                    this.reqSetParameterssOther(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqBackHome: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    String _arg5 = data.readString();
                    this.reqBackHome(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IDriversInterface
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
            public void reqQueryInfo() throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqQueryInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqQueryInfo();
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
            public void reqQueryMachineInfo(int machineIndex) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqQueryMachineInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqQueryMachineInfo(machineIndex);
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
            public void reqQueryMachineStatus(int machineIndex) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqQueryMachineStatus, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqQueryMachineStatus(machineIndex);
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
            public void reqQueryWorkStatus(int machineIndex, int statusType, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(statusType);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqQueryWorkStatus, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqQueryWorkStatus(machineIndex, statusType, jsonData);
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
            public void registerListener(IOnDriversArrivedListener listener) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_registerListener, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().registerListener(listener);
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
            public void unregisterListener(IOnDriversArrivedListener listener) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterListener, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().unregisterListener(listener);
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
            public void ship(int slotNo, int shipType, String shipMethod, String amount, String tradeNo, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(slotNo);
                    _data.writeInt(shipType);
                    _data.writeString(shipMethod);
                    _data.writeString(amount);
                    _data.writeString(tradeNo);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_ship, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().ship(slotNo, shipType, shipMethod, amount, tradeNo, jsonData);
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
            public void shipTest(int slotNoStart, int slotNoEnd, int peopleId, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(slotNoStart);
                    _data.writeInt(slotNoEnd);
                    _data.writeInt(peopleId);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_shipTest, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().shipTest(slotNoStart, slotNoEnd, peopleId, jsonData);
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
            public void reqSelectSlotNo(int machineIndex, String slotNo) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeString(slotNo);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqSelectSlotNo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqSelectSlotNo(machineIndex, slotNo);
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
            public void reqQueryParameters(int machineIndex, int parameter, int hardwareNumber, int motorNumber, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(parameter);
                    _data.writeInt(hardwareNumber);
                    _data.writeInt(motorNumber);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqQueryParameters, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqQueryParameters(machineIndex, parameter, hardwareNumber, motorNumber, jsonData);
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
            public void reqSetParameters(int machineIndex, int parameter, int reason, int hardware, int expireTime, int timelag, int isSet, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(parameter);
                    _data.writeInt(reason);
                    _data.writeInt(hardware);
                    _data.writeInt(expireTime);
                    _data.writeInt(timelag);
                    _data.writeInt(isSet);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqSetParameters, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqSetParameters(machineIndex, parameter, reason, hardware, expireTime, timelag, isSet, jsonData);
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
            public void reqActionDo(int machineIndex, int firstAction, int twoAction, int funNum, int timeout, int executeTime, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(firstAction);
                    _data.writeInt(twoAction);
                    _data.writeInt(funNum);
                    _data.writeInt(timeout);
                    _data.writeInt(executeTime);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqActionDo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqActionDo(machineIndex, firstAction, twoAction, funNum, timeout, executeTime, jsonData);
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
            public void reqCleanDriveFaults(int machineIndex, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqCleanDriveFaults, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqCleanDriveFaults(machineIndex, jsonData);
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
            public void reqAllInfo() throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqAllInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqAllInfo();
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
            public void reqUploadInfo(int machineIndex, int cmdNo) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(cmdNo);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqUploadInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqUploadInfo(machineIndex, cmdNo);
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
            public int getInfoStatus(int machineIndex) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getInfoStatus, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getInfoStatus(machineIndex);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getShipStatus(String orderNo) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(orderNo);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getShipStatus, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getShipStatus(orderNo);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getInfoStatusJson(int machineIndex) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getInfoStatusJson, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getInfoStatusJson(machineIndex);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setConfigJsonData(String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setConfigJsonData, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setConfigJsonData(jsonData);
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
            public String getConfigJsonData() throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getConfigJsonData, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getConfigJsonData();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void reqTakeGoodsDoorOpen(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(actionType);
                    _data.writeInt(statusType);
                    _data.writeInt(timeout);
                    _data.writeInt(executeTime);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqTakeGoodsDoorOpen, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqTakeGoodsDoorOpen(machineIndex, actionType, statusType, timeout, executeTime, jsonData);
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
            public void reqTakeGoodsDoorClose(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(actionType);
                    _data.writeInt(statusType);
                    _data.writeInt(timeout);
                    _data.writeInt(executeTime);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqTakeGoodsDoorClose, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqTakeGoodsDoorClose(machineIndex, actionType, statusType, timeout, executeTime, jsonData);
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
            public void reqDoorOpen(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(actionType);
                    _data.writeInt(statusType);
                    _data.writeInt(timeout);
                    _data.writeInt(executeTime);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqDoorOpen, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqDoorOpen(machineIndex, actionType, statusType, timeout, executeTime, jsonData);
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
            public void reqDoorClose(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(actionType);
                    _data.writeInt(statusType);
                    _data.writeInt(timeout);
                    _data.writeInt(executeTime);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqDoorClose, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqDoorClose(machineIndex, actionType, statusType, timeout, executeTime, jsonData);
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
            public void reqDetectShip(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(actionType);
                    _data.writeInt(statusType);
                    _data.writeInt(timeout);
                    _data.writeInt(executeTime);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqDetectShip, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqDetectShip(machineIndex, actionType, statusType, timeout, executeTime, jsonData);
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
            public void reqDetectLight(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(actionType);
                    _data.writeInt(statusType);
                    _data.writeInt(timeout);
                    _data.writeInt(executeTime);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqDetectLight, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqDetectLight(machineIndex, actionType, statusType, timeout, executeTime, jsonData);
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
            public void reqLightOn(int machineIndex, int actionType, int statusType, int intTime, int executeTime, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(actionType);
                    _data.writeInt(statusType);
                    _data.writeInt(intTime);
                    _data.writeInt(executeTime);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqLightOn, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqLightOn(machineIndex, actionType, statusType, intTime, executeTime, jsonData);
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
            public void reqLightOff(int machineIndex, int actionType, int statusType, int intTime, int executeTime, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(actionType);
                    _data.writeInt(statusType);
                    _data.writeInt(intTime);
                    _data.writeInt(executeTime);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqLightOff, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqLightOff(machineIndex, actionType, statusType, intTime, executeTime, jsonData);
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
            public void reqMicovenHeatOpen(int machineIndex, int actionType, int statusType, int intTime, int executeTime, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(actionType);
                    _data.writeInt(statusType);
                    _data.writeInt(intTime);
                    _data.writeInt(executeTime);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqMicovenHeatOpen, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqMicovenHeatOpen(machineIndex, actionType, statusType, intTime, executeTime, jsonData);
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
            public void reqMicovenHeatClose(int machineIndex, int actionType, int statusType, int intTime, int executeTime, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(actionType);
                    _data.writeInt(statusType);
                    _data.writeInt(intTime);
                    _data.writeInt(executeTime);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqMicovenHeatClose, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqMicovenHeatClose(machineIndex, actionType, statusType, intTime, executeTime, jsonData);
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
            public void reqOpenCool(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(actionType);
                    _data.writeInt(statusType);
                    _data.writeInt(timeout);
                    _data.writeInt(executeTime);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqOpenCool, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqOpenCool(machineIndex, actionType, statusType, timeout, executeTime, jsonData);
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
            public void reqCloseCoolAndHeat(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(actionType);
                    _data.writeInt(statusType);
                    _data.writeInt(timeout);
                    _data.writeInt(executeTime);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqCloseCoolAndHeat, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqCloseCoolAndHeat(machineIndex, actionType, statusType, timeout, executeTime, jsonData);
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
            public void reqOpenHeat(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(actionType);
                    _data.writeInt(statusType);
                    _data.writeInt(timeout);
                    _data.writeInt(executeTime);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqOpenHeat, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqOpenHeat(machineIndex, actionType, statusType, timeout, executeTime, jsonData);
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
            public void reqFactoryReset(int machineIndex, int statusType, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(statusType);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqFactoryReset, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqFactoryReset(machineIndex, statusType, jsonData);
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
            public void reqClapboardOpen(int machineIndex, int actionType, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(actionType);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqClapboardOpen, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqClapboardOpen(machineIndex, actionType, jsonData);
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
            public void reqClapboardClose(int machineIndex, int actionType, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(actionType);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqClapboardClose, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqClapboardClose(machineIndex, actionType, jsonData);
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
            public void reqActionDoOther(int machineIndex, int actionType, int data1, int data2, int data3, int data4, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(actionType);
                    _data.writeInt(data1);
                    _data.writeInt(data2);
                    _data.writeInt(data3);
                    _data.writeInt(data4);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqActionDoOther, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqActionDoOther(machineIndex, actionType, data1, data2, data3, data4, jsonData);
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
            public void reqQueryParametersOther(int machineIndex, int data, int status, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(data);
                    _data.writeInt(status);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqQueryParametersOther, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqQueryParametersOther(machineIndex, data, status, jsonData);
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
            public void reqSetParameterssOther(int machineIndex, int coilNo, int workMode, int coilNum, int parm4, int parm5, int parm6, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(coilNo);
                    _data.writeInt(workMode);
                    _data.writeInt(coilNum);
                    _data.writeInt(parm4);
                    _data.writeInt(parm5);
                    _data.writeInt(parm6);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqSetParameterssOther, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqSetParameterssOther(machineIndex, coilNo, workMode, coilNum, parm4, parm5, parm6, jsonData);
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
            public void reqBackHome(int machineIndex, int actionType, int goodsActionLayer, int backHomeSpeed, int appSpeedStatus, String jsonData) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(machineIndex);
                    _data.writeInt(actionType);
                    _data.writeInt(goodsActionLayer);
                    _data.writeInt(backHomeSpeed);
                    _data.writeInt(appSpeedStatus);
                    _data.writeString(jsonData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reqBackHome, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reqBackHome(machineIndex, actionType, goodsActionLayer, backHomeSpeed, appSpeedStatus, jsonData);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static IDriversInterface sDefaultImpl;
        }

        static final int TRANSACTION_reqQueryInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_reqQueryMachineInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_reqQueryMachineStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_reqQueryWorkStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_registerListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_unregisterListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_ship = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_shipTest = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_reqSelectSlotNo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_reqQueryParameters = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_reqSetParameters = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_reqActionDo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_reqCleanDriveFaults = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_reqAllInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_reqUploadInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_getInfoStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_getShipStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_getInfoStatusJson = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_setConfigJsonData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_getConfigJsonData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_reqTakeGoodsDoorOpen = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_reqTakeGoodsDoorClose = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_reqDoorOpen = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
        static final int TRANSACTION_reqDoorClose = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
        static final int TRANSACTION_reqDetectShip = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_reqDetectLight = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
        static final int TRANSACTION_reqLightOn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
        static final int TRANSACTION_reqLightOff = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
        static final int TRANSACTION_reqMicovenHeatOpen = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
        static final int TRANSACTION_reqMicovenHeatClose = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
        static final int TRANSACTION_reqOpenCool = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
        static final int TRANSACTION_reqCloseCoolAndHeat = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
        static final int TRANSACTION_reqOpenHeat = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
        static final int TRANSACTION_reqFactoryReset = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);
        static final int TRANSACTION_reqClapboardOpen = (android.os.IBinder.FIRST_CALL_TRANSACTION + 34);
        static final int TRANSACTION_reqClapboardClose = (android.os.IBinder.FIRST_CALL_TRANSACTION + 35);
        static final int TRANSACTION_reqActionDoOther = (android.os.IBinder.FIRST_CALL_TRANSACTION + 36);
        static final int TRANSACTION_reqQueryParametersOther = (android.os.IBinder.FIRST_CALL_TRANSACTION + 37);
        static final int TRANSACTION_reqSetParameterssOther = (android.os.IBinder.FIRST_CALL_TRANSACTION + 38);
        static final int TRANSACTION_reqBackHome = (android.os.IBinder.FIRST_CALL_TRANSACTION + 39);

        public static boolean setDefaultImpl(IDriversInterface impl) {
            // Only the first non-null implementation is kept
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IDriversInterface getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    public void reqQueryInfo() throws android.os.RemoteException;

    public void reqQueryMachineInfo(int machineIndex) throws android.os.RemoteException;

    public void reqQueryMachineStatus(int machineIndex) throws android.os.RemoteException;

    public void reqQueryWorkStatus(int machineIndex, int statusType, String jsonData) throws android.os.RemoteException;

    public void registerListener(IOnDriversArrivedListener listener) throws android.os.RemoteException;

    public void unregisterListener(IOnDriversArrivedListener listener) throws android.os.RemoteException;

    public void ship(int slotNo, int shipType, String shipMethod, String amount, String tradeNo, String jsonData) throws android.os.RemoteException;

    public void shipTest(int slotNoStart, int slotNoEnd, int peopleId, String jsonData) throws android.os.RemoteException;

    public void reqSelectSlotNo(int machineIndex, String slotNo) throws android.os.RemoteException;

    public void reqQueryParameters(int machineIndex, int parameter, int hardwareNumber, int motorNumber, String jsonData) throws android.os.RemoteException;

    public void reqSetParameters(int machineIndex, int parameter, int reason, int hardware, int expireTime, int timelag, int isSet, String jsonData) throws android.os.RemoteException;

    public void reqActionDo(int machineIndex, int firstAction, int twoAction, int funNum, int timeout, int executeTime, String jsonData) throws android.os.RemoteException;

    public void reqCleanDriveFaults(int machineIndex, String jsonData) throws android.os.RemoteException;

    public void reqAllInfo() throws android.os.RemoteException;

    public void reqUploadInfo(int machineIndex, int cmdNo) throws android.os.RemoteException;

    public int getInfoStatus(int machineIndex) throws android.os.RemoteException;

    public int getShipStatus(String orderNo) throws android.os.RemoteException;

    public String getInfoStatusJson(int machineIndex) throws android.os.RemoteException;

    public void setConfigJsonData(String jsonData) throws android.os.RemoteException;

    public String getConfigJsonData() throws android.os.RemoteException;

    public void reqTakeGoodsDoorOpen(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException;

    public void reqTakeGoodsDoorClose(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException;

    public void reqDoorOpen(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException;

    public void reqDoorClose(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException;

    public void reqDetectShip(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException;

    public void reqDetectLight(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException;

    public void reqLightOn(int machineIndex, int actionType, int statusType, int intTime, int executeTime, String jsonData) throws android.os.RemoteException;

    public void reqLightOff(int machineIndex, int actionType, int statusType, int intTime, int executeTime, String jsonData) throws android.os.RemoteException;

    public void reqMicovenHeatOpen(int machineIndex, int actionType, int statusType, int intTime, int executeTime, String jsonData) throws android.os.RemoteException;

    public void reqMicovenHeatClose(int machineIndex, int actionType, int statusType, int intTime, int executeTime, String jsonData) throws android.os.RemoteException;

    public void reqOpenCool(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException;

    public void reqCloseCoolAndHeat(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException;

    public void reqOpenHeat(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException;

    public void reqFactoryReset(int machineIndex, int statusType, String jsonData) throws android.os.RemoteException;

    public void reqClapboardOpen(int machineIndex, int actionType, String jsonData) throws android.os.RemoteException;

    public void reqClapboardClose(int machineIndex, int actionType, String jsonData) throws android.os.RemoteException;

    public void reqActionDoOther(int machineIndex, int actionType, int data1, int data2, int data3, int data4, String jsonData) throws android.os.RemoteException;

    public void reqQueryParametersOther(int machineIndex, int data, int status, String jsonData) throws android.os.RemoteException;

    public void reqSetParameterssOther(int machineIndex, int coilNo, int workMode, int coilNum, int parm4, int parm5, int parm6, String jsonData) throws android.os.RemoteException;

    public void reqBackHome(int machineIndex, int actionType, int goodsActionLayer, int backHomeSpeed, int appSpeedStatus, String jsonData) throws android.os.RemoteException;

    class Default implements IDriversInterface
    {
        @Override
        public void reqQueryInfo() throws android.os.RemoteException
        {
        }

        @Override
        public void reqQueryMachineInfo(int machineIndex) throws android.os.RemoteException
        {
        }

        @Override
        public void reqQueryMachineStatus(int machineIndex) throws android.os.RemoteException
        {
        }

        @Override
        public void reqQueryWorkStatus(int machineIndex, int statusType, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void registerListener(IOnDriversArrivedListener listener) throws android.os.RemoteException
        {
        }

        @Override
        public void unregisterListener(IOnDriversArrivedListener listener) throws android.os.RemoteException
        {
        }

        @Override
        public void ship(int slotNo, int shipType, String shipMethod, String amount, String tradeNo, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void shipTest(int slotNoStart, int slotNoEnd, int peopleId, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqSelectSlotNo(int machineIndex, String slotNo) throws android.os.RemoteException
        {
        }

        @Override
        public void reqQueryParameters(int machineIndex, int parameter, int hardwareNumber, int motorNumber, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqSetParameters(int machineIndex, int parameter, int reason, int hardware, int expireTime, int timelag, int isSet, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqActionDo(int machineIndex, int firstAction, int twoAction, int funNum, int timeout, int executeTime, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqCleanDriveFaults(int machineIndex, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqAllInfo() throws android.os.RemoteException
        {
        }

        @Override
        public void reqUploadInfo(int machineIndex, int cmdNo) throws android.os.RemoteException
        {
        }

        @Override
        public int getInfoStatus(int machineIndex) throws android.os.RemoteException
        {
            return 0;
        }

        @Override
        public int getShipStatus(String orderNo) throws android.os.RemoteException
        {
            return 0;
        }

        @Override
        public String getInfoStatusJson(int machineIndex) throws android.os.RemoteException
        {
            return null;
        }

        @Override
        public void setConfigJsonData(String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public String getConfigJsonData() throws android.os.RemoteException
        {
            return null;
        }

        @Override
        public void reqTakeGoodsDoorOpen(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqTakeGoodsDoorClose(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqDoorOpen(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqDoorClose(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqDetectShip(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqDetectLight(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqLightOn(int machineIndex, int actionType, int statusType, int intTime, int executeTime, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqLightOff(int machineIndex, int actionType, int statusType, int intTime, int executeTime, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqMicovenHeatOpen(int machineIndex, int actionType, int statusType, int intTime, int executeTime, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqMicovenHeatClose(int machineIndex, int actionType, int statusType, int intTime, int executeTime, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqOpenCool(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqCloseCoolAndHeat(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqOpenHeat(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqFactoryReset(int machineIndex, int statusType, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqClapboardOpen(int machineIndex, int actionType, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqClapboardClose(int machineIndex, int actionType, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqActionDoOther(int machineIndex, int actionType, int data1, int data2, int data3, int data4, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqQueryParametersOther(int machineIndex, int data, int status, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqSetParameterssOther(int machineIndex, int coilNo, int workMode, int coilNum, int parm4, int parm5, int parm6, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public void reqBackHome(int machineIndex, int actionType, int goodsActionLayer, int backHomeSpeed, int appSpeedStatus, String jsonData) throws android.os.RemoteException
        {
        }

        @Override
        public android.os.IBinder asBinder()
        {
            return null;
        }
    }
}
