/*
 * Receiver whose onReceive override has an empty body, which skips the parent class's intent
 * handling.
 */
package controller;

import android.content.Context;
import android.content.Intent;

import com.tallanor.drive.controller.TcnBroadcastReceiver;

public class VendReceiver extends TcnBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
