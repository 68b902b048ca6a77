/*
 * Carries one drive command and its reply between parts of the program: where it goes (drive
 * index, port type, group), what to do (command type, slot, mode), what came back (status, ship
 * status, heat time, error code, error text), plus free parameters, serial number, timing values,
 * flags and payloads. Every number starts at -1 and every reference at null, so -1 marks a field
 * nobody set. copy builds a second message field by field, but it shares the byte array and ship
 * list with the original and turns a missing ship list into an empty one.
 */
package com.tallanor.cpt_base.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用于消息传输
 */
public class DriveMessage {

	/* 驱动索引 */
	private int m_iDriveIndex = -1;
	private int m_iSeriPortType = -1;

	/* 命令基本信息 */
	private int m_iGrpId = -1;
	private int m_iCmdType = -1;

	/* 查询详细状态需要的参数 */
	private int m_iSlotNo = -1;
	private int m_iMode = -1;

	/* 返回状态 */
	private int m_iStatus = -1;
	private int m_iShipStatus = -1;
	private int m_iHeatTime = -1;
	private int m_iErrCode = -1;

	/**
	 * Params 1 to 3 are int and Params 4 to 6 are long, so a value past the int range, such as
	 * 3000000000, fits only in 4 to 6.
	 */
	private int m_iParam1 = -1;
	private int m_iParam2 = -1;
	private int m_iParam3 = -1;

	private long m_iParam4 = -1;
	private long m_iParam5 = -1;
	private long m_iParam6 = -1;
	
	private long m_iCmdWaterNo = -1;	//命令流水号
	/**
	 * copy carries this and the timeout over, so a copied command keeps the original's creation
	 * time and timeout and does not start a fresh one.
	 */
	private long cmdCurrentTime = -1;	//命令创建时间
	private long cmdOverTimeSpan = -1;	//命令超时时间

	/* 出货检查 */
	private boolean m_bShipCheck = false;		//需要执行出货检查
	private boolean m_bNotShowLog = false;		//不显示日志内容
	private boolean m_bSelectOnlyQuery = false; //选中后只查询状态而不出货

	// 消息发送
	private byte[] m_bData = null;
	private String m_strErrMsg = null;
	private String m_shipMethod = null;
	private String m_amount = null;
	private String m_strTradeNo = null;
	private String m_strParams = null;
	private String m_strJsondata = null;
    /**
     * Null until setM_shipList is called; the getter hides that null, but toString shows it.
     */
    private  List<ShipSlotInfo> m_shipList = null;
	
	/**
	 * Leaves every field at its initial -1, false or null.
	 */
	public DriveMessage() {
	}

	/**
	 * Fills in only the routing values and the command type; slot, status, parameters and payloads
	 * keep their defaults until set.
	 */
	public DriveMessage(int iDriveIndex, int iSeriPortType, int iGrpId, int cmdtype) {
		this.m_iDriveIndex = iDriveIndex;
		this.m_iSeriPortType = iSeriPortType;
		this.m_iGrpId = iGrpId;
		this.m_iCmdType = cmdtype;
	}
	
	/**
	 * Copies each field through its getter and setter, so a field added to the class must also be
	 * added here, or the copy keeps that field's default.
	 */
	public DriveMessage copy() {
	    DriveMessage message = new DriveMessage();
        message.setDriveIndex(this.getDriveIndex());
        message.setSeriPortType(this.getSeriPortType());

        message.setCmdType(this.getCmdType());
        message.setSlotNo(this.getSlotNo());
        message.setMode(this.getMode());
        message.setStatus(this.getStatus());
        message.setShipStatus(this.getShipStatus());
        message.setHeatTime(this.getHeatTime());
        message.setErrCode(this.getErrCode());
        message.setGrpId(this.getGrpId());

        message.setParam1(this.getParam1());
        message.setParam2(this.getParam2());
        message.setParam3(this.getParam3());
        message.setParam4(this.getParam4());
        message.setParam5(this.getParam5());
        message.setParam6(this.getParam6());

        message.setCmdWaterNo(this.getCmdWaterNo());
        message.setCmdOverTimeSpan(this.getCmdOverTimeSpan());

        message.setShipCheck(this.isShipCheck());
        message.setNotShowLog(this.isNotShowLog());
        message.setSelectOnlyQuery(this.isSelectOnlyQuery());
        message.setCmdCurrentTime(this.getCmdCurrentTime());

        // The copy gets the same array object, so changing its bytes through one message changes
        // them in the other; the strings copied below cannot be changed, so sharing them has no
        // such effect.
        message.setData(this.getData());
        message.setTradeNo(this.getTradeNo());
        message.setParams(this.getParams());

        message.setAmount(this.getAmount());
        message.setErrMsg(this.getErrMsg());
        message.setShipMethod(this.getShipMethod());
        message.setJsondata(this.getJsondata());
        // Goes through getM_shipList, so a null list becomes a new empty ArrayList in the copy:
        // the original prints m_shipList=null and the copy prints m_shipList=[]. A non-null list
        // is shared, not duplicated.
        message.setM_shipList(this.getM_shipList());
	    return message;
	}

	public void setDriveIndex(int m_iDriveIndex) {
		this.m_iDriveIndex = m_iDriveIndex;
	}

	public int getDriveIndex() {
		return m_iDriveIndex;
	}

	public void setSeriPortType(int m_iSeriPortType) {
		this.m_iSeriPortType = m_iSeriPortType;
	}

	public int getSeriPortType() {
		return m_iSeriPortType;
	}

	public void setCmdType(int m_iCmdType) {
		this.m_iCmdType = m_iCmdType;
	}

	public int getCmdType() {
		return m_iCmdType;
	}

	public void setSlotNo(int m_iSlotNo) {
		this.m_iSlotNo = m_iSlotNo;
	}

	public int getSlotNo() {
		return m_iSlotNo;
	}

	public void setMode(int m_iMode) {
		this.m_iMode = m_iMode;
	}

	public int getMode() {
		return m_iMode;
	}

	public void setStatus(int m_iStatus) {
		this.m_iStatus = m_iStatus;
	}

	public int getStatus() {
		return m_iStatus;
	}
	
	public void setShipStatus(int m_iShipStatus) {
		this.m_iShipStatus = m_iShipStatus;
	}

	public int getShipStatus() {
		return m_iShipStatus;
	}
	
	public void setHeatTime(int m_iHeatTime) {
		this.m_iHeatTime = m_iHeatTime;
	}

	public int getHeatTime() {
		return m_iHeatTime;
	}

	public void setErrCode(int m_iErrCode) {
		this.m_iErrCode = m_iErrCode;
	}

	public int getErrCode() {
		return m_iErrCode;
	}

	public void setGrpId(int m_iGrpId) {
		this.m_iGrpId = m_iGrpId;
	}

	public int getGrpId() {
		return m_iGrpId;
	}

	public void setParam1(int m_iParam1) {
		this.m_iParam1 = m_iParam1;
	}

	public int getParam1() {
		return m_iParam1;
	}
	
	public void setParam2(int m_iParam2) {
		this.m_iParam2 = m_iParam2;
	}

	public int getParam2() {
		return m_iParam2;
	}

	public void setParam3(int m_iParam3) {
		this.m_iParam3 = m_iParam3;
	}

	public int getParam3() {
		return m_iParam3;
	}
	
	public void setParam4(long m_iParam4) {
		this.m_iParam4 = m_iParam4;
	}

	public long getParam4() {
		return m_iParam4;
	}

	public void setParam5(long m_iParam5) {
		this.m_iParam5 = m_iParam5;
	}

	public long getParam5() {
		return m_iParam5;
	}
	
	public void setParam6(long m_iParam6) {
		this.m_iParam6 = m_iParam6;
	}

	public long getParam6() {
		return m_iParam6;
	}
	
	public void setCmdWaterNo(long m_iCmdWaterNo) {
		this.m_iCmdWaterNo = m_iCmdWaterNo;
	}

	public long getCmdWaterNo() {
		return m_iCmdWaterNo;
	}
	
	public void setCmdOverTimeSpan(long cmdOverTimeSpan) {
		this.cmdOverTimeSpan = cmdOverTimeSpan;
	}

	public long getCmdOverTimeSpan() {
		return cmdOverTimeSpan;
	}
	
	public void setShipCheck(boolean m_bShipCheck) {
		this.m_bShipCheck = m_bShipCheck;
	}

	public boolean isShipCheck() {
		return m_bShipCheck;
	}
	
	public void setNotShowLog(boolean m_bNotShowLog) {
		this.m_bNotShowLog = m_bNotShowLog;
	}

	public boolean isNotShowLog() {
		return m_bNotShowLog;
	}
	
	public void setSelectOnlyQuery(boolean m_bSelectOnlyQuery) {
		this.m_bSelectOnlyQuery = m_bSelectOnlyQuery;
	}

	public boolean isSelectOnlyQuery() {
		return m_bSelectOnlyQuery;
	}
	
	public void setCmdCurrentTime(long cmdCurrentTime) {
		this.cmdCurrentTime = cmdCurrentTime;
	}

	public long getCmdCurrentTime() {
		return cmdCurrentTime;
	}

	// 消息数据
	public void setData(byte[] m_bData) {
		this.m_bData = m_bData;
	}

	public byte[] getData() {
		return m_bData;
	}

	public void setTradeNo(String m_strTradeNo) {
		this.m_strTradeNo = m_strTradeNo;
	}

	public String getTradeNo() {
		return m_strTradeNo;
	}

	public void setParams(String m_strParams) {
		this.m_strParams = m_strParams;
	}

	public String getParams() {
		return m_strParams;
	}
	
	public void setAmount(String m_amount) {
		this.m_amount = m_amount;
	}

	public String getAmount() {
		return m_amount;
	}
	
	public void setErrMsg(String m_strErrMsg) {
		this.m_strErrMsg = m_strErrMsg;
	}

	public String getErrMsg() {
		return m_strErrMsg;
	}
	
	public void setShipMethod(String m_shipMethod) {
		this.m_shipMethod = m_shipMethod;
	}

	public String getShipMethod() {
		return m_shipMethod;
	}
	
	public void setJsondata(String m_strJsondata) {
		this.m_strJsondata = m_strJsondata;
	}

	public String getJsondata() {
		return m_strJsondata;
	}

    // 未设置时返回新的空列表，但不保存
    public List<ShipSlotInfo> getM_shipList() {
		// Entries added to the list returned here are lost when no list is set, so callers must
		// pass a list to setM_shipList to keep entries.
		if (m_shipList == null) {
			return new ArrayList<ShipSlotInfo>();
		}
        return m_shipList;
    }

    public void setM_shipList( List<ShipSlotInfo> shipList) {
        this.m_shipList = shipList;
    }

    @Override
	public String toString() {
		// Lists every field. Arrays.toString prints the bytes, so {1, 2} shows as [1, 2] and a
		// null array as null. The ship list is read from the field, not the getter, so an unset
		// list appears as null.
		return "DriveMessage{" +
				"m_iDriveIndex=" + m_iDriveIndex +
				", m_iSeriPortType=" + m_iSeriPortType +
				", m_iGrpId=" + m_iGrpId +
				", m_iCmdType=" + m_iCmdType +
				", m_iSlotNo=" + m_iSlotNo +
				", m_iMode=" + m_iMode +
				", m_iStatus=" + m_iStatus +
				", m_iShipStatus=" + m_iShipStatus +
				", m_iHeatTime=" + m_iHeatTime +
				", m_iErrCode=" + m_iErrCode +
				", m_iParam1=" + m_iParam1 +
				", m_iParam2=" + m_iParam2 +
				", m_iParam3=" + m_iParam3 +
				", m_iParam4=" + m_iParam4 +
				", m_iParam5=" + m_iParam5 +
				", m_iParam6=" + m_iParam6 +
				", m_iCmdWaterNo=" + m_iCmdWaterNo +
				", cmdCurrentTime=" + cmdCurrentTime +
				", cmdOverTimeSpan=" + cmdOverTimeSpan +
				", m_bShipCheck=" + m_bShipCheck +
				", m_bNotShowLog=" + m_bNotShowLog +
				", m_bSelectOnlyQuery=" + m_bSelectOnlyQuery +
				", m_bData=" + Arrays.toString(m_bData) +
				", m_strErrMsg='" + m_strErrMsg + '\'' +
				", m_shipMethod='" + m_shipMethod + '\'' +
				", m_amount='" + m_amount + '\'' +
				", m_strTradeNo='" + m_strTradeNo + '\'' +
				", m_strParams='" + m_strParams + '\'' +
				", m_strJsondata='" + m_strJsondata + '\'' +
                ", m_shipList=" + m_shipList +
				'}';
	}
}
