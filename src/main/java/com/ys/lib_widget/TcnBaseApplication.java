package com.ys.lib_widget;

import android.app.Application;
import android.content.Context;

/**
 * Base of the app's Application: keeps the application context for SkinUtils.
 */
public class TcnBaseApplication extends Application {

    public static Context ApplicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationContext = getApplicationContext();
    }
}
