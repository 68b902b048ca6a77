/*
 * Forwards each chunk the base serial class receives to a Handler chosen by the owner. The
 * Message's what is the port, arg1 the byte count, arg2 -1 and obj the byte array. Until
 * setSerialPortReadWriteHandler is called, incoming data is logged as an error and dropped.
 */
package com.tallanor.drive.base;

import android.os.Handler;
import android.os.Message;

import android_serialport_api.SerialPortReadWriteBase;

import com.tallanor.cpt_base.LogPrintNew;

public class SerialPortReadWrite extends SerialPortReadWriteBase {
    private final static String TAG = "SerialPortReadWrite";

    private Handler m_ReceiveHandler = null;

    public SerialPortReadWrite(int port, String path, int baudrate) {
        super(port, path, baudrate);

    }


    @Override
    protected void OnReceiveData(int port, int size, byte[] data) {
        // The base class handles the data first, and only then is it forwarded.
        super.OnReceiveData(port, size, data);
        sendMessage(port, size, -1, data);
    }

    public void setSerialPortReadWriteHandler(Handler ReceiveHandler) {
        this.m_ReceiveHandler = ReceiveHandler;
    }

    private void sendMessage(int what, int arg1, int arg2, Object obj) {
        if (this.m_ReceiveHandler == null) {
            LogPrintNew.getInstance().LoggerError(TAG, TAG, "sendMessage", " what: " + what + "m_ReceiveHandler is null");
            return;
        }
        // obtainMessage takes a Message from the shared pool that already targets this handler.
        Message msg = this.m_ReceiveHandler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        this.m_ReceiveHandler.sendMessage(msg);
    }

}
