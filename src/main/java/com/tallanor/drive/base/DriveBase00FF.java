/*
 * Parses replies that arrive as hex text into five-byte frames and otherwise implements DriveBase
 * with empty or default methods. onSendCmdData must run before replies are parsed, because
 * onProtocolAnalyse reads the group id from the message it stores. That id's byte marks where a
 * frame starts. Each candidate frame is checked by a trailing byte-sum checksum, and each accepted
 * frame reaches onCommondAnalyse, which clears the busy flag of that port's write thread. Outgoing
 * messages go through writeData to the shared DriveWriteThread. Most other interface methods are
 * empty or return false, 0 or null.
 */
package com.tallanor.drive.base;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;

import java.util.List;

public class DriveBase00FF implements DriveBase {
	private static final String TAG = "DriveBase00FF";
	/**
	 * Holds received data as hex text, two characters per byte, across onProtocolAnalyse calls; an
	 * incomplete frame waits here for more data, and text leaves only when a frame or skipped byte
	 * is consumed or when the exception handler empties it.
	 */
	public StringBuffer m_read_sbuff = new StringBuffer();
	/**
	 * Last message passed to onSendCmdData; its group id picks the address that starts a reply
	 * frame, and it is the message handed to onCommondAnalyse for every parsed frame.
	 */
	public DriveMessage m_driveMessageSend = null;
	/**
	 * May be replaced through setDriveWriteThread; writeData logs and drops the message when this
	 * is null.
	 */
	private volatile DriveWriteThread m_DriveWriteThread = null;
	protected volatile DrivesGroup m_drivesGroup = null;
	
	/**
	 * The write thread serves output and busy-flag clearing; the group is only returned by
	 * getDrivesGroup.
	 */
	public DriveBase00FF(DriveWriteThread driveWriteThread,DrivesGroup drivesGroup) {
		this.m_DriveWriteThread = driveWriteThread;
		this.m_drivesGroup = drivesGroup;
	}
	
	/**
	 * Affects later writeData calls and the busy-flag lookup in onCommondAnalyse.
	 */
	public void setDriveWriteThread(DriveWriteThread driveWriteThread) {
		this.m_DriveWriteThread = driveWriteThread;
	}
	
	@Override
	public void reqQueryMachineInfo(int seriPortType) {
		
	}
	
	@Override
	public void sendQueryMachineInfo(int grpId, int slotNo, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void onSendCmdData(DriveMessage driveMessage) {
		// A later call replaces this, so a reply parsed after a newer send is matched against the
		// newer message's group id.
		this.m_driveMessageSend = driveMessage;
		LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onSendCmdData", " getCmdType: " + driveMessage.getCmdType() + " getSeriPortType: " + driveMessage.getSeriPortType() + " getData: " + TcnUtility.bytesToHexString(driveMessage.getData()));
	}
	
	@Override
	public void onSendCmdDataBusyTimeOut(DriveMessage driveMessage) {
		// Only logged; the stored message and the read buffer are left unchanged.
		LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onSendCmdDataBusyTimeOut", " getCmdType: " + driveMessage.getCmdType() + " getSeriPortType: " + driveMessage.getSeriPortType() + " getData: " + TcnUtility.bytesToHexString(driveMessage.getData()));
	}
	
	@Override
	public void onReceiveTimeOut(DriveMessage driveMessage) {
		// Only logged; m_read_sbuff is not cleared, so leftover text remains for the next
		// onProtocolAnalyse call.
		LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onReceiveTimeOut", " getCmdType: " + driveMessage.getCmdType() + " getSeriPortType: " + driveMessage.getSeriPortType() + " getData: " + TcnUtility.bytesToHexString(driveMessage.getData()));
	}
	
	@Override
	public void onProtocolAnalyse(String receiveData) {
		LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onProtocolAnalyse", "receiveData: " + receiveData + " m_read_sbuff: " + m_read_sbuff);
		try {
			m_read_sbuff.append(receiveData);
			// Ten hex characters make one five-byte frame; shorter content waits for the next
			// call.
			while (m_read_sbuff.length() >= 10) {
				// byteValue keeps only the low eight bits of the group id, so 257 is searched for
				// as 0x01.
				byte m_DrivePoint = Integer.valueOf(m_driveMessageSend.getGrpId()).byteValue();
				String hex = getGroup(m_DrivePoint);
				int startpos = m_read_sbuff.indexOf(hex);
				// A match at an odd index straddles two bytes, so the search resumes until an
				// even, byte-aligned hit; in F012010203040A with group 1, "01" first appears at
				// index 1, then at index 4.
				while (startpos >= 0 && startpos % 2 != 0) {
					startpos = m_read_sbuff.indexOf(hex, startpos + 1);
				}
				// No aligned address: drop one byte and retry, shrinking the buffer until a frame
				// start appears or fewer than ten characters remain.
				if (startpos < 0) {
					m_read_sbuff.delete(0, 2);
					continue;
				} else if (startpos > 0) {
					// Discards text before the address so the candidate starts at index 0; in the
					// example F012 is removed, leaving 010203040A.
					m_read_sbuff.delete(0, startpos);
				}

				// Trimming may leave an incomplete frame; return and keep it for the next call.
				if (m_read_sbuff.length() < 10)
					return;
				String cmdData = m_read_sbuff.substring(0, 10);
				// For 010203040A the bytes 01+02+03+04 sum to 0A, matching the last byte, so the
				// frame is accepted.
				if (this.isValidCmd00FF(cmdData)) {
					m_read_sbuff.delete(0, 10);
					// The frame is removed before analysis, so the loop goes on with any following
					// frame in the same data.
					onCommondAnalyse(m_driveMessageSend, cmdData);
				} else {
					// A failed checksum drops only the leading byte, since a real frame may begin
					// inside the rejected ten characters.
					m_read_sbuff.delete(0, 2);
				}
			}
		} catch (Exception e) {
			LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onProtocolAnalyse", "Exception  e: " + e + " m_read_sbuff: " + m_read_sbuff);
			// Any exception, such as a null m_driveMessageSend when onSendCmdData has not run yet,
			// empties the whole buffer.
			m_read_sbuff.delete(0, m_read_sbuff.length());
		}

	}
	
	@Override
	public void onCommondAnalyse(DriveMessage driveMessage, String cmdData) {
		LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse", " getCmdType: " + driveMessage.getCmdType() + " getSeriPortType: " + driveMessage.getSeriPortType()+ " cmdData: " + cmdData);
		// Finds the write thread by the sent message's port type; when none is registered, the
		// frame is only logged.
		WriteThread writeThread = m_DriveWriteThread.getWriteThread(driveMessage.getSeriPortType());
		//不管对不对，都设置为不忙的状态
		if (writeThread != null)
			writeThread.setBusy(false);
	}
	
	@Override
	public void addSN() {
		
	}
	
	@Override
	public void reqSlotNoInfo(int slotNo, String strSlot) {
		
	}
	
	@Override
	public void reqTakeGoodsDoorOpen(int grpId, int slotNo, int time, int cmd, int time1, String seri_port) {
		
	}
	
	@Override
	public void reqTakeGoodsDoorClose(int grpId, int slotNo, int time, int cmd, int time1, String seri_port) {
		
	}
	
	@Override
	public void sendTakeGoodsDoorOpen(int slotNo, int acType, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void sendTakeGoodsDoorClose(int slotNo, int acType, DriveMessage driveMessage) {
		
	}

	@Override
	public void reqDoorOpen(int grpId, int slotNo, int time, int cmd, int time1, String seri_port) {
		
	}

	@Override
	public void reqDoorClose(int grpId, int slotNo, int time, int cmd, int time1, String seri_port) {
		
	}

	@Override
	public void reqLightOn(int grpId, int slotNo, int time, int cmd, int time1, String seri_port) {
		
	}
	
	@Override
	public void reqLightOff(int grpId, int slotNo, int time, int cmd, int time1, String seri_port) {
		
	}
	
	@Override
	public void reqDetectLight(int grpId, int slotNo, int time, int cmd, int time1, String seri_port) {
		
	}
	
	@Override
	public void reqClapboardOpen(int grpId, int slotNo, int time, int cmd, int time1, String seri_port) {
		
	}

	@Override
	public void reqCloseCoolAndHeat(int grpId, int slotNo, int time, int cmd, int time1, String seri_port) {
		
	}
	
	@Override
	public void reqBackHome(int grpId, int slotNo, int time, int cmd, int time1, String seri_port) {
		
	}
	
	@Override
	public void reqMicovenHeatOpen(int grpId, int slotNo, int time, int cmd, int time1, String seri_port) {
		
	}
	
	@Override
	public void reqMicovenHeatClose(int grpId, int slotNo, int time, int cmd, int time1, String seri_port) {
		
	}
	
	@Override
	public void reqDetectShip(int grpId, int slotNo, int time, int cmd, int time1, String seri_port) {
		
	}
	
	@Override
	public void reqActionDo(int grpId, int strCol, String para1, String para2) {
		
	}
	
	@Override
	public void reqActionDo(int grpId, int slotNo, int acType, int opType, String seri_port) {
		
	}

	@Override
	public void reqQueryParameters(int grpId, int slotNo, int infoAddr, String seri_port) {
		
	}
	
	@Override
	public void reqQueryParametersOther(int grpId, int slotNo, int infoAddr, String seri_port) {
		
	}
	
	@Override
	public void sendQueryParameters(int infoAddr, int length, int grpId, int slotNo, String seri_port, DriveMessage driveMessage) {
		
	}

	@Override
	public void sendQueryParameterssOther(int infoAddr, int length, int grpId, int slotNo, String seri_port, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void reqSetParameters(int grpId, int addr, int hight, int low, int index, int oneSd, int sd, String seri_port) {
		
	}
	
	@Override
	public void reqSetParameterssOther(int grpId, int addr, int hight, int low, int index, int oneSd, int sd, String seri_port) {
		
	}

	@Override
	public void sendSetParameters(int addr, int hight, int low, int index, int oneSd, int sd, int sun, int grpId, String seri_port, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void sendSetParameterssOther(int addr, int hight, int low, int index, int oneSd, int sd, int sun, int grpId, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void reqSelectSlotNo(int slotno, boolean forceSend, String data) {
		
	}
	
	@Override
	public void reqQueryStatus(int grpId, String seri_port) {
		
	}

	@Override
	public void sendQueryStatus(int slotNo, int acType, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void sendDoorOpen(int slotNo, int acType, DriveMessage driveMessage) {
		
	}

	@Override
	public void sendDoorClose(int slotNo, int acType, DriveMessage driveMessage) {
		
	}

	@Override
	public void sendLightOn(int slotNo, int acType, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void sendLightOff(int slotNo, int acType, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void sendDetectLight(int slotNo, int acType, DriveMessage driveMessage) {
		
	}

	@Override
	public void sendClapboardClose(int slotNo, int acType, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void sendCloseCoolAndHeat(int slotNo, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void sendBackHome(int slotNo, int acType, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void sendMicovenHeatOpen(int slotNo, int acType, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void sendMicovenHeatClose(int slotNo, int acType, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void sendDetectShip(int slotNo, int acType, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void reqClearFaults(int grpId, String seri_port) {
		
	}
	
	@Override
	public void reqFactoryReset(int grpId, int slotNo, String seri_port) {
		
	}

	@Override
	public void sendClearFaults(int grpId, int slotNo, String add, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void sendFactoryReset(int grpId, int slotNo, int acType, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void reqSetId(int newGroup, int oldGroup) {
		
	}
	
	@Override
	public void reqQueryWorkStatus(int grpId, int slotNo, String seri_port) {
		
	}

	@Override
	public void sendQueryWorkStatus(int slotNo, int acType, int timeSec, String liftShipType, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void reqOpenHeat(int grpId, int slotNo, int time, int cmd, int time1, String seri_port) {
		
	}
	
	@Override
	public void sendOpenHeat(int slotNo, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void reqOpenCool(int grpId, int slotNo, int time, int cmd, int time1, String seri_port) {
		
	}
	
	@Override
	public void sendOpenCool(int slotNo, DriveMessage driveMessage) {
	
	}
	
	@Override
	public void reqShipTest(int grpId, int slotNo, int num, String seri_port) {
		
	}
	
	@Override
	public void sendShipTest(int slotNo, int acType, String seri_port, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void reqShipTestOnlyTransfer(int grpId, int slotNo, int time, String seri_port) {
		
	}
	
	@Override
	public void sendShipTestOnlyTransfer(int slotNo, int acType, String seri_port, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void reqUpdataDrive(int flag, int dt, int sn, int drive_all_slot_no, String drive_new_version) {
		
	}

	@Override
	public void sendUpdataDrive(int type, int index, int length, int total, int grpId, int slotNo, String add, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void reqReadTempAndDoorInfo(int grpId, String add) {
		
	}

	@Override
	public void sendReadTempAndDoorInfo(int grpId, int slotNo, String add, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void reqReadTempAndDoorLoop(Handler slaveHandler, int cmdType, int loopCount, long delayMillis, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void reqReadTempDoor(int grpId, String add) {
		
	}

	@Override
	public void sendReadTempDoor(int grpId, int slotNo, String add, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void reqShip(int grpId, int slotNo, String add, String transType, String logicNo, String aisleNo) {
		
	}
	
	@Override
	public void sendShip(int grpId, int slotNo, String add, DriveMessage driveMessage) {
		
	}
	
	@Override
	public List<ShipSlotInfo> getShipSlotInfo() {
		// Callers receive null, not an empty list.
		return null;
	}
	
	@Override
	public void reqShipList(List<ShipSlotInfo> listTray) {
		
	}
	
	@Override
	public void removeQueryStatusLoopMessage(Handler slaveHandler, int type) {
		
	}

	@Override
	public void reqQueryStatusLoop(Handler slaveHandler, int cmdType, int loopCount, long delayMillis, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void removeCmdLoopMessage(Handler slaveHandler, int type) {
		
	}

	@Override
	public void reqCmdLoop(Handler slaveHandler, int cmdType, int loopCount,long delayMillis, DriveMessage driveMessage) {
		
	}

	@Override
	public DrivesGroup getDrivesGroup() {
		return this.m_drivesGroup;
	}
	
	public void writeData(DriveMessage driveMessage) {
		// With no write thread, the message is logged as an error and dropped; nothing is queued
		// for later.
		if (m_DriveWriteThread == null) {
			LogPrintNew.getInstance().LoggerError("Drives", TAG, "writeData", " getCmdType: " + driveMessage.getCmdType() + " notShowLog: " + driveMessage.isNotShowLog());
			return;
		}
		m_DriveWriteThread.reqWriteData(driveMessage);
	}

	@Override
	public boolean isHaveQuerySlotInfo() {
		// These status getters keep no state and report fixed false or 0 values whatever the
		// setters were given.
		return false;
	}

	@Override
	public boolean isHaveQueryVersion() {
		return false;
	}

	@Override
	public boolean isUpdating() {
		return false;
	}
	
	@Override
	public void setUpdating(boolean updating) {
		
	}
	
	@Override
	public void setMaxSlotNo(int grpId, int slotNo) {
		
	}
	
	@Override
	public int getMaxSlotNo(int grpId) {
		// Every group reports a maximum slot number of 0.
		return 0;
	}
	
	@Override
	public void setDriveSeri1MaxSlotNo(int grpId) {
	}

	@Override
	public void setDriveSeri2MaxSlotNo(int grpId) {
	}
	
	@Override
	public void setDriveSeri3MaxSlotNo(int grpId) {
	}

	@Override
	public void setDriveSeri4MaxSlotNo(int grpId) {
	}

	@Override
	public int getDriveSeri1MaxSlotNo() {
		return 0;
	}
	
	@Override
	public int getDriveSeri2MaxSlotNo() {
		return 0;
	}

	@Override
	public int getDriveSeri3MaxSlotNo() {
		return 0;
	}

	@Override
	public int getDriveSeri4MaxSlotNo() {
		return 0;
	}

	@Override
	public int getReSendCmdCount() {
		return 0;
	}

	@Override
	public void setReSendCmdCount(int count) {
	}

	@Override
	public void setStatus(int status) {
	}

	@Override
	public int getStatus() {
		return 0;
	}

	@Override
	public int getSN() {
		return 0;
	}

	@Override
	public void setSN(int sN) {
	}

	@Override
	public boolean isHaveInited() {
		return false;
	}

	@Override
	public void setHaveInited(boolean haveInited) {
	}

	@Override
	public boolean isShiping() {
		return false;
	}

	@Override
	public void setShiping(boolean shiping) {
	}

	@Override
	public void setHaveQuerySlotInfo(boolean haveQuerySlotInfo) {
	}

	@Override
	public void setHaveQueryVersion(boolean haveQueryVersion) {
	}

	@Override
	public boolean isSeriPortOK() {
		return false;
	}

	@Override
	public int getUpdateDataTotalCount() {
		return 0;
	}

	@Override
	public void setUpdateTotalCountData(int dataTotalCount) {
	}
	
	@Override
	public void setCannotShipNext(boolean cannotShipNext) {
	}

	@Override
	public boolean isCannotShipNext() {
		return false;
	}
	
	@Override
	public void setDoorOpen(boolean isDoorOpen) {
		
	}
	
	@Override
	public boolean isDoorOpen() {
		return false;
	}
	
	@Override
	public void initData(Handler connectHandler, String serialPort) {
		
	}
	
	@Override
	public void initUpdata(int type, int length) {
		
	}
	@Override
	public boolean isBoardInited() {
		return false;
	}
	
	@Override
	public void reqActionDoOther(int grpId, int slotNo, int time, int opType, int time1, int time2, String seri_port) {
		
	}
	
	@Override
	public void sendActionDoOther(int tempTime, int opType, int acType, String seri_port, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void sendActionDo(int tempTime, int opType, int acType, int private_length, int private_temp, DriveMessage driveMessage) {
		
	}

	@Override
	public void sendActionDo(int tempTime, int opType, int acType, String seri_port, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void sendActionDo(int tempTime, int opType, int acType, int time, int time1, int tempTime1, int tempTime2, DriveMessage driveMessage) {
		
	}
	
	@Override
	public void reqActionDo(int grpId, int slotNo, int time, int opType, int time1, int time2, String seri_port) {
		
	}
	
	@Override
	public String getErrMsg(int errStatus, int errType) {
		// No error text is produced for any status or type.
		return null;
	}

	@Override
	public void sendCmdData(int seriPortType, int cmdType, String data, DriveMessage driveMessage) {
		
	}

	@Override
	public int getBaifenData(int private_temp) {
		return 0;
	}
	
	@Override
	public String getZhenData(int total_temp) {
		return null;
	}
	
	// The last byte is the sum of all preceding bytes.
	private boolean isValidCmd00FF(String dataStr) {
		// Parses the ten-character candidate back into five bytes.
		byte[] data = TcnUtility.hexStringToBytes(dataStr);
		boolean isValid = false;

		// Null or empty input is invalid; a single byte passes only if it is 0x00, because the sum
		// of no bytes is 0.
		if (data == null || data.length < 1)
			return isValid;

		// Byte addition wraps modulo 256, e.g. 0x80 + 0x90 = 0x10, so the low eight bits of the
		// sum are compared.
		byte checkSumSun = 0;
		for (int i = 0; i < data.length - 1; i++) {
			checkSumSun += data[i];
		}
		isValid = (checkSumSun == data[data.length - 1]);
		return isValid;
	}
	
	@SuppressWarnings("unused")
	private void querySlotExists(int driveMouldGrpId, int slotNo,int throughMouldIndex, byte driveIndex) {

	}
	
	/**
	 * Maps addresses 0x00 to 0x09 to two-character hex text; any other address yields an empty
	 * string, for which indexOf returns 0, so onProtocolAnalyse takes frames from the buffer start
	 * with no address match.
	 */
	private String getGroup(byte boardAddr) {
		String hex = "";
		if (boardAddr == (byte) 0x00) {
			hex = "00";
		} else if (boardAddr == (byte) 0x01) {
			hex = "01";
		} else if (boardAddr == (byte) 0x02) {
			hex = "02";
		} else if (boardAddr == (byte) 0x03) {
			hex = "03";
		} else if (boardAddr == (byte) 0x04) {
			hex = "04";
		} else if (boardAddr == (byte) 0x05) {
			hex = "05";
		} else if (boardAddr == (byte) 0x06) {
			hex = "06";
		} else if (boardAddr == (byte) 0x07) {
			hex = "07";
		} else if (boardAddr == (byte) 0x08) {
			hex = "08";
		} else if (boardAddr == (byte) 0x09) {
			hex = "09";
		}
		return hex;
	}
	
	/**
	 * Builds a six-byte header in which address, function and length are each followed by their
	 * bitwise complement, e.g. address 0x01 gives 0x01, 0xFE.
	 */
	protected byte[] getCmdData(byte drive_addr, byte function, byte infolen) {
		return new byte[] { drive_addr, (byte) ~drive_addr, function, (byte) ~function, infolen, (byte) ~infolen };
	}
}
