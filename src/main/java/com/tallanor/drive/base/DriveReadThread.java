/*
 * Runs a looper that receives raw serial bytes, turns them into hex text and passes them to the
 * DriveBase of the write thread registered for that port type, 1 to 4. The handler exists only
 * after onLooperPrepared, so getReadHandler returns null before then; quit and quitSafely notify
 * the same IReadWriteThread callback before stopping.
 */
package com.tallanor.drive.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.utils.TcnUtility;

import java.util.concurrent.atomic.AtomicBoolean;

public class DriveReadThread extends HandlerThread {
	
	private static final String TAG = "DriveReadThread";
	private volatile boolean m_isStarted = false;
	/**
	 * Only set and read through setCmdSending and isCmdSending; nothing in this class acts on it.
	 */
	private AtomicBoolean mIsCmdSending=new AtomicBoolean(false);
	private volatile DriveReadTHandler m_driveReadTHandler = null;
	private volatile IReadWriteThread m_IReadWriteThread = null;
	
	public DriveReadThread(String name, IReadWriteThread iReadWriteThread) {
		super(name);
		this.m_IReadWriteThread = iReadWriteThread;
	}
	
	@Override
	protected void onLooperPrepared() {
		LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onLooperPrepared", "");
		m_driveReadTHandler = new DriveReadTHandler();
		m_isStarted = true;
		// isStarted is already true and the handler exists when the callback receives them.
		m_IReadWriteThread.onReadThreadStarted(DriveReadThread.this, m_driveReadTHandler);
		super.onLooperPrepared();
	}

	@Override
	public void run() {
		super.run();
	}
	
	@Override
	public Looper getLooper() {
		return super.getLooper();
	}

	@Override
	public boolean quit() {
		// The callback is told before the looper stops.
		m_IReadWriteThread.onReadThreadQuit();
		return super.quit();
	}

	@Override
	public boolean quitSafely() {
		m_IReadWriteThread.onReadThreadQuit();
		return super.quitSafely();
	}

	@Override
	public int getThreadId() {
		return super.getThreadId();
	}
	
	public void setCmdSending(boolean value){
		mIsCmdSending.set(value);
	}
	
	public boolean isCmdSending(){
		return mIsCmdSending.get();
	}

	public Handler getReadHandler() {
		return m_driveReadTHandler;
	}

	public boolean isStarted() {
		return m_isStarted;
	}
	
	private WriteThread getWriteThread(int seriPortType) {
		if (m_IReadWriteThread == null)
			return null;
		return m_IReadWriteThread.getWriteThread(seriPortType);
	}
	
	private class DriveReadTHandler extends Handler{
		
		public DriveReadTHandler(){
			super();
		}
		
		// msg.what is the serial port type; msg.obj holds the raw bytes and msg.arg1 their length
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The four cases differ only in port type; a port with no write thread, or any other
			// value, drops the data.
			switch (msg.what) {
			case 1:
				WriteThread writeThread_send = getWriteThread(1);
				if (writeThread_send != null) {
					// arg1 limits the conversion, so the byte array may be longer than the data
					// read.
					String receiveData = TcnUtility.bytesToHexString((byte[]) msg.obj, msg.arg1);
					writeThread_send.getDriveBase().onProtocolAnalyse(receiveData);
				}
				break;
			case 2:
				WriteThread writeThread_receive = getWriteThread(2);
				if (writeThread_receive != null) {
					String receiveData = TcnUtility.bytesToHexString((byte[]) msg.obj, msg.arg1);
					writeThread_receive.getDriveBase().onProtocolAnalyse(receiveData);
				}
				break;
			case 3:
				WriteThread writeThread_primary = getWriteThread(3);
				if (writeThread_primary != null) {
					String receiveData = TcnUtility.bytesToHexString((byte[]) msg.obj, msg.arg1);
					writeThread_primary.getDriveBase().onProtocolAnalyse(receiveData);
				}
				break;
			case 4:
				WriteThread writeThread_spare = getWriteThread(4);
				if (writeThread_spare != null) {
					String receiveData = TcnUtility.bytesToHexString((byte[]) msg.obj, msg.arg1);
					writeThread_spare.getDriveBase().onProtocolAnalyse(receiveData);
				}
				break;
			default:
				break;
			}
		}
	}
	
}
