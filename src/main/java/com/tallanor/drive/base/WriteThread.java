/*
 * Runs a background thread that sends queued DriveMessage objects to a serial port one at a time
 * and waits for each one to finish or time out. Callers queue messages with sendMsg, which wakes
 * the thread. run then removes each message, writes it through writeData and polls m_bIsBusy every
 * 20 ms. The wait ends when another caller clears the flag with setBusy(false), or when the
 * message's timeout passes; a timeout is reported to DriveBase and to the Handler. The queue, the
 * volatile flags and this object's monitor are shared between callers and the thread, and
 * startWriteThreads must run before anything is sent.
 */
package com.tallanor.drive.base;

import android.os.Handler;
import android.os.Message;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;

import java.util.concurrent.CopyOnWriteArrayList;

public class WriteThread extends Thread 
{
	private static final String TAG = "WriteThread";
	/**
	 * Poll interval for the busy wait; with the default 1000 ms timeout, the timeout fires on the
	 * 51st poll, because 51*20=1020 exceeds 1000 and 50*20=1000 does not.
	 */
	private static final long CMD_SLEEP_TIME_MILLIS = 20;
	/**
	 * Guards adding to and removing from m_sendMsgList, so the busy flag change in
	 * addMsgToSendList and the list add happen together with respect to run's removal.
	 */
	private static final Integer MSG_LOCK = new Integer(2);
	
	protected volatile boolean m_bIsRun = true;
	/**
	 * Set on every enqueue and cleared by run just before it decides whether to wait.
	 */
	protected volatile boolean m_bHasNewCmdDada = false;
	private volatile boolean m_bIsBusy = false;
	/**
	 * True from the moment run takes a message until its busy wait ends.
	 */
	private volatile boolean m_bIsNotFinishOneMsg = false;
	
	protected volatile DriveBase m_driveBase = null;
	protected volatile SerialPortReadWrite m_serialPortReadWrite = null;
	protected volatile CopyOnWriteArrayList<DriveMessage> m_sendMsgList = new CopyOnWriteArrayList<DriveMessage>();
	private volatile Handler m_Handler = null;
	/**
	 * Holds the message last passed to sendMsg, which may not be the one currently being written.
	 */
	private volatile DriveMessage m_driveMessage = null;
	
	public WriteThread(Handler handler,SerialPortReadWrite pSerialPortReadWrite,DriveBase driveBase)
	{
		m_Handler = handler;
		m_serialPortReadWrite = pSerialPortReadWrite;
		m_driveBase = driveBase;
	}
	
	public int getMsgSeriPortType()
	{
		return m_serialPortReadWrite.getMsgSeriPortType();
	}
	
	public void setWriteHandler(Handler handler)
	{
		m_Handler = handler;
	}
	
	public void setSerialPortReadWriteHandler(Handler handler)
	{
		if(null != m_serialPortReadWrite)
		{
			m_serialPortReadWrite.setSerialPortReadWriteHandler(handler);
		}
	}
	
	public void setDriveBase(DriveBase driveBase)
	{
		m_driveBase = driveBase;
	}
	
	public DriveBase getDriveBase()
	{
		return m_driveBase;
	}
	
	public void cleanDriveMessage()
	{
		m_driveMessage = null;
	}
	
	public DriveMessage getDriveMessage()
	{
		return m_driveMessage;
	}
	
	public void setBusy(boolean bBusy)
	{
		m_bIsBusy = bBusy;
	}
	
	public boolean isBusy()
	{
		return m_bIsBusy;
	}
	
	public boolean isBusyOrNotFinishOneMsg()
	{
		return (m_bIsBusy || m_bIsNotFinishOneMsg);
	}
	
	public boolean isMsgListEmpty()
	{
		return m_sendMsgList.isEmpty();
	}
	
	public boolean isHasNewCmdDada()
	{
		return m_bHasNewCmdDada;
	}
	
	/**
	 * A null message is ignored, and a timeout of zero or less is replaced by 1000 ms before the
	 * message is queued.
	 */
	public void sendMsg(DriveMessage msg)
	{
		if(null == msg)
		{
			return ;
		}
		
		m_driveMessage = msg;
		
		if(msg.getCmdOverTimeSpan() <= 0)
		{
			msg.setCmdOverTimeSpan(1000);
		}
		
		addMsgToSendList(msg);
	}
	
	private void addMsgToSendList(DriveMessage msg)
	{
		msg.isNotShowLog();
		
		synchronized(MSG_LOCK)
		{
			// While run is waiting on a message, m_bIsBusy controls that wait, so it is left alone
			// here; otherwise it is raised at once so isBusy reports pending work before the
			// thread picks the message up.
			if(!m_bIsNotFinishOneMsg)
			{
				m_bIsBusy = true;
			}
			msg.isNotShowLog();
			// 放到发送列表里面
			m_sendMsgList.add(msg);
		}
		
		// The flag is set and notify is called under the same monitor that run holds while it
		// checks and waits, so the wakeup cannot fall between that check and wait().
		synchronized (this) 
		{
			msg.isNotShowLog();
			m_bHasNewCmdDada = true;
			notify();
		}
	}
	
	/**
	 * Thread.start throws IllegalThreadStateException if this method is called a second time.
	 */
	public void startWriteThreads()
	{
		m_bIsRun = true;
		synchronized (this) 
		{
			notify();
		} 
		
		start();
	}
	
	/**
	 * run only rechecks m_bIsRun after the queue has drained, so messages already queued are still
	 * sent before the loop ends.
	 */
	public void stopWriteThreads()
	{
		m_bIsRun = false;
		synchronized (this) 
		{
			notify();
		}
	}
	
	
	/**
	 * A null message or null data clears m_bIsBusy, so the busy wait in run ends at once;
	 * otherwise busy is set, DriveBase gets a copy of the message and the bytes go to the serial
	 * port.
	 */
	private boolean writeData(DriveMessage driveMessage)
	{
		if(null == driveMessage)
		{
			m_bIsBusy = false;
			LogPrintNew.getInstance().LoggerError("ComponentDrives", TAG, "writeData", "driveMessage is null");
			return false;
		}
		
		final byte[] sendBuffer = driveMessage.getData();
		if(null == sendBuffer)
		{
			m_bIsBusy = false;
			LogPrintNew.getInstance().LoggerError("ComponentDrives", TAG, "writeData", "data is null");
			return false;
		}
		
		driveMessage.isNotShowLog();
		
		m_bIsBusy = true;
		if(null != m_driveBase)
		{
			m_driveBase.onSendCmdData(driveMessage.copy());
		}
		
		m_serialPortReadWrite.writeData(sendBuffer);
		
		return true;
	}
	
	private void sleepTime(long time)
	{
		try 
		{
			sleep(time);
		} 
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Elapsed time is estimated as polls times interval, so time spent outside sleep is not
	 * counted.
	 */
	private boolean isCmdReciveOverTime(int nWhileCount,long nEachSleepTime,long nOverTime)
	{
		long nAllTime = nWhileCount * nEachSleepTime;
		boolean bIsTimeOut = (nAllTime > nOverTime);
		return bIsTimeOut;
	}
	
	private boolean isCmdReciveOverTime(long nStartTime,long nOverTime)
	{
		long nTimeDifference = System.currentTimeMillis() - nStartTime;
		// Math.abs makes a clock that moved backwards also count as elapsed time.
		boolean bIsTimeOut = (Math.abs(nTimeDifference) > nOverTime);
		return bIsTimeOut;
	}
	
	private void sendMessage(int arg1, int arg2, int arg3, Object obj)
	{
		Handler handler = m_Handler;
		// With no Handler set, the report is dropped.
		if (null == handler)
		{
			return;
		}

		Message msg = handler.obtainMessage();

		msg.arg1 = arg1;
		msg.arg2 = arg2;
		msg.arg2 = arg3;
		msg.obj = obj;
		handler.sendMessage(msg);
	}
	
	@Override
	public void run() 
	{
		super.run();

		while (m_bIsRun)
		{
			while (m_sendMsgList.size() > 0)
			{
				// Iterating a CopyOnWriteArrayList walks a snapshot, so removing during the loop
				// is allowed; messages added meanwhile are picked up by the enclosing while.
				for(DriveMessage driveMessage : m_sendMsgList)
				{
					m_bIsNotFinishOneMsg = true;
					
					synchronized(MSG_LOCK)
					{
						m_sendMsgList.remove(driveMessage);
					}
					
					//1在SerialPortReadWrite中进行写
					writeData(driveMessage);
					//2等前面发完之后，再进行一次发送
					int n = 0;
					while(m_bIsBusy)
					{
						n++;
						sleepTime(WriteThread.CMD_SLEEP_TIME_MILLIS);
						
						boolean bOverTime = isCmdReciveOverTime(n,WriteThread.CMD_SLEEP_TIME_MILLIS,driveMessage.getCmdOverTimeSpan());
						
						// On timeout, busy is cleared so the wait ends, then DriveBase gets the
						// message and the Handler gets arg1 1000 with a copy of it.
						if(bOverTime && m_bIsBusy)
						{
							m_bIsBusy = false;

							if(null != m_driveBase)
							{
								m_driveBase.onReceiveTimeOut(driveMessage);
							}
							
							sendMessage(1000, -1, -1, driveMessage.copy());
						}
					}
					
					m_bIsNotFinishOneMsg = false;
				}// for 
			} // while
			
			m_bHasNewCmdDada = false;
			
			synchronized (this) 
			{
				try 
				{
					// Skips waiting while a message is queued, also one added just before the flag was cleared.
					if(!m_bHasNewCmdDada && m_sendMsgList.isEmpty())
					{
						wait();
					}
				} 
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
			}
		}

	}
	
}
