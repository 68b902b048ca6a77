/*
 * Application entry point that, on creation, starts TcnDrivesService and then initialises the
 * TcnVendIF singleton.
 */
package com.tallanor.drive.controller;

import com.ys.lib_widget.TcnBaseApplication;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.tallanor.drivers.aidl.TcnDrivesService;

public class DrivesApplication extends TcnBaseApplication {

	private Context m_context = null;

	@Override
 	public void onCreate() {
		super.onCreate();

		m_context = getApplicationContext();

		// The service and TcnVendIF both get the application context, which lives as long as the
		// process.
		Intent intent = new Intent(m_context, TcnDrivesService.class);
		m_context.startService(intent);

		TcnVendIF.getInstance().init(m_context);
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}
