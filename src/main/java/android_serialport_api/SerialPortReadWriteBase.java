/*
 * Runs a background thread that opens a serial device, reads from it in a loop and passes each
 * chunk it reads to an overridable hook. The constructor stores the message type, device path and
 * baud rate, then starts the thread. run opens the port and reads into a fresh buffer of
 * getMaxReadBytes bytes, calling OnReceiveData with the count read. Other threads may call
 * writeData once the streams exist. stopSerialPort clears the run flag, closes the port and
 * interrupts the thread, and closeSerialPort nulls each field so a second close does nothing.
 */
package android_serialport_api;

import com.tallanor.cpt_base.LogPrintNew;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;

/**
 *  描    述：父类，具体的都需要继承实现
 */
public class SerialPortReadWriteBase extends Thread {

	private static final String TAG = "SerialPortReadWriteBase";
    
    /**
     * Volatile so that a stopSerialPort call from another thread is seen by the read loop.
     */
    private volatile boolean bIsRun = true;
    /**
     * Passed unchanged to OnReceiveData, so a receiver can tell which port the data came from.
     */
    private int m_iMsgSertiType = -1;
    private int m_iMaxReadBytes = 512;
    private int m_iBaudrate = 9600;
    private String m_device = null;
    
    private SerialPort m_SerialPort = null;
    private InputStream m_InputStream = null;
    private OutputStream m_OutputStream = null;
    
	public SerialPortReadWriteBase(int iMsgType,String device,int iBaudrate){        

		this.m_iMsgSertiType = iMsgType;

		this.m_device = device; 
    	this.m_iBaudrate = iBaudrate;
		
		this.bIsRun = true;
		
    	// The fields are assigned before start, so run sees the device and baud rate passed in.
    	start();
	}
	public int getMsgSeriPortType(){
		return m_iMsgSertiType;
	}
    public SerialPort getSerialPort(String device, int iBaudrate) throws SecurityException, IOException, InvalidParameterException {

		// An already-open port is returned as is, even if the device or baud rate differs.
		if (m_SerialPort == null) {

            // open the serial port
            m_SerialPort = new SerialPort(new File(device), iBaudrate, 0);
        }
        
        return m_SerialPort;
    }

    public void stopSerialPort(){
        
    	bIsRun = false;
    	closeSerialPort();
    	this.interrupt();
    }
    
    public void openSerialPort(String device, int iBaudrate){
    	  
    	// A failure is only logged: the streams stay null, so run returns early and writeData does
    	// nothing.
    	try {
            // 打开串口
            m_SerialPort = getSerialPort(device, iBaudrate);
            m_OutputStream = m_SerialPort.getOutputStream();
            m_InputStream = m_SerialPort.getInputStream();
        }
        catch (SecurityException e) {
        	LogPrintNew.getInstance().LoggerError("openSerialPort", TAG, "SecurityException", " SecurityException e: " + e);
        } catch (IOException e) {
        	LogPrintNew.getInstance().LoggerError("openSerialPort", TAG, "IOException", " SecurityException e: " + e);
        } catch (InvalidParameterException e) {
        	LogPrintNew.getInstance().LoggerError("openSerialPort", TAG, "InvalidParameterException", " SecurityException e: " + e);
        }
	}
    private synchronized void closeSerialPort() {
    	//关闭串口
		if (m_OutputStream != null) {
			try {
				m_OutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			m_OutputStream = null;
		}
		if (m_InputStream != null) {
			try {
				m_InputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			m_InputStream = null;
		}
    	if (m_SerialPort != null) {
    		m_SerialPort.close();
    		m_SerialPort.closeStream();
    		m_SerialPort = null;
    	}
    }
   
    // 用于写入一般的字符数据
 	public void writeData(String strData){
     		
     	if (m_OutputStream != null && strData != null) {
     		 
    		try {
    		    
                // Copying to a local keeps write and flush on one stream even if closeSerialPort
                // nulls the field meanwhile.
                OutputStream mOutputStream = m_OutputStream;
                // getBytes encodes with the platform default charset.
                mOutputStream.write(strData.getBytes());
                mOutputStream.flush();
 		    	
            } catch (IOException e) {
                e.printStackTrace();
            }
     	}
    }
 	// 用于写入十六进制字节数据
 	public void writeData(byte[] byteData){
     		
     	if (m_OutputStream != null && byteData != null) {
     		 
    		try {
    			OutputStream mOutputStream = m_OutputStream;
                mOutputStream.write(byteData);
                mOutputStream.flush();
 		    	
            } catch (IOException e) {
                e.printStackTrace();
            }
     	}
    }
 	
 	protected int getMaxReadBytes() {
 		return m_iMaxReadBytes;
 	}
 	
 	@Override
	public void run() {
		super.run();
		
		// 打开串口，设置参数
		openSerialPort(m_device, m_iBaudrate);
		 
		LogPrintNew.getInstance().LoggerInfo(TAG, TAG, "run", " m_device: " +m_device + " m_iBaudrate: " + m_iBaudrate + " bIsRun: " +bIsRun);

        InputStream inputStream = m_InputStream;
        if (inputStream == null){
        	LogPrintNew.getInstance().LoggerError(TAG, TAG, "run", " m_InputStream is null");
        	return;
        }
        
        // 读取串口返回值
    	while (bIsRun && !isInterrupted()) {
             // 读取串口数据
            try {
            	
            	// A new buffer per read keeps the one handed to OnReceiveData from being
            	// overwritten. Only the first iSize bytes are valid: with 512 bytes and a read of
            	// 7, bytes 0 to 6 hold data.
            	byte[] buffer = new byte[getMaxReadBytes()];
                int iSize = inputStream.read(buffer);
                if (iSize > 0) {
                	this.OnReceiveData(this.m_iMsgSertiType, iSize, buffer);
                }
                
            } catch (IOException e) {
                e.printStackTrace();
                // A read error ends the loop, and the port is closed below.
                break;
            }
        }
     	// If stopSerialPort already closed the port, the fields are null and this does nothing.
     	closeSerialPort();
	}
 	
 	/**
 	 * Does nothing by default and runs on the reader thread, so an override that blocks delays the
 	 * next read.
 	 */
 	protected void OnReceiveData(int iMsgSertiType,int iSize, byte[] buffer) {

	}


}
