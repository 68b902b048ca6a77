/*
 * Application subclass that installs MultiDex while the base context is attached. On creation it
 * opens the Room database singleton and then initialises YsApiIF, both with the application
 * context, in that order. Configuration changes get only the default handling.
 */
package com.ys.lib_service.global;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import com.ys.lib_service.api.YsApiIF;
import com.ys.lib_service.database.db.AppRoomDatabase;

public class AppCommon extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        AppRoomDatabase.getInstance(context);


          YsApiIF.getInstance().init(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
}
