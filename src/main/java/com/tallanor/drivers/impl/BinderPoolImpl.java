/*
 * Server-side binder pool that hands out a binder for the requested code. Code 1 yields a fresh
 * IDriversInterfaceImpl. Code 2 and any unknown code yield null.
 */
package com.tallanor.drivers.impl;

import android.os.IBinder;
import android.os.RemoteException;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.drivers.aidl.IBinderPool;

public class BinderPoolImpl extends IBinderPool.Stub
{
    private static final String TAG = "BinderPoolImpl";
    public static final int BINDER_CODE_DRIVE_COMMON = 1;
    public static final int BINDER_CODE_TOOL = 2;
    public BinderPoolImpl()
    {
        super();
    }

    public IBinder queryBinder(int binderCode) throws RemoteException
    {
        LogPrintNew.getInstance().LoggerInfo("Conmboard", TAG, "queryBinder()", "binderCode: " + binderCode);
        IBinder binder = null;
        // A new IDriversInterfaceImpl is created on each call, so two queries with code 1 return
        // distinct binder objects.
        switch (binderCode) {
            case BINDER_CODE_DRIVE_COMMON: {
                binder = new IDriversInterfaceImpl();
                break;
            }
            case BINDER_CODE_TOOL: {
                break;
            }
        }
        return binder;
    }

}
