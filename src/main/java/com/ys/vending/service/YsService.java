/*
 * Runs a bound Android service that hands every client the same binder-pool object and restarts
 * itself after a crash. onCreate installs a process-wide default uncaught-exception handler. When
 * any thread dies, that handler logs the stack trace, stops the service, schedules a restart
 * through AlarmManager and kills the process.
 */
package com.ys.vending.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;
import android.os.Process;

import com.tallanor.drivers.impl.BinderPoolImpl;
import com.ys.lib_log.LogPrintNew;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class YsService extends Service {

    /**
     * Created once per service instance and returned from onBind for every bind, whatever the
     * intent.
     */
    private IBinder mBinderPool = new BinderPoolImpl();
    private  Thread.UncaughtExceptionHandler   m_UncaughHandler;

    public YsService() {
        m_UncaughHandler = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogPrintNew.getInstance().LoggerDebug("YsService",this.getClass().getSimpleName() ,"m_UncaughHandler" ,"ysService onCreate");
        // Inside the lambda, this is the service itself, so getSimpleName logs YsService rather
        // than a lambda class name.
        m_UncaughHandler = (t, ex) -> {
            final Writer w = new StringWriter();
            final PrintWriter pw = new PrintWriter(w);
            ex.printStackTrace(pw);
            String error = w.toString();
            LogPrintNew.getInstance().LoggerDebug("YsService",this.getClass().getSimpleName() ,"m_UncaughHandler" , error);
            // Only the topmost frame, where the exception was thrown, is summarised in the error
            // log.
            StackTraceElement element = ex.getStackTrace()[0];
            if (element != null){
                LogPrintNew.getInstance().LoggerError("YsService", this.getClass().getSimpleName(), "m_UncaughHandler", "类名:" + element.getClassName()+" " + "行号:" + element.getLineNumber() + " " +
                        "方法名:" + element.getMethodName()+ " " + "文件名:" + element.getFileName());
            }

            // 500ms后重新启动服务，然后结束当前进程
            stopSelf();
            Context context = getApplicationContext();
            Intent intent = new Intent(context, YsService.class);
            PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            // The alarm is set before the kill so the restart outlives this process. RTC does not
            // wake a sleeping device, and FLAG_ONE_SHOT lets the pending intent fire once.
            am.set(AlarmManager.RTC, System.currentTimeMillis() + 500, pendingIntent);

            Process.killProcess(Process.myPid());


        };

        Thread.setDefaultUncaughtExceptionHandler(m_UncaughHandler);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinderPool;
    }
}
