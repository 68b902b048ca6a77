/*
 * Drives one RS-485 control board over a serial link. Outgoing DriveMessage objects go through
 * writeData to the shared write thread, and getCMD builds the byte frames. Replies arrive as hex
 * text in onProtocolAnalyse, which buffers the chunks, cuts out complete STX/length/ETX frames and
 * hands each one to onCommondAnalyse. That method frees the port's write thread, advances the
 * sequence counter and passes the split frame to the IDriveAnalysis0203Crc object, which the
 * constructor linked back to this drive. onSendCmdData must run before a reply is parsed, because
 * it records the command each frame is handled against.
 */
package com.tallanor.drive.base;

import android.os.Handler;
import android.os.Message;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.bean.SlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Many overrides below have empty bodies or return fixed values, so those requests do nothing in
 * this class; the protected fields give subclasses access to the shared state.
 */
public class DriveBaseWs485Crc implements DriveBase {

	private static final String TAG = "DriveBaseWs485Crc";

	/**
	 * getCMD writes this byte at index 0 of every frame; the parser finds it as the hex text "02".
	 */
	public static final byte CMD_STX = 0x02;
	/**
	 * getCMD writes this byte three bytes before the end of a frame; the parser checks for the hex
	 * text "03" at the same spot to confirm a frame.
	 */
	public static final byte CMD_ETX = 0x03;

	/**
	 * While true, writeData drops every command except types 3684 and 3693.
	 */
	public volatile boolean m_bIsUpdating = false; // 当前是否升级中

	public volatile boolean m_bDoorOpen = false; // 当前门是开着的
	/**
	 * Set true by onCommondAnalyse for each handled frame and false by onReceiveTimeOut, so it
	 * reflects the most recent of the two events.
	 */
	public volatile boolean m_bIsSeriPortOK = false; // 串口状态 true ok or false
														// no

	private volatile boolean m_bHaveReqSlotInfo = false; // 是否已经请求过 货道信息
	private volatile boolean m_bHaveReqVersion = false; // 是否已经请求过 主板版本
	private volatile boolean m_bHaveInited = false; // 是否 初始化了机器信息
	private volatile boolean m_bShiping = false; // 是否出货中
	private volatile boolean m_bIsCannotShipNext = false; // 当前串口是否无法出货
															// 无法再下条命令

	private volatile int m_iUpdateDataTotalCount = 0; // 升级数据总数

	public volatile int m_iReSendCount = -1;
	/**
	 * Overwritten by onSendCmdData from the sixth byte of each outgoing frame, then advanced by
	 * addSN once per received frame.
	 */
	public volatile int m_iSN = 0;

	public volatile int m_iDriveSeri1MaxSlotNo = -1;
	public volatile int m_iDriveSeri2MaxSlotNo = -1;
	public volatile int m_iDriveSeri3MaxSlotNo = -1;
	public volatile int m_iDriveSeri4MaxSlotNo = -1;

	public volatile int m_iQueryStatus = -1; // 查询到的状态
	public volatile int m_iQueryWsStatus = -1; // 查询到的Ws状态

	/**
	 * Holds hex text that has not been parsed yet, and is kept between onProtocolAnalyse calls so
	 * a frame split across serial chunks can be joined again.
	 */
	public volatile StringBuffer m_read_sbuff = new StringBuffer();
	/**
	 * The last command passed to onSendCmdData; every parsed reply is handled against it, so it
	 * must be set before replies arrive.
	 */
	public volatile DriveMessage m_driveMessageSend = null; // 当前命令

	/**
	 * writeData drops commands while this is null; onCommondAnalyse asks it for the write thread
	 * of the reply's serial port type.
	 */
	protected volatile DriveWriteWsThread m_DriveWriteThread = null;

	/**
	 * Holds the max slot numbers and the multi-cabinet flag; a null group counts as a single
	 * cabinet in getLogTag and isMutiCabt.
	 */
	protected volatile DrivesGroup m_drivesGroup = null;

	protected volatile CopyOnWriteArrayList<SlotInfo> m_shipTestSlotInfoList = null; // 出货货道号集合
	protected volatile CopyOnWriteArrayList<SlotInfo> m_shipSlotInfoList = null; // 出货货道号集合
	public volatile CopyOnWriteArrayList<ShipSlotInfo> m_shipCarSlotInfoList = null; // 购物车信息

	/**
	 * Receives every parsed frame through OnHandleCmd.
	 */
	protected volatile IDriveAnalysis0203Crc m_driveStand = null;
	protected volatile IErrCode m_IErrCode = null;
	/**
	 * Passed on to OnHandleCmd with each frame; this class never posts to it directly.
	 */
	protected Handler m_communicationHandler = null;

	protected volatile int readGravityType = -1;// -1未读取

	/**
	 * getLogTag appends this to the tag only in multi-cabinet mode.
	 */
	protected int driveIndex; // 当前控制板序号

	public DriveBaseWs485Crc(Handler communicationHandler, DriveWriteWsThread driveWriteThread, DrivesGroup drivesGroup,
			IDriveAnalysis0203Crc driveAnalysisStand, IErrCode errCode) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", getLogTag(), "DriveBase0203Crc",
				" driveWriteThread: " + driveWriteThread);

		m_communicationHandler = communicationHandler;
		m_DriveWriteThread = driveWriteThread;
		m_drivesGroup = drivesGroup;
		m_driveStand = driveAnalysisStand;
		m_IErrCode = errCode;

		if (m_driveStand != null) {
			// Links the analyser back to this drive so it can read and update the flags and
			// counters here while handling frames.
			m_driveStand.setDrive(this);
		}
	}

	public void setDriveWriteThread(DriveWriteWsThread driveWriteThread) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", getLogTag(), "setDriveWriteThread",
				" driveWriteThread: " + driveWriteThread);
		// Later writes and the busy release in onCommondAnalyse use the new thread.
		m_DriveWriteThread = driveWriteThread;
	}

	@Override
	public boolean isCannotShipNext() {
		return m_bIsCannotShipNext;
	}

	@Override
	public void setCannotShipNext(boolean isCannotShipNext) {
		// A plain store; nothing in this class reads the flag apart from its getter.
		m_bIsCannotShipNext = isCannotShipNext;
	}

	@Override
	public boolean isShiping() {
		return m_bShiping;
	}

	@Override
	public void setShiping(boolean shiping) {
		m_bShiping = shiping;
	}

	/*
	 * 循环发送命令 sendMessageDelayed
	 */
	@Override
	public void reqReadTempAndDoorLoop(Handler receiveMapHandler, int loopWhat, int loopCount, long delayTime,
			DriveMessage sourceDriveMsgCall) {

		if (receiveMapHandler != null) {
			// With a single cabinet, any pending message with the same what is removed first, so
			// only one loop message stays queued. In multi-cabinet mode they are kept, so several
			// can be pending at once.
			if (!isMutiCabt()) {
				receiveMapHandler.removeMessages(loopWhat);
			}

			// When there is a source message, the loop count and the message ride in arg1 and obj.
			// Without one, an empty message is sent and the count is lost.
			if (sourceDriveMsgCall != null) {
				Message msg = receiveMapHandler.obtainMessage();
				msg.what = loopWhat;
				msg.arg1 = loopCount;
				msg.obj = sourceDriveMsgCall;
				receiveMapHandler.sendMessageDelayed(msg, delayTime);
			} else {
				receiveMapHandler.sendEmptyMessageDelayed(loopWhat, delayTime);
			}
		}

	}

	@Override
	public void sendCmdData(int driveType, int slotNo, String hexData, DriveMessage driveMessage) {
		// driveType, slotNo and hexData are ignored; only the prepared message is written.
		writeData(driveMessage);
	}

	@Override
	public void reqQueryStatusLoop(Handler receiveMapHandler, int loopWhat, int loopCount, long delayTime,
			DriveMessage sourceDriveMsgCall) {
		if (receiveMapHandler == null) {
			return;
		}
		// Same rule as reqReadTempAndDoorLoop: the earlier pending loop message is cancelled only
		// when there is a single cabinet.
		if (!isMutiCabt()) {
			receiveMapHandler.removeMessages(loopWhat);
		}

		if (sourceDriveMsgCall != null) {
			Message msg = receiveMapHandler.obtainMessage();
			msg.what = loopWhat;
			msg.arg1 = loopCount;
			msg.obj = sourceDriveMsgCall;
			receiveMapHandler.sendMessageDelayed(msg, delayTime);
		} else {

			receiveMapHandler.sendEmptyMessageDelayed(loopWhat, delayTime);
		}
	}

	@Override
	public void removeQueryStatusLoopMessage(Handler receiveMapHandler, int loopWhat) {
		if (receiveMapHandler != null) {
			receiveMapHandler.removeMessages(loopWhat);
		}
	}

	@Override
	public void removeCmdLoopMessage(Handler communicationHandler, int cmd_loop_req) {
		if (communicationHandler != null) {
			communicationHandler.removeMessages(cmd_loop_req);
		}
	}

	@Override
	public void onSendCmdData(DriveMessage driveMessage) {
		// Recorded before logging so that replies parsed after this call are handled against this
		// command.
		this.m_driveMessageSend = driveMessage;
		byte[] sendData = driveMessage.getData();
		// Takes the byte at index 5, where getCMD puts its commandType argument. A Java byte is
		// signed, so a value from 0x80 up is stored as a negative int.
		m_iSN = sendData[5];

		if (!driveMessage.isNotShowLog()) {
			LogPrintNew.getInstance().LoggerInfo("ComponentDrives", getLogTag(), "onSendCmdData",
					" getCmdType: " + driveMessage.getCmdType() + " getSlotNo: " + driveMessage.getSlotNo()
							+ " getSeriPortType: " + driveMessage.getSeriPortType() + " getCmdCurrentTime: "
							+ driveMessage.getCmdCurrentTime() + " currentTimeMillis: " + System.currentTimeMillis()
							+ " sendData: " + TcnUtility.bytesToHexString(sendData));
		}
	}

	@Override
	public void onSendCmdDataBusyTimeOut(DriveMessage driveMessage) {
		// Logged only while the port is believed OK; this method does not change the flag.
		if (m_bIsSeriPortOK) {
			LogPrintNew.getInstance().LoggerInfo("ComponentDrives", getLogTag(), "onSendCmdDataBusyTimeOut",
					" getCmdType: " + driveMessage.getCmdType() + " getSeriPortType: "
							+ driveMessage.getSeriPortType() + " getCmdCurrentTime: "
							+ driveMessage.getCmdCurrentTime() + " currentTimeMillis: " + System.currentTimeMillis()
							+ " sendData: " + TcnUtility.bytesToHexString(driveMessage.getData()));
		}
	}

	@Override
	public void onReceiveTimeOut(DriveMessage driveMessage) {

		// 5220 状态查询命令 只在串口正常时打印
		if (driveMessage.getCmdType() == 5220) {
			// Because m_bIsSeriPortOK is cleared at the end of this method and only set again when
			// a frame is received, a run of status-query timeouts logs only the first one.
			if (m_bIsSeriPortOK) {
				LogPrintNew.getInstance().LoggerInfo("ComponentDrives", getLogTag(), "onReceiveTimeOut",
						" getCmdType: " + driveMessage.getCmdType() + " getSeriPortType: "
								+ driveMessage.getSeriPortType() + " getCmdCurrentTime: "
								+ driveMessage.getCmdCurrentTime() + " currentTimeMillis: " + System.currentTimeMillis()
								+ " sendData: " + TcnUtility.bytesToHexString(driveMessage.getData()));
			}
		} else {
			LogPrintNew.getInstance().LoggerInfo("ComponentDrives", getLogTag(), "onReceiveTimeOut",
					" getCmdType: " + driveMessage.getCmdType() + " getSeriPortType: " + driveMessage.getSeriPortType()
							+ " getCmdCurrentTime: " + driveMessage.getCmdCurrentTime() + " currentTimeMillis: "
							+ System.currentTimeMillis() + " sendData: "
							+ TcnUtility.bytesToHexString(driveMessage.getData()));
		}

		// Any receive timeout marks the port failed until onCommondAnalyse handles the next frame.
		m_bIsSeriPortOK = false;
	}

	@Override
	public void onProtocolAnalyse(String receiveData) {

		// Null or empty input is logged and ignored; the buffer is left as it is.
		if (receiveData == null || receiveData.length() <= 0) {
			LogPrintNew.getInstance().LoggerError("Drives", getLogTag(), "protocolAnalyse",
					"receiveData: " + receiveData + " m_read_sbuff: " + m_read_sbuff);
			return;
		}

		// The chunk is buffered before any checks, so a partial frame waits here for the next
		// call.
		m_read_sbuff.append(receiveData);

		// For this board type, each raw chunk is also passed to onCommondAnalyse without framing.
		// This happens before, and in addition to, the framed pass below.
		// A chunk shorter than the six-byte header, or one that arrives before any command was
		// sent, is not passed on this way.
		if (TcnShareUseData.getInstance().getYsBoardType1() == 0x19c8 && receiveData.length() >= 12
				&& m_driveMessageSend != null) {
			onCommondAnalyse(m_driveMessageSend, receiveData);
		}

		// If either marker text is missing anywhere in the buffer, no frame can be complete yet.
		if (m_read_sbuff.indexOf("02") < 0 || m_read_sbuff.indexOf("03") < 0) {
			return;
		}

		try {
			while (true) {
				// 12 hex chars is the shortest possible frame with an empty length field (STX,
				// 2-byte length, 3 header bytes); anything shorter waits for more data.
				if (m_read_sbuff.length() < 12) {
					break;
				}
				// Both searches scan raw hex text, so they can match across a byte boundary or
				// inside the data. The parity checks below reject matches that start on an odd
				// index.
				int start = m_read_sbuff.indexOf("02");
				int end = m_read_sbuff.indexOf("03");

				if (end < 0) {
					// 03 不存在 等待后续数据
					LogPrintNew.getInstance().LoggerDebug("Drives", getLogTag(), "protocolAnalyse",
							"break m_read_sbuff: " + m_read_sbuff);
					break;
				}

				// 0302 开头 或者开始命令长度不准确
				if (start > end && start % 2 == 0 && end % 2 == 0) {
					// 删除start 以前的所有数据 从start开始到尾部
					m_read_sbuff.delete(0, start);
				} else if (start < 0) {
					// 删除 全部数据
					m_read_sbuff.delete(0, m_read_sbuff.length());
				} else if (start % 2 != 0) {
					/*
					 * 帧数据起始位置不准确 移除帧数据相关头tag
					 */
					if (m_read_sbuff.length() > (start + 2)) {
						// The "02" straddles two bytes, as in "A0 2B". Text up to and including
						// its first char is removed so the search moves past it.
						m_read_sbuff.delete(0, start + 1);
					} else {
						m_read_sbuff.delete(0, m_read_sbuff.length());
					}
				} else {
					// The STX is aligned but its 12-char header is not all here yet.
					if (m_read_sbuff.length() < (start + 12)) {
						// 02和03的帧数据命令长度 不够长
						break;
					} else {
						// Reads the 2-byte big-endian length after STX; non-hex text throws and
						// ends in the catch below. getCMD sets this to frame bytes minus 6. For
						// example, "0003" gives 3 for a frame with no parameters.
						int addCodeLen = Integer.valueOf(m_read_sbuff.substring(start + 2, start + 6), 16);
						// A length above 600 is taken as a false STX: only the "02" and what
						// precedes it are dropped, and the loop searches again.
						if (addCodeLen > 600) {
							m_read_sbuff.delete(0, start + 2);
							continue;
						}
						// sucBody starts at the address byte, so ETX should sit at char offset
						// length*2. For length 3 that is offset 6, just after the three header
						// bytes.
						String sucBody = m_read_sbuff.substring(start + 6);
						int slen = sucBody.length();
						// Waits until ETX and the two bytes after it are buffered: length*2 + 6
						// chars from the address byte. For length 3, that is 12 chars.
						if (slen >= (addCodeLen * 2 + 6)) {
							if (sucBody.substring(addCodeLen * 2, addCodeLen * 2 + 2).equals("03")) {
								// The whole frame spans 12 + length*2 chars from STX. For example,
								// length 3 gives 18 chars, or 9 bytes, matching getCMD's smallest
								// frame.
								String cmdData = m_read_sbuff.substring(start, start + 12 + addCodeLen * 2);
								onCommondAnalyse(m_driveMessageSend, cmdData);

								// addTail can never exceed the buffer length here because of the
								// size check above, so the two branches below cover every case.
								int addTail = start + 12 + addCodeLen * 2;
								if (addTail < m_read_sbuff.length()) {
									// 删除已解析的帧数据
									m_read_sbuff.delete(0, addTail);
								} else {
									if (addTail == m_read_sbuff.length()) {
										m_read_sbuff.delete(0, m_read_sbuff.length());
									}
								}
							} else {
								// ETX is not where the length says, so this STX is skipped. Text
								// before the next "02" after it is dropped, or all text if there
								// is none.
								int temp_start = m_read_sbuff.indexOf("02", start + 2);
								if (temp_start > 0) {
									m_read_sbuff.delete(0, temp_start);
								} else {
									m_read_sbuff.delete(0, m_read_sbuff.length());
								}
							}
						} else {
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception while parsing or handling a frame, including one thrown from
			// onCommondAnalyse, empties the whole buffer, so buffered partial frames are lost.
			LogPrintNew.getInstance().LoggerError("Drives", getLogTag(), "protocolAnalyse",
					"Exception  e: " + e + " m_read_sbuff: " + m_read_sbuff);
			if (m_read_sbuff != null) {
				m_read_sbuff.delete(0, m_read_sbuff.length());
			}
		}

	}

	@Override
	public void onCommondAnalyse(DriveMessage driveMessage, String cmdData) {
		if (!driveMessage.isNotShowLog()) {
			LogPrintNew.getInstance().LoggerInfo("Drives", getLogTag(), "onCommondAnalyse",
					" getCmdType: " + driveMessage.getCmdType() + " getSeriPortType: "
							+ driveMessage.getSeriPortType() + " cmdData: " + cmdData + " currentThread: "
							+ Thread.currentThread() + " getSlotNo: " + driveMessage.getSlotNo()
							+ " m_DriveWriteThread: " + m_DriveWriteThread);
		}

		// The analyser gets a copy, so changes it makes do not touch the shared
		// m_driveMessageSend.
		DriveMessage driveMsg = driveMessage.copy();
		// Clearing busy on the reply's serial port lets the write thread send its next queued
		// command.
		WriteThread writeThread = m_DriveWriteThread.getWriteThread(driveMessage.getSeriPortType());
		if (writeThread != null) {
			writeThread.setBusy(false);
		}
		m_bIsSeriPortOK = true;// 收到指令

		// The offsets follow getCMD's layout. Chars 6–11 are the address, command and command-type
		// bytes, and the body keeps the parameters, the ETX and the two trailing bytes. Input must
		// be at least 12 chars.
		String cmd0 = cmdData.substring(6, 8);
		String cmd1 = cmdData.substring(8, 10);
		String cmd2 = cmdData.substring(10, 12);
		String cmdBody = cmdData.substring(12);
		// Advanced before the analyser runs, so OnHandleCmd sees the post-increment sequence
		// value.
		addSN();

		// m_communicationHandler is where the analyser sends its results.
		m_driveStand.OnHandleCmd(m_communicationHandler, driveMsg, cmd0, cmd1, cmd2, cmdBody);

	}

	@Override
	public void setUpdateTotalCountData(int dataCount) {
		m_iUpdateDataTotalCount = dataCount;
	}

	@Override
	public int getUpdateDataTotalCount() {
		return m_iUpdateDataTotalCount;
	}

	@Override
	public void setUpdating(boolean updating) {
		m_bIsUpdating = updating;
	}

	@Override
	public boolean isUpdating() {
		return m_bIsUpdating;
	}

	@Override
	public void setReSendCmdCount(int sendCnt) {
		m_iReSendCount = sendCnt;
	}

	@Override
	public int getReSendCmdCount() {
		return m_iReSendCount;
	}

	@Override
	public void setSN(int sn) {
		m_iSN = sn;
	}

	@Override
	public int getSN() {
		return m_iSN;
	}

	@Override
	public void addSN() {
		// Wraps from 0xFD straight to 0: 0xFD+1 = 0xFE meets the limit and resets, so non-negative
		// values stay in 0..253. A negative value from onSendCmdData just counts up toward 0.
		m_iSN++;
		if (m_iSN >= 0xfe)
			m_iSN = 0;
	}

	@Override
	public void setHaveQueryVersion(boolean isHaveReqVersion) {
		m_bHaveReqVersion = isHaveReqVersion;
	}

	@Override
	public boolean isHaveQueryVersion() {
		return m_bHaveReqVersion;
	}

	@Override
	public void setHaveQuerySlotInfo(boolean isHaveReqSlotInfo) {
		m_bHaveReqSlotInfo = isHaveReqSlotInfo;
	}

	@Override
	public boolean isHaveQuerySlotInfo() {
		return m_bHaveReqSlotInfo;
	}

	@Override
	public void setHaveInited(boolean isHaveInited) {
		m_bHaveInited = isHaveInited;
	}

	@Override
	public boolean isHaveInited() {
		return m_bHaveInited;
	}

	@Override
	public void setDoorOpen(boolean isOpening) {
		m_bDoorOpen = isOpening;
	}

	@Override
	public boolean isDoorOpen() {
		return m_bDoorOpen;
	}

	@Override
	public void setStatus(int status) {
		m_iQueryStatus = status;
	}

	@Override
	public int getStatus() {
		return m_iQueryStatus;
	}

	@Override
	public void setWsStatus(int wsStatus) {
		m_iQueryWsStatus = wsStatus;
	}

	@Override
	public int getWsStatus() {
		return m_iQueryWsStatus;
	}

	@Override
	public String getErrMsg(int errType, int errCode) {
		// Message text comes entirely from the injected IErrCode.
		return m_IErrCode.getErrMsg(errType, errCode);
	}

	@Override
	public void setMaxSlotNo(int driveType, int maxSlotNo) {
		LogPrintNew.getInstance().LoggerInfo("Drives", getLogTag(), "setMaxSlotNo",
				" driveIndex: " + driveType + " driveType: " + maxSlotNo);

		// The value is stored in the shared group, so getMaxSlotNo reads it back from there.
		m_drivesGroup.setMaxSlotNo(driveType, maxSlotNo);
	}

	@Override
	public int getMaxSlotNo(int driveType) {
		return m_drivesGroup.getMaxSlotNo(driveType);
	}

	@Override
	public DrivesGroup getDrivesGroup() {
		return m_drivesGroup;
	}

	/**
	 * Empty body; the call has no effect in this class.
	 */
	@Override
	public void initData(Handler messageHandle, String requestName) {

	}

	/**
	 * Returns a constant false with no backing field; the matching setter below stores nothing.
	 */
	@Override
	public boolean isWsHaveQueryPriceInfo() {
		return false;
	}

	@Override
	public boolean isBoardInited() {
		return false;
	}

	@Override
	public void setWsHaveQueryPriceInfo(boolean b) {

	}

	@Override
	public boolean isWsHaveQueryVersion() {
		return false;
	}

	@Override
	public void setWsHaveQueryVersion(boolean b) {

	}

	@Override
	public void setDriveSeri1MaxSlotNo(int slotNo) {

	}

	@Override
	public void setDriveSeri2MaxSlotNo(int slotNo) {

	}

	@Override
	public void setDriveSeri3MaxSlotNo(int slotNo) {

	}

	@Override
	public void setDriveSeri4MaxSlotNo(int slotNo) {

	}

	/**
	 * Returns a fixed 0; the setters above store nothing, so these four getters never reflect a
	 * call to them.
	 */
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
	public boolean isCannotSetDataNext() {
		return false;
	}

	@Override
	public void setCannotSetDataNext(boolean isCannotSetDataNext) {

	}

	@Override
	public List<ShipSlotInfo> getShipSlotInfo() {
		// Returns the public cart list as it is, or null if it was never assigned.
		return m_shipCarSlotInfoList;
	}

	@Override
	public CopyOnWriteArrayList<SlotInfo> getShipTestSlotInfo() {
		return m_shipTestSlotInfoList;
	}

	@Override
	public void setShipTestSlotInfo(CopyOnWriteArrayList<SlotInfo> sotlList) {
		// Keeps the caller's list object; it is not copied.
		this.m_shipTestSlotInfoList = sotlList;
	}

	@Override
	public void setReadGravityType(int type) {
		readGravityType = type;
	}

	@Override
	public int getReadGravityType() {
		return readGravityType;
	}

	/**
	 * 请求获取当前取货门温湿度与门状态
	 */
	@Override
	public void reqReadTempAndDoorInfo(int funcType, String requestName) {

	}

	/**
	 * 请求设置参数
	 */
	@Override
	public void reqSetParameters(int funcType, int slotNo, int levelType, int temp, int humi, int rangeType,
			int humiType, String requestName) {

	}

	@Override
	public void reqWsSetParameters(int funcType, int slotNo, int levelType, int temp, int humi, int rangeType,
			int humiType, String requestName) {

	}

	@Override
	public void reqSetParameterssOther(int funcType, int param0, int slotNo, int param1, int param2, int param3,
			int param4, String requestName) {

	}

	@Override
	public void reqWsQueryParameters(int funcType, int slotNo, int param1, String requestName) {

	}

	/**
	 * 请求查询参数
	 */
	@Override
	public void reqQueryParameters(int funcType, int slotNo, int param1, String requestName) {

	}

	@Override
	public void reqQueryParametersOther(int funcType, int slotNo, int param1, String requestName) {

	}

	@Override
	public void reqCloseCoolAndHeat(int funcType, int param0, int slotNo, int delayTime, int param1, String requestName) {

	}

	@Override
	public void reqOpenHeat(int funcType, int param0, int slotNo, int delayTime, int param1, String requestName) {

	}

	@Override
	public void reqOpenCool(int funcType, int param0, int slotNo, int delayTime, int param1, String requestName) {

	}

	@Override
	public void reqMicovenHeatOpen(int funcType, int param0, int slotNo, int delayTime, int param1, String requestName) {

	}

	@Override
	public void reqMicovenHeatClose(int funcType, int param0, int slotNo, int delayTime, int param1,
			String requestName) {

	}

	@Override
	public void reqDoorOpen(int funcType, int param0, int slotNo, int delayTime, int param1, String requestName) {

	}

	@Override
	public void reqDoorClose(int funcType, int param0, int slotNo, int delayTime, int param1, String requestName) {

	}

	@Override
	public void reqLightOn(int funcType, int param0, int slotNo, int delayTime, int param1, String requestName) {

	}

	@Override
	public void reqLightOff(int funcType, int param0, int slotNo, int delayTime, int param1, String requestName) {

	}

	@Override
	public void reqDetectShip(int funcType, int param0, int slotNo, int delayTime, int param1, String requestName) {

	}

	@Override
	public void reqDetectLight(int funcType, int param0, int slotNo, int delayTime, int param1, String requestName) {

	}

	@Override
	public void reqQueryMachineInfo(int levelType) {

	}

	@Override
	public void reqQueryStatus(int param0, String requestName) {

	}

	@Override
	public void reqQueryUpdateInfo(int param0, int slotNo, int param1, String requestName) {

	}

	@Override
	public void reqSetUpdateInfo(int param0, int slotNo, int param1, int param2, int param3, int param4, int param5,
			String requestName) {

	}

	@Override
	public void reqUpdataDrive(int param0, int slotNo, int amount, int param1, String requestName) {

	}

	@Override
	public void reqUpdataWsDrive(int param0, int slotNo, int amount, int param1, String requestName) {

	}

	@Override
	public void reqWsSetDataInfo(int funcType, String requestName) {

	}

	@Override
	public void reqWsQueryStatus(int param0, String requestName) {

	}

	@Override
	public void reqCmdLoop(Handler receiveMapHandler, int loopWhat, int loopCount, long delayTime,
			DriveMessage sourceDriveMsgCall) {

	}

	@Override
	public void reqWsQueryStatusLoop(Handler receiveMapHandler, int loopWhat, int loopCount, long delayTime,
			DriveMessage sourceDriveMsgCall) {

	}

	@Override
	public void reqSelectSlotNo(int param0, boolean param1, String requestName) {

	}

	@Override
	public void reqTakeGoodsDoorOpen(int param0, int slotNo, int levelType, int param1, int param2, String requestName) {

	}

	@Override
	public void reqTakeGoodsDoorClose(int param0, int slotNo, int levelType, int param1, int param2,
			String requestName) {

	}

	@Override
	public void sendTakeGoodsDoorOpen(int param0, int slotNo, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendTakeGoodsDoorClose(int param0, int slotNo, DriveMessage requestDriveMsg) {

	}

	@Override
	public void reqActionDoOther(int param0, int slotNo, int levelType, int param1, int param2, int param3,
			String requestName) {

	}

	@Override
	public void sendActionDoOther(int param0, int slotNo, int levelType, String requestName,
			DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendDetectShip(int param0, int slotNo, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendDetectLight(int param0, int slotNo, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendLightOn(int param0, int slotNo, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendLightOff(int param0, int slotNo, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendDoorClose(int param0, int slotNo, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendDoorOpen(int param0, int slotNo, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendMicovenHeatOpen(int param0, int slotNo, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendMicovenHeatClose(int param0, int slotNo, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendOpenCool(int param0, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendOpenHeat(int param0, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendCloseCoolAndHeat(int param0, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendQueryParameters(int param0, int slotNo, int levelType, int param1, String requestName,
			DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendWsQueryParameters(int param0, int slotNo, int levelType, int param1, String requestName,
			DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendQueryParameterssOther(int param0, int slotNo, int levelType, int param1, String requestName,
			DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendSetParameters(int param0, int slotNo, int levelType, int param1, int param2, int param3,
			int param4, int param5, String requestName, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendWsSetParameters(int param0, int slotNo, int levelType, int param1, int param2, int param3,
			int param4, int param5, String requestName, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendSetParameterssOther(int param0, int slotNo, int levelType, int param1, int param2, int param3,
			int param4, int param5, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendShip(int param0, int slotNo, String levelType, DriveMessage requestDriveMsg) {

	}

	@Override
	public void reqShip(int param0, int slotNo, String levelType, String driverType, String coData, String requestName) {

	}

	@Override
	public void reqShipList(List<ShipSlotInfo> shipList) {

	}

	@Override
	public void reqShipList(List<ShipSlotInfo> shipList, boolean flag) {

	}

	@Override
	public void reqSetId(int param0, int curId) {

	}

	@Override
	public void reqShipTest(int param0, int slotNo, int levelType, String requestName) {

	}

	@Override
	public void sendShipTest(int param0, int slotNo, String levelType, DriveMessage requestDriveMsg) {

	}

	@Override
	public void reqShipTestOnlyTransfer(int param0, int slotNo, int levelType, String requestName) {

	}

	@Override
	public void sendShipTestOnlyTransfer(int param0, int slotNo, String levelType, DriveMessage requestDriveMsg) {

	}

	@Override
	public void reqReadTempDoor(int param0, String requestName) {

	}

	@Override
	public void sendReadTempDoor(int param0, int slotNo, String levelType, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendReadTempAndDoorInfo(int param0, int slotNo, String requestName, DriveMessage requestDriveMsg) {

	}

	@Override
	public void reqClearFaults(int param0, String requestName) {

	}

	@Override
	public void sendClearFaults(int param0, int slotNo, String requestName, DriveMessage requestDriveMsg) {

	}

	@Override
	public void reqFactoryReset(int param0, int slotNo, String requestName) {

	}

	@Override
	public void sendFactoryReset(int param0, int slotNo, int levelType, DriveMessage requestDriveMsg) {

	}

	@Override
	public void reqQueryWorkStatus(int param0, int slotNo, String requestName) {

	}

	@Override
	public void sendQueryWorkStatus(int param0, int slotNo, int levelType, String requestName,
			DriveMessage requestDriveMsg) {

	}

	@Override
	public void reqActionDo(int param0, int slotNo, int levelType, int param1, int param2, int param3,
			String requestName) {

	}

	@Override
	public void reqWsActionDo(int param0, int slotNo, int levelType, int param1, int param2, int param3,
			String requestName) {

	}

	@Override
	public void reqActionDo(int param0, int slotNo, String levelType, String requestName) {

	}

	@Override
	public void reqWsActionDo(int param0, int slotNo, String levelType, String requestName) {

	}

	@Override
	public void reqActionDo(int param0, int slotNo, int levelType, int param1, String requestName) {

	}

	@Override
	public void reqWsActionDo(int param0, int slotNo, int levelType, int param1, String requestName) {

	}

	@Override
	public void reqQueryWsMachineInfo(int funcType, int slotNo) {

	}

	@Override
	public void reqSlotNoInfo(int param0, String requestName) {

	}

	@Override
	public void sendUpdataDrive(int param0, int slotNo, int levelType, int param1, int param2, int param3,
			String requestName, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendUpdataWsDrive(int param0, int slotNo, int levelType, int param1, int param2, int param3,
			String requestName, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendQueryStatus(int param0, int slotNo, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendWsQueryStatus(int param0, int slotNo, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendQueryMachineInfo(int param0, int slotNo, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendActionDo(int param0, int slotNo, int levelType, int param1, int param2, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendWsActionDo(int param0, int slotNo, int levelType, int param1, int param2,
			DriveMessage paramDriveMessage) {

	}

	@Override
	public void sendActionDo(int param0, int slotNo, int levelType, String requestName, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendWsActionDo(int param0, int slotNo, int levelType, String requestName,
			DriveMessage paramDriveMessage) {

	}

	@Override
	public void sendActionDo(int param0, int slotNo, int levelType, int param1, int param2, int param3, int param4,
			DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendWsActionDo(int param0, int slotNo, int levelType, int param1, int param2, int param3, int param4,
			DriveMessage paramDriveMessage) {

	}

	@Override
	public boolean isSeriPortOK() {
		return m_bIsSeriPortOK;
	}

	public void writeData(DriveMessage requestDriveMsg) {
		// With no write thread the command is logged as an error and dropped.
		if (m_DriveWriteThread == null) {
			LogPrintNew.getInstance().LoggerError("Drives", getLogTag(), "writeData",
					" getCmdType: " + requestDriveMsg.getCmdType() + " notShowLog: " + requestDriveMsg.isNotShowLog());
			return;
		}

		// 升级中 只发送升级相关命令(3684, 3693)
		if (m_bIsUpdating && requestDriveMsg.getCmdType() != 3684
				&& requestDriveMsg.getCmdType() != 3693) {

			// Dropped without logging, and the caller gets no sign that the command was not sent.
			return;
		}

		// Only queues the message; sending and reply timing are up to the write thread.
		m_DriveWriteThread.reqWriteData(requestDriveMsg);
	}

	private void sendShip(int param0, int slotNo, int param1, int param2, int param3, int param4, int param5, int param6) {

	}

	public void sendMessage(Handler messageHandler, int cmdType, int slotNo, int arg2, Object obj) {

		// With no handler nothing is sent; the what, arg1 and arg2 fields carry cmdType, slotNo
		// and arg2.
		if (messageHandler == null)
			return;

		Message msg = messageHandler.obtainMessage();
		msg.what = cmdType;
		msg.arg1 = slotNo;
		msg.arg2 = arg2;
		msg.obj = obj;

		messageHandler.sendMessage(msg);
	}

	public void sendMessageDelay(Handler messageHandler, int cmdType, int slotNo, int arg2, long delayTime, Object obj) {

		// Same packing as sendMessage, but the message is delivered after delayTime milliseconds.
		if (messageHandler == null)
			return;

		Message msg = messageHandler.obtainMessage();
		msg.what = cmdType;
		msg.arg1 = slotNo;
		msg.arg2 = arg2;
		msg.obj = obj;

		messageHandler.sendMessageDelayed(msg, delayTime);
	}

	/**
	 * 
	 * @param address
	 *            板子地址
	 * @param command
	 *            命令
	 * @param commandType
	 *            命令类型
	 * @param param
	 *            命令数据域
	 * @return 带CRC校验的命令
	 */
	public byte[] getCMD(byte address, byte command, byte commandType, byte[] param) {

		byte[] cmdData = null;

		// Parameters are copied starting at index 6, after STX, the 2-byte length and the three
		// header bytes. A null or empty param gives the 9-byte minimum frame.
		if (param != null && param.length > 0) {
			cmdData = new byte[9 + param.length];
			System.arraycopy(param, 0, cmdData, 6, param.length);

		} else {
			cmdData = new byte[9];
		}

		// The length field counts everything after the first six bytes. With one parameter byte
		// the frame is 10 bytes, so dataLen is 4 and the frame is 02 00 04 addr cmd type 01 03
		// before the CRC step.
		int dataLen = cmdData.length - 6;

		cmdData[0] = CMD_STX;
		// Splits the length into big-endian high and low bytes; the parser reads these four hex
		// chars back as one number.
		cmdData[1] = (byte) (dataLen / 256);
		cmdData[2] = (byte) (dataLen % 256);
		cmdData[3] = address;
		cmdData[4] = command;
		cmdData[5] = commandType;
		// The two bytes after ETX are left zero here; the returned array is whatever
		// CrcUtil.getCrc produces from it.
		cmdData[cmdData.length - 3] = CMD_ETX;

		cmdData = CrcUtil.getCrc(cmdData);

		return cmdData;
	}

	public String getLogTag() {

		// A null group or a single cabinet gives the plain tag; in multi-cabinet mode index 2
		// gives "DriveBaseWs485Crc2".
		if (m_drivesGroup == null) {
			return TAG;
		} else if (m_drivesGroup.isMultiCabinets()) {
			return TAG + driveIndex;
		} else {
			return TAG;
		}
	}

	public boolean isMutiCabt() {
		// A null group counts as a single cabinet, so the loop methods then cancel pending loop
		// messages before posting.
		if (m_drivesGroup == null) {
			return false;
		} else if (m_drivesGroup.isMultiCabinets()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void sendWsSetDataInfo(int param0, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendSetDataInfo(int param0, int slotNo, DriveMessage requestDriveMsg) {

	}

	@Override
	public void sendClapboardClose(int param0, int slotNo, DriveMessage requestDriveMsg) {
	}

	@Override
	public void reqClapboardOpen(int param0, int param1, int param2, int param3, int param4, String requestName) {
	}

	@Override
	public void reqBackHome(int param0, int param1, int param2, int param3, int param4, String requestName) {
	}

	@Override
	public void sendBackHome(int param0, int slotNo, DriveMessage requestDriveMsg) {
	}

	@Override
	public void initUpdata(int totalLength, int levelType) {

	}

	/**
	 * Returns a fixed 0 regardless of levelType.
	 */
	@Override
	public int getBaifenData(int levelType) {
		return 0;
	}

	/**
	 * Returns null, so callers that use the result without a check would fail.
	 */
	@Override
	public String getZhenData(int levelType) {
		return null;
	}
}
