/*
 * Implements the AIDL service stub by passing each remote call unchanged to the YsVendingAidl
 * singleton, so every binder client shares one listener list and one event path.
 */
package com.ys.vending.service;

import android.os.RemoteException;

import java.util.Map;

public class YsVendingServiceImpl extends IVendingService.Stub {

    @Override
    public int registerListener(IOnVendingResultListener listener)
            throws RemoteException {
        // The 0 or -1 result comes straight from YsVendingAidl, and any RemoteException it throws
        // passes back to the caller.
        return YsVendingAidl.getInstance().register(listener);
    }

    @Override
    public int unregisterListener(IOnVendingResultListener listener)
            throws RemoteException {
        return YsVendingAidl.getInstance().unregister(listener);
    }

    @Override
    public int doAction(Map params, IOnVendingResultListener listener)
            throws RemoteException {
        return YsVendingAidl.getInstance().doAction(params, listener);
    }

    @Override
    public int sendMessage(Map params)
            throws RemoteException {
        return YsVendingAidl.getInstance().sendMessage(params);
    }

    @Override
    public Map get(Map params) throws RemoteException {
        return YsVendingAidl.getInstance().get(params);
    }
}
