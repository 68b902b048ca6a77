/*
 * Bundles a message sent to a drive: board type, drive index, message type, up to four numbers,
 * one byte, one flag, a message string, four more strings and a Gson JsonObject. Objects come only
 * from the two constructors. The short one sets the first number and leaves the other numbers and
 * the byte at 0, the flag false and the references null. Every field can still be changed later
 * through its setter.
 */
package com.tallanor.cpt_base.bean;

import com.google.gson.JsonObject;

/**
 * 发送驱动消息
 */

public class MessageToDrives {

	// 设备类型
	private int iBoardType;
	// 驱动索引
	private int iDriveIndex;
	// 消息类型
	private int iMsgType;

	// int数据
	private int iData1;
	private int iData2;
	private int iData3;
	/**
	 * Long, although its accessors are named getIntData4 and setIntData4.
	 */
	private long iData4;
	
	// byte数据
	private byte bData1;

	// boolean数据
	private boolean bBoolean = false;

	// 字符串数据
	private String strMsg;

	// 字符串数据
	private String strData1;
	private String strData2;
	private String strData3;
	private String strData4;
	
	// json 数据
	private JsonObject jsonObject;
	
	public MessageToDrives(int iBoardType, int iDriveIndex, int iMsgType, int iData1) {
		this.iBoardType = iBoardType;
		this.iDriveIndex = iDriveIndex;
		this.iMsgType = iMsgType;
		this.iData1 = iData1;
	}

	/**
	 * Sets every field except bData1, which stays 0 until setByteData1 is called; jsonObject is
	 * stored as given, so later changes made to that object also show here.
	 */
	public MessageToDrives(int iBoardType, int iDriveIndex, int iMsgType, int iData1,int iData2,int iData3 ,long iData4 ,boolean bBoolean,
			String strMsg, String strData1, String strData2, String strData3, String strData4, JsonObject jsonObject ) {
		this.iBoardType = iBoardType;
		this.iDriveIndex = iDriveIndex;
		this.iMsgType = iMsgType;
		
		this.iData1 = iData1;
		this.iData2 = iData2;
		this.iData3 = iData3;
		this.iData4 = iData4;
		
		this.bBoolean = bBoolean;
		
		this.strMsg = strMsg;		
		this.strData1 = strData1;
		this.strData2 = strData2;
		this.strData3 = strData3;
		this.strData4 = strData4;
		
		this.jsonObject = jsonObject;
	}
	
	// 获取设别类型
	public int getDriveType() {
		return iBoardType;
	}

	// 设置设别类型
	public void setDriveType(int iBoardType) {
		this.iBoardType = iBoardType;
	}

	// 获取驱动索引
	public int getDriveIndex() {
		return iDriveIndex;
	}

	// 设置驱动索引
	public void setDriveIndex(int iDriveIndex) {
		this.iDriveIndex = iDriveIndex;
	}

	// 获取消息类型
	public int getMsgType() {
		return iMsgType;
	}

	// 设置消息类型
	public void setMsgType(int iMsgType) {
		this.iMsgType = iMsgType;
	}

	// 获取int数据1
	public int getIntData1() {
		return iData1;
	}

	// 设置int数据1
	public void setIntData1(int iData1) {
		this.iData1 = iData1;
	}

	// 获取int数据2
	public int getIntData2() {
		return iData2;
	}

	// 设置int数据2
	public void setIntData2(int iData2) {
		this.iData2 = iData2;
	}

	// 获取int数据3
	public int getIntData3() {
		return iData3;
	}

	// 设置int数据3
	public void setIntData3(int iData3) {
		this.iData3 = iData3;
	}
	
	// 获取int数据4
	public long getIntData4() {
		return iData4;
	}

	// 设置int数据4
	public void setIntData4(long iData4) {
		this.iData4 = iData4;
	}
	
	
	
	// 获取byte数据1
	public long getByteData1() {
		return bData1;
	}

	// 设置byte数据1
	public void setByteData1(byte bData1) {
		this.bData1 = bData1;
	}
	
	
	// 获取 Boolean数据
	public boolean getBoolean() {
		return bBoolean;
	}

	// 设置 Boolean数据
	public void setBoolean(boolean bBoolean) {
		this.bBoolean = bBoolean;
	}
	
	// 获取消息
	public String getMsg() {
		return strMsg;
	}

	// 设置消息
	public void setMsg(String strMsg) {
		this.strMsg = strMsg;
	}
	
	
	// 获取String数据1
	public String getStringData1() {
		return strData1;
	}

	// 设置String数据1
	public void setStringData1(String strData1) {
		this.strData1 = strData1;
	}

	// 获取String数据2
	public String getStringData2() {
		return strData2;
	}

	// 设置String数据2
	public void setStringData2(String strData2) {
		this.strData2 = strData2;
	}

	// 获取String数据3
	public String getStringData3() {
		return strData3;
	}

	// 设置String数据3
	public void setStringData3(String strData3) {
		this.strData3 = strData3;
	}
	
	// 获取String数据4
	public String getStringData4() {
		return strData4;
	}

	// 设置String数据4
	public void setStringData4(String strData4) {
		this.strData4 = strData4;
	}
	
	// 获取jsonObject
	public JsonObject getJsonObject() {
		// Returns the stored object itself, not a copy.
		return jsonObject;
	}

	// 设置jsonObject
	public void setJsonObject(JsonObject jsonObject) {
		this.jsonObject = jsonObject;
	}
}
