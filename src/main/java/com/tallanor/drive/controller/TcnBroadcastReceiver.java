/*
 * Declares a BroadcastReceiver with the public no-argument constructor Android needs to create it,
 * and a boot-completed action constant.
 */
package com.tallanor.drive.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TcnBroadcastReceiver extends BroadcastReceiver {

	protected static final String action_boot = "android.intent.action.BOOT_COMPLETED";

	public TcnBroadcastReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
