/*
 * Keeps one process-wide connection to a bound service that hands out IBinder objects by integer
 * code. init stores the application context and binds, blocking the calling thread on a one-count
 * latch until onServiceConnected stores the pool proxy and releases the latch. A death recipient
 * linked to that proxy clears it and binds again if the remote process dies, so queryBinder
 * returns null while no proxy is held.
 */
package com.tallanor.drivers.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.tallanor.drivers.aidl.TcnDrivesService;
import com.tallanor.drivers.aidl.IBinderPool;

import java.util.concurrent.CountDownLatch;

/**
 * AIDL 的连接池
 *
 */

public class BinderPool {
    /**
     * Volatile so the double-checked lock below publishes a fully constructed instance to other
     * threads.
     */
    private static volatile BinderPool sInstance;
    private IBinderPool mBinderPool;
    /**
     * Replaced on every bind, so each connect attempt waits for its own onServiceConnected.
     */
    private CountDownLatch mConnectBinderPoolCountDownLatch;
    private Context m_context = null;

    /**
     * Only creates the shared instance; binding starts when init is called.
     */
    public static BinderPool getInsance(Context context) {
        if (sInstance == null) {
            synchronized (BinderPool.class) {
                if (sInstance == null) {
                    sInstance = new BinderPool();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        m_context = context.getApplicationContext();
        connectBinderPoolService();
    }

    private ServiceConnection mBinderPoolConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBinderPool = IBinderPool.Stub.asInterface(service);
            try {
                // Linking makes binderDied run if the service process dies, which starts a rebind.
                mBinderPool.asBinder().linkToDeath(mBinderPoolDeathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Counted down even when linkToDeath fails, so the waiting connect call still returns.
            mConnectBinderPoolCountDownLatch.countDown();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private IBinder.DeathRecipient mBinderPoolDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            mBinderPool.asBinder().unlinkToDeath(mBinderPoolDeathRecipient, 0);
            mBinderPool = null;
            connectBinderPoolService();
        }
    };

    /**
     * Synchronized so two connect attempts cannot interleave replacing the latch and binding.
     */
    private synchronized void connectBinderPoolService() {
        mConnectBinderPoolCountDownLatch = new CountDownLatch(1);
        Intent service = new Intent(m_context, TcnDrivesService.class);
        m_context.bindService(service, mBinderPoolConnection, Context.BIND_AUTO_CREATE);
        try {
            // An interrupt ends the wait early, possibly before the proxy has been set.
            mConnectBinderPoolCountDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no proxy is held or the remote call throws.
     */
    public IBinder queryBinder(int binderCode) {
        IBinder binder = null;
        try {
            // local copy: the field may be cleared by binderDied on another thread
            IBinderPool mBinderPool = this.mBinderPool;
            if (mBinderPool != null) {
                binder = mBinderPool.queryBinder(binderCode);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return binder;
    }

}
