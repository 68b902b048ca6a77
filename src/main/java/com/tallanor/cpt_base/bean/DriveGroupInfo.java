/*
 * Holds the settings of one drive group: drive index, parameter type, group numbers, board and
 * machine types, highest slot number, a display text and the group string. Ints start at -1 and
 * strings at null, and each keeps that value until its setter runs; no setter checks the value it
 * is given.
 */
package com.tallanor.cpt_base.bean;

public class DriveGroupInfo {
	
	private int m_iDriveIndex = -1;		//驱动索引
	private int m_iParamsType = -1;		//接口参数类型
	private int m_iSerGrpNo = -1;		//排号主机组
	private int m_iBoardGrpNo = -1;		//出货板组
	private int m_iBoardType = -1;		//出货板类型
	private int m_iYsMachineType = -1;	//机器型号
	private int m_iMaxSlotNo = -1;		//最大货道编号
	private String m_strShowText = null;
	/**
	 * Stored exactly as given; nothing in this class splits it on the separator.
	 */
	private String m_strGroup = null;	//串口组的组号串, 如 "0|1"

	/**
	 * Only this pair keeps the m_ prefix in its accessor names, so callers must use getM_strGroup
	 * and setM_strGroup.
	 */
	public String getM_strGroup() {
		return m_strGroup;
	}
	public void setM_strGroup(String m_strGroup) {
		this.m_strGroup = m_strGroup;
	}
	
	public void setDriveIndex(int m_iDriveIndex) {
		this.m_iDriveIndex = m_iDriveIndex;
	}
	public int getDriveIndex() {
		return m_iDriveIndex;
	}
	public void setParamsType(int m_iParamsType) {
		this.m_iParamsType = m_iParamsType;
	}
	public int getParamsType() {
		return m_iParamsType;
	}
	public int getSerGrpNo() {
		return m_iSerGrpNo;
	}
	public void setSerGrpNo(int m_iSerGrpNo) {
		this.m_iSerGrpNo = m_iSerGrpNo;
	}
	public int getBoardGrpNo() {
		return m_iBoardGrpNo;
	}
	public void setBoardGrpNo(int m_iBoardGrpNo) {
		this.m_iBoardGrpNo = m_iBoardGrpNo;
	}
	public int getBoardType() {
		return m_iBoardType;
	}
	public void setBoardType(int m_iBoardType) {
		this.m_iBoardType = m_iBoardType;
	}
	public int getYsMachineType() {
		return m_iYsMachineType;
	}
	public void setYsMachineType(int m_iYsMachineType) {
		this.m_iYsMachineType = m_iYsMachineType;
	}
	/**
	 * Returns -1 when no maximum was set, so callers comparing slot numbers against it must handle
	 * that case.
	 */
	public int getMaxSlotNo() {
		return m_iMaxSlotNo;
	}
	public void setMaxSlotNo(int m_iMaxSlotNo) {
		this.m_iMaxSlotNo = m_iMaxSlotNo;
	}
	/**
	 * Null until setShowText is called.
	 */
	public String getShowText() {
		return m_strShowText;
	}
	public void setShowText(String m_strShowText) {
		this.m_strShowText = m_strShowText;
	}
}
