/*
 * Android Service that gives every binding client the same BinderPoolImpl, through which clients
 * obtain the driver binders. It starts the TcnVendIF work thread when created and stops it when
 * destroyed. In onCreate it also installs a process-wide uncaught-exception handler. That handler
 * logs the stack trace, stops the service and then passes the error on to whatever handler was
 * installed before.
 */
package com.tallanor.drivers.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.impl.BinderPoolImpl;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.atomic.AtomicBoolean;

public class TcnDrivesService extends Service
{
    private static final String TAG = "TcnDrivesService";
    /**
     * Built once in the constructor and returned from every onBind, so all clients share one pool
     * instance.
     */
    private IBinder mBinderPool;
    /**
     * Set to true in onDestroy.
     */
    private AtomicBoolean mIsServiceDestoryed;
    private Thread.UncaughtExceptionHandler m_UncaughHandler = null;

    public TcnDrivesService()
    {
        super();
        mBinderPool = null;
        mIsServiceDestoryed = new AtomicBoolean(false);
        mBinderPool = new BinderPoolImpl();
    }

    public void onCreate()
    {
        super.onCreate();
        // The earlier handler is captured before it is replaced, so the new handler can pass
        // errors on to it.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(m_UncaughHandler = new Thread.UncaughtExceptionHandler()
        {

            @Override
            public void uncaughtException(Thread t, Throwable e)
            {
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                e.printStackTrace(printWriter);
                String sWriteMessage = writer.toString();
                LogPrintNew.getInstance().LoggerInfo("TcnDriversApp", TAG, "onCreate", "setDefaultUncaughtExceptionHandler exception: " + sWriteMessage);
                // The service stops itself first. Chaining afterwards keeps the previous handler's
                // handling of the crash.
                TcnDrivesService.this.stopSelf();
                if (previousHandler != null)
                {
                    previousHandler.uncaughtException(t, e);
                }
            }

        });

            LogPrintNew.getInstance().LoggerInfo("TcnDriversApp", TAG, "onCreate()", "");
        TcnVendIF.getInstance().startWorkThread();
    }

    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // The caller's flags are replaced by the constant 1 before they reach the Service default.
        return super.onStartCommand(intent, 1, startId);
    }

    public void onDestroy()
    {
        mIsServiceDestoryed.set(true);
        LogPrintNew.getInstance().LoggerInfo("TcnDriversApp", TAG, "onDestroy()", "");
        // Stops the work thread started in onCreate.
        TcnVendIF.getInstance().stopWorkThread();

        super.onDestroy();
    }

    public IBinder onBind(Intent intent)
    {
        return mBinderPool;
    }


}
