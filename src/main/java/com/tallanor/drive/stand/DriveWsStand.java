/*
 * Drives one RS-485 board group through the base class's write path: most request methods look up
 * the group for a drive index, build a frame with UtilCmdStand from that group's board number and
 * the shared serial value m_iSN, wrap it in a DriveMessage with a command type and a timeout, and
 * pass it to writeData. Periodic work runs on Handler messages: initData posts a first 5222
 * message for each group, and reqReadTempAndDoorLoop and reqQueryStatusLoop decide on each call
 * which query to send. Firmware upgrades keep their packet data in a DriveUpgradeStand; the first
 * packet is sent here, m_bIsUpdating is set, and a delayed 3687 message starts progress reporting.
 * Send and receive timeouts are forwarded to m_communicationHandler as 6020 and 6021, and many
 * overrides only delegate to the base class.
 */
package com.tallanor.drive.stand;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DriveBaseWs485Crc;
import com.tallanor.drive.base.DriveWriteWsThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.cmd.UtilCmdStand;
import com.tallanor.drive.update.DriveUpgradeStand;

import java.util.List;

/**
 * Board driver for one drive index; which group a command reaches is chosen by looking up the
 * drive index in m_drivesGroup for each call.
 */
public class DriveWsStand extends DriveBaseWs485Crc {
	private static final String TAG = "DriveWsStand";
	private DriveGroupInfo m_driveGroupInfo = null;
	/**
	 * Every 485 group known to the DrivesGroup when this object is built; initData walks this list
	 * to start the periodic temperature and door reads.
	 */
	private List<DriveGroupInfo> m_driveGroupListAll = null;

	/**
	 * One upgrade helper per driver, reused across upgrades; it holds the packet count and the hex
	 * text of each packet, read by index starting at 1.
	 */
	private DriveUpgradeStand m_DriveUpgradeStand = null;// 驱动板升级

	public volatile long m_iUpNoBuyMinutTime = -1;// 上报不售货的时间
	public volatile long m_lLastLifterUpTime = -1;// last lifter moto up time

	/**
	 * Uses drive index 0 and keeps the list returned by getGroupListAll485 for initData.
	 */
	public DriveWsStand(Handler dataTransferThread, DriveWriteWsThread writeThread,
						DrivesGroup outDrivesGroup, IDriveAnalysis0203Crc outDriveCommEvent, IErrCode errorCodChange) {
		super(dataTransferThread, writeThread, outDrivesGroup, outDriveCommEvent, errorCodChange);
		this.driveIndex = 0;
		m_driveGroupListAll = outDrivesGroup.getGroupListAll485();
		m_DriveUpgradeStand = new DriveUpgradeStand();
	}

	/**
	 * Same as the other constructor, but takes the drive index from the caller and logs it, which
	 * getLogTag later appends in multi-cabinet setups.
	 */
	public DriveWsStand(Handler dataTransferThread, DriveWriteWsThread writeThread,
						DrivesGroup outDrivesGroup, IDriveAnalysis0203Crc outDriveCommEvent, IErrCode errorCodChange, int index) {
		super(dataTransferThread, writeThread, outDrivesGroup, outDriveCommEvent, errorCodChange);
		this.driveIndex = index;
		m_driveGroupListAll = outDrivesGroup.getGroupListAll485();
		m_DriveUpgradeStand = new DriveUpgradeStand();
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "DriveStand", "driveIndex: " + driveIndex);
	}

	@Override
	public void setDriveWriteThread(DriveWriteWsThread tmpDriveThread) {
		super.setDriveWriteThread(tmpDriveThread);
	}

	/**
	 * Calls the base initData, then posts one 5222 message for each group to outBoardComm, with
	 * arg1 set to the board group number and obj set to a DriveMessage tagged 5220. With a null
	 * handler, or an empty group list, nothing is posted.
	 */
	@Override
	public void initData(Handler outBoardComm, String tag) {
		// 板子初始化，查询板子信息
		super.initData(outBoardComm, tag);
		LogPrintNew.getInstance().LoggerDebug("ComponentBoard", getLogTag(), "initData", " driveIndex: " + driveIndex + " handler: " + outBoardComm);
		if (outBoardComm != null) {
			// 读取温度、门信息
			for (DriveGroupInfo MDriveGroupInfo : m_driveGroupListAll) {
				DriveMessage driveMessage = new DriveMessage(
						MDriveGroupInfo.getDriveIndex(), MDriveGroupInfo.getSerGrpNo(), MDriveGroupInfo.getBoardGrpNo(), 5220);
				// Each reply to a queued read must arrive within 1000 ms; otherwise the timeout
				// path (onReceiveTimeOut) runs.
				driveMessage.setCmdOverTimeSpan(1 * 1000);
				Message msg = outBoardComm.obtainMessage();
				msg.what = 5222;
				msg.arg1 = MDriveGroupInfo.getBoardGrpNo();
				msg.obj = driveMessage;
				// The first read is delayed by 1000 ms for drive index 0 and 2000 ms for any other
				// index, so the boards do not all start at the same moment.
				if (driveIndex != 0) {
					outBoardComm.sendMessageDelayed(msg, 2 * 1000);
				} else {
					outBoardComm.sendMessageDelayed(msg, 1 * 1000);
				}
			}
		}
	}

	/* 获取主板是否初始化好 */
	@Override
	public boolean isBoardInited() {
		return super.isBoardInited();
	}

	/* 获取是否不能再下发出货命令了 */
	@Override
	public boolean isCannotShipNext() {
		return super.isCannotShipNext();
	}

	/* 查询板子状态 */
	@Override
	public void reqQueryStatus(int outSlaveId, String jsonData) {
		// Always sends command type 1, using a message built fresh from the group lookup; an
		// unknown slave id writes nothing.
		sendQueryStatusCmd(1, outSlaveId, jsonData);
	}

	@Override
	public void sendQueryStatus(int driveIndex, int cmdType, DriveMessage driveMessage) {
		// The driveIndex argument is not used here; the frame goes to the group id already held in
		// driveMessage.
		sendQueryStatusCmd(false, cmdType, driveMessage);
	}

	@Override
	public void reqReadTempAndDoorInfo(int confStatus, String jsonData) {
		super.reqReadTempAndDoorInfo(confStatus, jsonData);
	}

	/**
	 * After the base loop handling, a 5222 round sends at most one frame, in this priority order.
	 * If the status is -1, it queries status again. If the version is still unknown, it queries
	 * machine info (3670). If a ship is running or the status is 1, it sends nothing. Otherwise it
	 * reads register 44 as 5220. Any other cmdType removes pending loop messages instead.
	 */
	@Override
	public void reqReadTempAndDoorLoop(Handler outBoardComm, int cmdType, int loopCount, long duration_time, DriveMessage driveMessage) {
		super.reqReadTempAndDoorLoop(outBoardComm, cmdType, loopCount, duration_time, driveMessage);

		switch (cmdType) {
			case 5222:
				// A null message sends nothing and, unlike the default branch, leaves any queued
				// loop messages in place.
				if (driveMessage == null) {
					break;
				}
				// 主板状态异常，再查询一次状态
				if (getStatus() == -1) {
                    driveMessage.setNotShowLog(true);
                    sendQueryStatusCmd(false, 1, driveMessage);
                    return;
                }
				// 还没有查询到版本，先查询版本
				if(!isHaveQueryVersion()) {
					LogPrintNew.getInstance().LoggerDebug("ComponentBoard", getLogTag(), "CMD_READ_CURRENT_TEMP_LOOP_485" , " 第一次查询版本");
				     driveMessage.setNotShowLog(true);
                     sendQueryMachieInfoCmd(3670, driveMessage);
                     return;
                }
				// 出货状态不要做其他操作，等待命令返回
				if (isShiping()) {
					return;
				}
				// 主板出货状态，不要其他操作；防止信息交替发送互相影响
				if (getStatus() == 1) {
					return;
				}
				// 读取温度、门信息
				if(driveMessage.getDriveIndex() < 0) {
					driveMessage.setDriveIndex(0);
				}
                driveMessage.setNotShowLog(true);
                m_drivesGroup.getMachineGroupInfo485(driveMessage.getDriveIndex());
                driveMessage.setNotShowLog(true);
                // Reads one register at address 44 from the group in driveMessage; the frame is
                // set on the result of driveMessage.copy(), not on the message that was passed in.
                sendQueryTempDoorCmd(5220, 44, driveMessage);
                break;
			default:
				// For loops this class does not handle, the pending messages of that type are
				// removed, which stops the loop.
				removeQueryStatusLoopMessage(outBoardComm, cmdType);
				break;
		}

	}

	@Override
	public void reqShipTestOnlyTransfer(int outSlaveId, int outSlotNo, int motolevel, String jsonData) {
		super.reqShipTestOnlyTransfer(outSlaveId, outSlotNo, motolevel, jsonData);
	}

	/* 清除错误 */
	@Override
	public void reqClearFaults(int outSlaveId, String jsonData) {
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqClearFaults",
				"driveIndex: " + outSlaveId);
		// Clearing faults is sent as command type 2555; a slave id with no group writes nothing.
		sendClearFaults(outSlaveId, jsonData);
	}

	@Override
	public void reqQueryParameters(int outSlaveId, int slavBoardType, int num, String jsonData) {
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqQueryParameters",
				"driveIndex: " + outSlaveId + " address: " + slavBoardType + " chn: " + num);
		sendQueryParameters(outSlaveId, slavBoardType, num, jsonData);
	}

	/* 设置参数 */
	@Override
	public void reqSetParameters(int outSlaveId, int address, int param1, int param2, int param3, int param4, int grpid, String jsondata) {
		// Picks the widest set-parameter frame whose leading values are all positive. For example,
		// with param1=5, param2=3, param3=0 and param4=7, the first two tests fail on param3, so
		// sendSetParameters01 sends 5 and 3, and param4 is not sent.
		if(param1 > 0 && param2 > 0 && param3 > 0 && param4 > 0) {
			sendSetParameters03(outSlaveId, address, param1, param2, param3, param4, jsondata);
		} else if(param1 > 0 && param2 > 0 && param3 > 0) {
			sendSetParameters02(outSlaveId, address, param1, param2, param3, jsondata);
		}else if(param1 > 0 && param2 > 0) {
			sendSetParameters01(outSlaveId, address, param1, param2, jsondata);
		}else {
			// Reached when param1 or param2 is not positive; param1 is then sent as the single
			// value even if it is 0 or negative.
			sendSetParameters(outSlaveId, address, param1, jsondata);
		}
	}

	/* 读取一次温度门信息 */
	@Override
	public void reqReadTempDoor(int outSlaveId, String tag) {
		super.reqReadTempDoor(outSlaveId, tag);
	}

	@Override
	public void reqUpdataDrive(int outSlaveId, int sertType, int boardId, int slaveBoardId, String filepath) {
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqUpdataDrive",
				"sertType " + sertType
						+ " m_bIsUpdating: " + m_bIsUpdating
						+ " boardId: " + boardId
						+ " slaveBoardId: " + slaveBoardId
						+ " isUpdating: " + isUpdating()
						+ " machineIndex: " + outSlaveId);

		// A second request while an upgrade is running is dropped without any report.
		if(isUpdating()) {
			return;
		}
		DriveMessage driveMessage = null;
		DriveGroupInfo MDriveGroupInfo = m_drivesGroup.getMachineGroupInfo485(outSlaveId);
		// With no group, the failure report carries -1 for drive index, port and group, because
		// there is no group to copy them from.
		if (MDriveGroupInfo == null) {
			driveMessage = new DriveMessage(-1, -1, -1, 3684);
			driveMessage.setCmdType(3684);
			driveMessage.setParam1(0);// fail
			sendMessage(m_communicationHandler, 3684, 0, -1, driveMessage);
			return;
		}
		driveMessage = new DriveMessage(
				MDriveGroupInfo.getDriveIndex(), MDriveGroupInfo.getSerGrpNo(), MDriveGroupInfo.getBoardGrpNo(), 3684);

		m_DriveUpgradeStand.setWaiShe(true);
		// Loads the upgrade data for this board type, slave board and drive, so getTotalCount and
		// getZhenData below reflect this request.
		m_DriveUpgradeStand.initUpdata(sertType, slaveBoardId, outSlaveId);

		// No packets means nothing to send: this failure is reported as 3683, unlike the 3684 used
		// for the other two failures.
		if (m_DriveUpgradeStand.getTotalCount() < 1) {
			m_bIsUpdating = false;
			driveMessage.setParam1(0);// fail
			sendMessage(m_communicationHandler, 3683, -1, -1, driveMessage);
			return;
		}

		// Packets are numbered from 1, so this reads the first packet as hex text.
		String hex = m_DriveUpgradeStand.getZhenData(1);
		if (TextUtils.isEmpty(hex)) {
			m_bIsUpdating = false;
			driveMessage.setParam1(0);// fail
			sendMessage(m_communicationHandler, 3684, 0, -1, driveMessage);
			return;
		}
		// 开启推送更新进度；
		sendMessageDelay(m_communicationHandler, 3687, m_DriveUpgradeStand.getTotalCount(), -1, 2000L, this);

		// Set just before packet 1 is written; onReceiveTimeOut clears it again if a 3684 reply
		// times out.
		m_bIsUpdating = true;

		// Of these arguments, the override sendUpdataDrive uses only the command type 3684, packet
		// index 1, the packet total and the hex text.
		sendUpdataDrive(sertType, boardId, slaveBoardId, 3684, 1, m_DriveUpgradeStand.getTotalCount(), hex, driveMessage);
	}

	@Override
	public void reqActionDo(int confStatus, int outSlaveId, String mLiftType, String jsonData) {
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqActionDo",
				"driveIndex: " + confStatus
						+ " actionType: " + outSlaveId
						+ " actionValueHex: " + mLiftType
						+ " jsonData: " + jsonData);

		DriveGroupInfo MDriveGroupInfo = m_drivesGroup.getMachineGroupInfo485(confStatus);
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqActionDo", "mDriveGroupInfo: " + MDriveGroupInfo);
		if( MDriveGroupInfo != null ) {
			DriveMessage driveMessage = null;
			// A copy of the last sent message is used when it went to this same group. Any param
			// this method does not overwrite below keeps that message's value.
			if (m_driveMessageSend != null
					&& m_driveMessageSend.getDriveIndex() == MDriveGroupInfo.getDriveIndex()
					&& m_driveMessageSend.getSeriPortType() == MDriveGroupInfo.getSerGrpNo()
					&& m_driveMessageSend.getGrpId() == MDriveGroupInfo.getBoardGrpNo()) {
				driveMessage = m_driveMessageSend.copy();
			} else {
				driveMessage = new DriveMessage(
						MDriveGroupInfo.getDriveIndex(), MDriveGroupInfo.getSerGrpNo(), MDriveGroupInfo.getBoardGrpNo(), 100);
			}

			// The command type is forced to 100 even when the message was copied from an earlier
			// send with a different type.
			driveMessage.setCmdType(100);
			driveMessage.setParam1(outSlaveId);
			// A null or empty value clears params 2 to 5, so no value from a reused message
			// carries over.
			if(TextUtils.isEmpty(mLiftType)) {
				driveMessage.setParam2(0);
				driveMessage.setParam3(0);
				driveMessage.setParam4(0L);
				driveMessage.setParam5(0L);
			} else {
				// 选定动作执行帧 设置值需要用16进制
				if(mLiftType.startsWith("0x") || mLiftType.startsWith("0X")) {
					// Only the prefix is removed; the remaining text must be hex digits, or
					// parseInt throws.
					mLiftType = mLiftType.substring(2);
				}
				try {
					// Lengths 1 and 2 give one byte in param2. Lengths 4, 6 and 8 are cut into
					// two-character bytes. For example, "0x0A1B" becomes "0A1B", so param2 is 10
					// and param3 is 27, while param4 and param5 keep their earlier values. Lengths
					// 3, 5, 7 or more than 8 are logged and nothing is sent.
					if (mLiftType.length()== 1) {
						driveMessage.setParam2(Integer.parseInt(mLiftType, 16));
					} else if (mLiftType.length()== 2) {
						driveMessage.setParam2(Integer.parseInt(mLiftType, 16));
					} else if (mLiftType.length()== 4) {
						driveMessage.setParam2(Integer.parseInt(mLiftType.substring(0, 2), 16));
						driveMessage.setParam3(Integer.parseInt(mLiftType.substring(2, 4), 16));
					} else if (mLiftType.length()== 6) {
						driveMessage.setParam2(Integer.parseInt(mLiftType.substring(0, 2), 16));
						driveMessage.setParam3(Integer.parseInt(mLiftType.substring(2, 4), 16));
						driveMessage.setParam4(Integer.parseInt(mLiftType.substring(4, 6), 16));
					} else if (mLiftType.length()== 8) {
						driveMessage.setParam2(Integer.parseInt(mLiftType.substring(0, 2), 16));
						driveMessage.setParam3(Integer.parseInt(mLiftType.substring(2, 4), 16));
						driveMessage.setParam4(Integer.parseInt(mLiftType.substring(4, 6), 16));
						driveMessage.setParam5(Integer.parseInt(mLiftType.substring(6, 8), 16));
					} else {
						LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "reqActionDo", "actionValueHex length invalid: " + mLiftType);
						return;
					}
				} catch (NumberFormatException e) {
					LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "reqActionDo", "actionValueHex invalid: " + mLiftType);
					return;
				}
			}
			// The action parameters travel in driveMessage under command type 100, while the frame
			// written is a status query.
			sendQueryStatusCmd(false, 100, driveMessage);
		} else {
			LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "reqActionDo", "mDriveGroupInfo is null");
		}
	}

	@Override
	public void sendActionDo(int outSlaveId, int comd, int outGuiadType, String mLiftType, DriveMessage driveMessage) {
		sendActionDoCmd(outSlaveId, 101, outGuiadType, driveMessage.getParam2(), driveMessage.getParam3(), (int)driveMessage.getParam4(), (int)driveMessage.getParam5(), driveMessage.getJsondata());
	}

	@Override
	public void reqActionDo(int confStatus, int outSlaveId, int mMotoType, int mLiftType, String jsonData) {
		DriveGroupInfo MDriveGroupInfo = m_drivesGroup.getMachineGroupInfo485(confStatus);
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqActionDo",
				"driveIndex: " + confStatus
						+ " actionType: " + outSlaveId
						+ " data1: " + mMotoType
						+ " data2: " + mLiftType
						+ " jsonData: " + jsonData
						+ " group " + MDriveGroupInfo);

		if( MDriveGroupInfo != null ) {
			DriveMessage driveMessage = null;
			driveMessage = new DriveMessage(
					MDriveGroupInfo.getDriveIndex(), MDriveGroupInfo.getSerGrpNo(), MDriveGroupInfo.getBoardGrpNo(), 100);
			driveMessage.setParam1(outSlaveId);
			driveMessage.setParam2(mMotoType);
			driveMessage.setParam3(mLiftType);
			sendQueryStatusCmd(false, 100, driveMessage);
		} else {
			LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "reqActionDo", "mDriveGroupInfo is null");
		}
	}

	@Override
	public void sendActionDo(int outSlaveId, int outSlaveIndex, int actionType, int data1, int data2, DriveMessage driveMessage) {
		// The first two data values come from the arguments and the last two from params 4 and 5
		// of driveMessage, all sent as command type 101.
		sendActionDoCmd(outSlaveId, 101, actionType, data1, data2, (int)driveMessage.getParam4(), (int)driveMessage.getParam5(), driveMessage.getJsondata());
	}

	@Override
	public void reqActionDo(int confStatus, int outSlaveId, int outLinkSlotNo, int mElevatorMotoStatus, int mRisingSpeed, int mReset, String jsonData) {
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqActionDo",
                "driveIndex: " + confStatus
                        + " actionType: " + outSlaveId
                        + " data1: " + outLinkSlotNo
                        + " data2: " + mElevatorMotoStatus
						+ " data3: " + mRisingSpeed
                        + " data4: " + mReset
                        + " jsonData: " + jsonData);
		DriveGroupInfo MDriveGroupInfo = m_drivesGroup.getMachineGroupInfo485(confStatus);
		if( MDriveGroupInfo != null ) {
			DriveMessage driveMessage = null;
			driveMessage = new DriveMessage(
					MDriveGroupInfo.getDriveIndex(), MDriveGroupInfo.getSerGrpNo(), MDriveGroupInfo.getBoardGrpNo(), 100);
			driveMessage.setParam1(outSlaveId);
			driveMessage.setParam2(outLinkSlotNo);
			driveMessage.setParam3(mElevatorMotoStatus);
            driveMessage.setParam4(mRisingSpeed);
			driveMessage.setParam5(mReset);
			sendQueryStatusCmd(false, 100, driveMessage);
		} else {
			LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "reqActionDo", "mDriveGroupInfo is null");
		}
	}

	@Override
	public void sendActionDo(int outSlaveId, int outSlaveIndex, int actionType, int data1, int data2, int data3, int data4, DriveMessage driveMessage) {
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "sendActionDo",
                "driveIndex: " + outSlaveId
                        + " cmdType: " + outSlaveIndex
                        + " actionType: " + actionType
                        + " data1: " + data1
                        + " data2: " + data2
						+ " data3: " + data3
                        + " data4: " + data4);

        if(outSlaveIndex > 0) {
            sendActionDoCmd(outSlaveId, outSlaveIndex, actionType, data1, data2, data3, data4, driveMessage.getJsondata());
        } else {
            sendActionDoCmd(outSlaveId, 101, actionType, data1, data2, data3, data4, driveMessage.getJsondata());
        }
	}

	@Override
	public void reqActionDoOther(int outSlaveId, int comd, int cmdType, int outLinkSlotNo, int level, int addr, String firmware) {
		if(comd == 10000){
			DriveMessage driveMessage = null;
			DriveGroupInfo MDriveGroupInfo = m_drivesGroup.getMachineGroupInfo485(outSlaveId);
			if (MDriveGroupInfo == null) {
				driveMessage = new DriveMessage(-1, -1, -1, 3684);
				driveMessage.setCmdType(3684);
				driveMessage.setParam1(0);// fail
				sendMessage(m_communicationHandler, 3684, 0, -1, driveMessage);
				return;
			}
			driveMessage = new DriveMessage(
					MDriveGroupInfo.getDriveIndex(), MDriveGroupInfo.getSerGrpNo(), MDriveGroupInfo.getBoardGrpNo(), 3684);

			// Replaces the helper's data with the file at this path, so getTotalCount and
			// getZhenData now refer to this firmware.
			m_DriveUpgradeStand.setUpdataFilePath(firmware);

			if (m_DriveUpgradeStand.getTotalCount() < 1) {
				m_bIsUpdating = false;
				driveMessage.setParam1(0);// fail
				sendMessage(m_communicationHandler, 3683, -1, -1, driveMessage);
				return;
			}

			String hex = m_DriveUpgradeStand.getZhenData(1);
			if (TextUtils.isEmpty(hex)) {
				m_bIsUpdating = false;
				driveMessage.setParam1(0);// fail
				sendMessage(m_communicationHandler, 3684, 0, -1, driveMessage);
				return;
			}

			sendMessageDelay(m_communicationHandler, 3687, m_DriveUpgradeStand.getTotalCount(), -1, 2000L, this);

			driveMessage.setCmdType(3693);
			driveMessage.setCmdOverTimeSpan(3 * 2000);
			m_bIsUpdating = true;
			// The argument order maps as follows: 3693 is the command type, cmdType is the slave
			// number, 1 is the packet index, then the total packet count, then addr. The hex text
			// is decoded to bytes before framing.
			sendUpdateCmdSlaveData(3693, cmdType, 1, m_DriveUpgradeStand.getTotalCount(), addr,
					TcnUtility.hexStringToBytes(hex), driveMessage);
		}
	}

	@Override
	public void reqSetId(int slaveBoardId, int slaveNo) {
		super.reqSetId(slaveBoardId, slaveNo);
	}

	/**
	 * The addr argument is used as the drive index for the group lookup.
	 */
	@Override
	public void reqQueryMachineInfo(int addr) {
		// 查询主板信息
		sendQueryMachieInfoCmd(addr);
	}

	/* 查询板子工作状态 */
	@Override
	public void reqQueryWorkStatus(int driveIndex, int slotNo, String jsonData) {
		// Builds a 2549 message with the slot in param1. A numeric jsonData is stored in param2,
		// and a non-numeric one leaves param2 at its default; the message is then sent as a status
		// query tagged 2549.
		DriveGroupInfo MDriveGroupInfo = m_drivesGroup.getMachineGroupInfo485(driveIndex);

		if( MDriveGroupInfo != null ) {
			DriveMessage driveMessage = null;
			driveMessage = new DriveMessage(
					MDriveGroupInfo.getDriveIndex(), MDriveGroupInfo.getSerGrpNo(), MDriveGroupInfo.getBoardGrpNo(), 2549);
			driveMessage.setParam1(slotNo);

			if (TcnUtility.isNumeric(jsonData)) {
				driveMessage.setParam2(Integer.valueOf(jsonData));
			}

			sendQueryStatusCmd(false, 2549, driveMessage);
		}
	}

	@Override
	public void sendQueryWorkStatus(int outSlaveId, int cmdType, int param, String jsonData, DriveMessage driveMessage) {
		if (driveMessage.getParam2() != 0) {
			sendQyeryWorkStatusCmd2Value(cmdType, param, driveMessage);
		} else {
			sendQyeryWorkStatusCmd(cmdType, param, driveMessage);
		}
	}

	/* 升级板子 升级板子时的数据下发 */
	@Override
	public void sendUpdataDrive(int outSlaveId, int outSlaveIndex, int starCount, int cmdType, int packetIndex,
								int packetCount, String json, DriveMessage driveMessage) {
		driveMessage.setCmdType(cmdType);
		driveMessage.setCmdOverTimeSpan(3 * 2000);
		sendUpdateCmd(cmdType, packetIndex, packetCount, TcnUtility.hexStringToBytes(json), driveMessage);
	}

	@Override
	public void sendActionDoOther(int outSlaveId, int outSlaveIndex, int starCount, String json, DriveMessage driveMessage) {
		if(starCount == 10000) {
			int comd = driveMessage.getParam1();
			int cmdType = driveMessage.getParam2();
			int level = driveMessage.getParam3();
			sendUpdateCmdSlaveData(outSlaveIndex, comd, cmdType, m_DriveUpgradeStand.getTotalCount(), level, TcnUtility.hexStringToBytes(json), driveMessage);

		}
	}
	/**
	 * 循环查询状态
	 *
	 */
	@Override
	public void reqQueryStatusLoop(Handler outBoardComm, int cmdType, int loopCount, long duration_time, DriveMessage driveMessage) {
        if(driveMessage == null) return;
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqQueryStatusLoop",
                "cmdType: " + cmdType + " loopCount: " + loopCount
                + " getCmdType: " + driveMessage.getCmdType()
                + " getSlotNo: " + driveMessage.getSlotNo()
                + " getTradeNo: " + driveMessage.getTradeNo()
                + " getParam1: " + driveMessage.getParam1()
                + " getStatus: " + getStatus());

		switch (cmdType)
		{
			case 2:
				sendQueryStatusCmd(true, 1, driveMessage);
				break;

			case 135:
				sendQueryStatusCmd(true, 130, driveMessage);
				break;

			default:
				removeQueryStatusLoopMessage(outBoardComm, cmdType);
				break;
		}

        // 主板已空闲，不再继续查询
        if (getStatus() == 0) {
            LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqQueryStatusLoop",
                    " getStatus 已空闲 ");
            return;
        }

        if (outBoardComm != null) {
            // Removing earlier messages of this what code first keeps at most one pending round
            // per loop.
            outBoardComm.removeMessages(cmdType);
            /// 继续执行
            if (driveMessage != null) {
                Message msg = outBoardComm.obtainMessage();
                msg.what = cmdType;
                // arg1 counts the rounds. A call with loopCount 3 schedules the next round with 4.
                msg.arg1 = loopCount + 1;
                msg.obj = driveMessage;
                outBoardComm.sendMessageDelayed(msg, duration_time);
            } else {
                outBoardComm.sendEmptyMessageDelayed(cmdType, duration_time);
            }
        }

	}

    @Override
    public void reqCmdLoop(Handler outBoardComm, int cmdType, int loopCount, long durationTime, DriveMessage driveMessage) {
        // Only adds a log line to the base loop handling; it reads driveMessage without a null
        // check, unlike reqQueryStatusLoop.
        super.reqCmdLoop(outBoardComm, cmdType, loopCount, durationTime, driveMessage);
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqCmdLoop",
                "cmdType: " + cmdType + " loopCount: " + loopCount
                        + " getCmdType: " + driveMessage.getCmdType()
                        + " getSlotNo: " + driveMessage.getSlotNo()
                        + " getTradeNo: " + driveMessage.getTradeNo()
                        + " getParam1: " + driveMessage.getParam1()
                        + " getStatus: " + getStatus());
    }

	@Override
	public void onSendCmdData(DriveMessage driveMessage) {
		super.onSendCmdData(driveMessage);
	}

	/**
	 * 发送超时处理
	 *
	 * @param driveMessage
	 */
	@Override
	public void onSendCmdDataBusyTimeOut(DriveMessage driveMessage) {
		super.onSendCmdDataBusyTimeOut(driveMessage);
		sendMessage(m_communicationHandler, 6020, driveMessage.getCmdType(), -1, driveMessage);
	}

	/**
	 * 返回超时处理
	 *
	 * @param driveMessage
	 */
	@Override
	public void onReceiveTimeOut(DriveMessage driveMessage) {
		// The timeout is always forwarded as 6021 first; some command types then also reset local
		// state.
		super.onReceiveTimeOut(driveMessage);
		sendMessage(m_communicationHandler, 6021, driveMessage.getCmdType(), -1, driveMessage);

		// A timed-out upgrade packet clears m_bIsUpdating; no further packets are sent from here.
		if (driveMessage.getCmdType() == 3684) {
			m_bIsUpdating = false;
		} else if (driveMessage.getCmdType() == 120) {
			// A ship command that times out clears the shipping flag and reports what 5 with arg1
			// 3 and the slot number, so the caller learns the slot did not complete.
			setShiping(false);
			// 出货超时
			sendMessage(m_communicationHandler, 5, 3, driveMessage.getSlotNo(),
					driveMessage);
		}else if (driveMessage.getCmdType() == 120) {
			setShiping(false);
			sendMessage(m_communicationHandler, 6, 3, driveMessage.getSlotNo(),
					driveMessage);
		}
	}

	@Override
	public void onProtocolAnalyse(String strData) {
		super.onProtocolAnalyse(strData);
	}

	@Override
	public void onCommondAnalyse(DriveMessage driveMessage, String strData) {
		super.onCommondAnalyse(driveMessage, strData);
	}

	@Override
	public byte[] getCMD(byte id, byte control, byte serialNumber, byte[] data) {
		return super.getCMD(id, control, serialNumber, data);
	}

	@Override
	public int getUpdateDataTotalCount() {
		return m_DriveUpgradeStand.getTotalCount();
	}

	@Override
	public String getZhenData(int position) {
		return m_DriveUpgradeStand.getZhenData(position);
	}

	@Override
	public int getBaifenData(int position) {
		return m_DriveUpgradeStand.getBaifenData(position);
	}

	//==============================================stand board
	public DriveGroupInfo getGroupInfo(int slaveId) {
		if (m_drivesGroup == null) {
			return null;
		} else {
			return m_drivesGroup.getGroupInfo(slaveId);
		}
	}

	/**
	 * 发送普通查询状态
	 *
	 * @param cmdType
	 */
	protected void sendQueryStatusCmd(int cmdType, int outSlaveId, String jsonData) {
		// A slave id with no matching group sends nothing and gives no report.
		DriveGroupInfo MDriveGroupInfo = m_drivesGroup.getMachineGroupInfo485(outSlaveId);
		if( MDriveGroupInfo != null ) {
			// Integer.valueOf(...).byteValue() keeps only the low 8 bits; for example, a group
			// number of 300 would be framed as 44.
			byte[] bQueryStatusCmdData = UtilCmdStand.getQueryStatusCmd(Integer.valueOf(MDriveGroupInfo.getBoardGrpNo()).byteValue(),
					Integer.valueOf(m_iSN).byteValue());
			DriveMessage driveMessage = null;

			driveMessage = new DriveMessage(
					MDriveGroupInfo.getDriveIndex(), MDriveGroupInfo.getSerGrpNo(), MDriveGroupInfo.getBoardGrpNo(), cmdType);

			driveMessage.setCmdOverTimeSpan(1 * 1000); // 超时处理；主板繁忙判定
			driveMessage.setData(bQueryStatusCmdData);

			writeData(driveMessage);
		}
	}

	/**
	 * Logs and returns on a null message. Otherwise it sets the command type, a 1000 ms timeout
	 * and the frame on the result of copy(), not on the passed message, so the caller's command
	 * type stays as it was.
	 */
	protected void sendQueryStatusCmd(boolean iControlLoop, int cmdType, DriveMessage driveMessage) {
		if(driveMessage == null) {
			LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "sendQueryStatusCmd", "cmdType: " + cmdType);
			return;
		}

		byte[] bQueryStatusCmdData = UtilCmdStand.getQueryStatusCmd(Integer.valueOf(driveMessage.getGrpId()).byteValue(),
				Integer.valueOf(m_iSN).byteValue());
		DriveMessage driveMessageT = driveMessage.copy();
		driveMessageT.setCmdType(cmdType);
		driveMessageT.setCmdOverTimeSpan(1 * 1000); // 超时处理；主板繁忙判定
		driveMessageT.setData(bQueryStatusCmdData);

		writeData(driveMessageT);
	}

	/**
	 * 清除主板错误
	 */
	private void sendClearFaults(int outSlaveId, String jsonData) {
		// Every fault-clear frame is tagged 2555 with a 1000 ms reply window.
		DriveGroupInfo MDriveGroupInfo = m_drivesGroup.getMachineGroupInfo485(outSlaveId);
		if( MDriveGroupInfo != null ) {
			byte[] bCmdData = UtilCmdStand.getCleanFaultsCmd(Integer.valueOf(MDriveGroupInfo.getBoardGrpNo()).byteValue(),
					Integer.valueOf(m_iSN).byteValue());
			DriveMessage driveMessage = null;

			driveMessage = new DriveMessage(
					MDriveGroupInfo.getDriveIndex(), MDriveGroupInfo.getSerGrpNo(), MDriveGroupInfo.getBoardGrpNo(), 2555);
			driveMessage.setCmdOverTimeSpan(1 * 1000); // 超时处理；主板繁忙判定
			driveMessage.setData(bCmdData);

			writeData(driveMessage);
		}
	}

	/**
	 * 查询参数
	 *
	 * @param addr
	 * @param num
	 */
	public void sendQueryParameters(int outSlaveId, int addr, int num, String jsonData) {

		DriveGroupInfo MDriveGroupInfo = m_drivesGroup.getMachineGroupInfo485(outSlaveId);
		if( MDriveGroupInfo != null ) {
			if (num < 1)
				num = 1;
			byte[] bCmdData = UtilCmdStand.getQueryParamsCmd(Integer.valueOf(MDriveGroupInfo.getBoardGrpNo()).byteValue(),
					Integer.valueOf(m_iSN).byteValue(), addr, num);
			DriveMessage driveMessage = null;

			driveMessage = new DriveMessage(
					MDriveGroupInfo.getDriveIndex(), MDriveGroupInfo.getSerGrpNo(), MDriveGroupInfo.getBoardGrpNo(), 2511);
			driveMessage.setCmdOverTimeSpan(1 * 1000); // 超时处理；主板繁忙判定
			driveMessage.setData(bCmdData);

			writeData(driveMessage);
		}
	}

	// 查询参数（使用已有消息）
	protected void sendQueryParameters(int outSlaveId,
									   int cmdType, int addr, int num, DriveMessage driveMessage) {
		DriveMessage driveMessageT = driveMessage.copy();
		if (num < 1)
			num = 1;
		byte[] bCmdData = UtilCmdStand.getQueryParamsCmd(Integer.valueOf(driveMessage.getGrpId()).byteValue(),
				Integer.valueOf(m_iSN).byteValue(), addr, num);
		driveMessageT.setCmdType(cmdType);
		driveMessageT.setCmdOverTimeSpan(1 * 1000); // 超时处理；主板繁忙判定
		driveMessageT.setData(bCmdData);
		writeData(driveMessageT);
	}
	/**
	 * 设置参数
	 *
	 * @param addr
	 * @param chn
	 */
	protected void sendSetParameters(int outSlaveId, int addr, int chn, String jsonData) {
		DriveGroupInfo MDriveGroupInfo = m_drivesGroup.getMachineGroupInfo485(outSlaveId);
		if( MDriveGroupInfo != null ) {
			byte[] bCmdData = UtilCmdStand.getParamsSetCmd(Integer.valueOf(MDriveGroupInfo.getBoardGrpNo()).byteValue(),
					Integer.valueOf(m_iSN).byteValue(), addr, chn);
			DriveMessage driveMessage = null;
			driveMessage = new DriveMessage(
					MDriveGroupInfo.getDriveIndex(), MDriveGroupInfo.getSerGrpNo(), MDriveGroupInfo.getBoardGrpNo(), 2521);
			driveMessage.setCmdOverTimeSpan(1 * 1000); // 超时处理；主板繁忙判定
			driveMessage.setData(bCmdData);

			writeData(driveMessage);
		}
	}
	private void sendSetParameters01(int outSlaveId, int addr, int chn, int addrBoradType, String jsonData) {
		DriveGroupInfo MDriveGroupInfo = m_drivesGroup.getMachineGroupInfo485(outSlaveId);
		if( MDriveGroupInfo != null ) {
			byte[] bCmdData = UtilCmdStand.getParamsSetCmd(Integer.valueOf(MDriveGroupInfo.getBoardGrpNo()).byteValue(),
					Integer.valueOf(m_iSN).byteValue(), addr, chn, addrBoradType);
			DriveMessage driveMessage = null;
			driveMessage = new DriveMessage(
					MDriveGroupInfo.getDriveIndex(), MDriveGroupInfo.getSerGrpNo(), MDriveGroupInfo.getBoardGrpNo(), 2521);
			driveMessage.setCmdOverTimeSpan(1 * 1000); // 超时处理；主板繁忙判定
			driveMessage.setData(bCmdData);
			writeData(driveMessage);
		}
	}
	private void sendSetParameters02(int outSlaveId, int addr, int chn, int addrBoradType, int mBordAddress, String jsonData) {
		DriveGroupInfo MDriveGroupInfo = m_drivesGroup.getMachineGroupInfo485(outSlaveId);
		if( MDriveGroupInfo != null ) {
			byte[] bCmdData = UtilCmdStand.getParamsSetCmd(Integer.valueOf(MDriveGroupInfo.getBoardGrpNo()).byteValue(),
					Integer.valueOf(m_iSN).byteValue(), addr, chn, addrBoradType, mBordAddress);
			DriveMessage driveMessage = null;
			driveMessage = new DriveMessage(
					MDriveGroupInfo.getDriveIndex(), MDriveGroupInfo.getSerGrpNo(), MDriveGroupInfo.getBoardGrpNo(), 2521);
			driveMessage.setCmdOverTimeSpan(1 * 1000); // 超时处理；主板繁忙判定
			driveMessage.setData(bCmdData);
			writeData(driveMessage);
		}
	}
	private void sendSetParameters03(int outSlaveId, int addr, int chn, int addrBoradType, int mBordAddress, int outGuiadType, String jsonData) {
		DriveGroupInfo MDriveGroupInfo = m_drivesGroup.getMachineGroupInfo485(outSlaveId);
		if( MDriveGroupInfo != null ) {
			byte[] bCmdData = UtilCmdStand.getParamsSetCmd(Integer.valueOf(MDriveGroupInfo.getBoardGrpNo()).byteValue(),
					Integer.valueOf(m_iSN).byteValue(), addr, chn, addrBoradType, mBordAddress, outGuiadType);
			DriveMessage driveMessage = null;
			driveMessage = new DriveMessage(
					MDriveGroupInfo.getDriveIndex(), MDriveGroupInfo.getSerGrpNo(), MDriveGroupInfo.getBoardGrpNo(), 2521);
			driveMessage.setCmdOverTimeSpan(1 * 1000); // 超时处理；主板繁忙判定
			driveMessage.setData(bCmdData);
			writeData(driveMessage);
		}
	}

	/**
	 * Always reads exactly one register at addr. The notShowLog setting of the incoming message is
	 * copied across, so a quiet loop query also stays quiet in the log.
	 */
	public void sendQueryTempDoorCmd(int cmdType, int addr, DriveMessage driveMessage) {
		byte[] bCmdData = UtilCmdStand.getQueryParamsCmd(Integer.valueOf(driveMessage.getGrpId()).byteValue(),
				Integer.valueOf(m_iSN).byteValue(), addr, 1);
		DriveMessage driveMessageT = driveMessage.copy();
		driveMessageT.setCmdType(cmdType);
		driveMessageT.setCmdOverTimeSpan(1 * 1000); // 超时处理；主板繁忙判定
		driveMessageT.setNotShowLog(driveMessage.isNotShowLog());
		driveMessageT.setData(bCmdData);

		writeData(driveMessageT);
	}

	/**
	 * 动作执行
	 *
	 * @param outSlaveId
	 * @param cmdType
	 * @param outSlaveIndex
	 * @param data2
	 * @param data3
	 * @param data4
	 * @param data5
	 */
	protected void sendActionDoCmd(int outSlaveId, int cmdType, int outSlaveIndex, int data2, int data3, int data4, int data5, String jsonData) {
		DriveGroupInfo MDriveGroupInfo = m_drivesGroup.getMachineGroupInfo485(outSlaveId);
		if (MDriveGroupInfo != null) {
			// For example, data3 = -1 is framed as 0, and the stored param3 is 0 as well, because
			// the clamping happens before the params are set.
			if (data2 < 0) data2 = 0;
			if (data3 < 0) data3 = 0;
			if (data4 < 0) data4 = 0;
			if (data5 < 0) data5 = 0;

			byte[] bCmdData = null;
			if (TcnShareUseData.getInstance().getYsBoardType1() == 3088) {
				bCmdData = UtilCmdStand.getDoActionCmdData4(Integer.valueOf(MDriveGroupInfo.getBoardGrpNo()).byteValue(),
						Integer.valueOf(m_iSN).byteValue(), outSlaveIndex, data2, data3, data4, data5);
			}
			else if (TcnShareUseData.getInstance().getYsBoardType1() == 1538 || TcnShareUseData.getInstance().getYsBoardType1() == 1540) {
				bCmdData = UtilCmdStand.getDoActionCmdDataCoffee(Integer.valueOf(MDriveGroupInfo.getBoardGrpNo()).byteValue(),
						Integer.valueOf(m_iSN).byteValue(), outSlaveIndex, data2, data3, data4, data5);
			} else if (TcnShareUseData.getInstance().getYsBoardType1() == 2304
					|| TcnShareUseData.getInstance().getYsBoardType1() == 2306
					|| TcnShareUseData.getInstance().getYsBoardType1() == 2320
					|| TcnShareUseData.getInstance().getYsBoardType1() == 2340
					|| TcnShareUseData.getInstance().getYsBoardType1() == 2322
					|| TcnShareUseData.getInstance().getYsBoardType1() == 2323) {
				bCmdData = UtilCmdStand.getDoActionCmdDataFZ(Integer.valueOf(MDriveGroupInfo.getBoardGrpNo()).byteValue(),
						Integer.valueOf(m_iSN).byteValue(), outSlaveIndex, data2, data3, data4, data5);
			} else {
				bCmdData = UtilCmdStand.getDoActionCmd(Integer.valueOf(MDriveGroupInfo.getBoardGrpNo()).byteValue(),
						Integer.valueOf(m_iSN).byteValue(), outSlaveIndex, data2, data3, data4, data5);
			}
			DriveMessage driveMessage = null;
			driveMessage = new DriveMessage(
					MDriveGroupInfo.getDriveIndex(), MDriveGroupInfo.getSerGrpNo(), MDriveGroupInfo.getBoardGrpNo(), cmdType);
			// The sent values are kept in params 1 to 5 of the message that is written, so the
			// same numbers are available where this message is handled later.
			driveMessage.setParam1(outSlaveIndex);
			driveMessage.setParam2(data2);
			driveMessage.setParam3(data3);
            driveMessage.setParam4(data4);
			driveMessage.setParam5(data5);

			driveMessage.setCmdOverTimeSpan(1 * 1000); // 超时处理；主板繁忙判定
			driveMessage.setData(bCmdData);

			writeData(driveMessage);
		}
	}

	/**
	 * Same clamping and builder choice as the other overload, but the target group comes from
	 * driveMessage and the frame is set on the result of copy().
	 */
	protected void sendActionDoCmd(int cmdType,
								   int actionType, int data2, int data3, int data4, int data5, DriveMessage driveMessage) {
		if (data2 < 0) data2 = 0;
		if (data3 < 0) data3 = 0;
		if (data4 < 0) data4 = 0;
		if (data5 < 0) data5 = 0;

		byte[] bCmdData = null;
		if (TcnShareUseData.getInstance().getYsBoardType1() == 3088) {
			bCmdData = UtilCmdStand.getDoActionCmdData4(Integer.valueOf(driveMessage.getGrpId()).byteValue(),
					Integer.valueOf(m_iSN).byteValue(), actionType, data2, data3, data4, data5);
		}
		else if (TcnShareUseData.getInstance().getYsBoardType1() == 1538 || TcnShareUseData.getInstance().getYsBoardType1() == 1540) {
			bCmdData = UtilCmdStand.getDoActionCmdDataCoffee(Integer.valueOf(driveMessage.getGrpId()).byteValue(),
					Integer.valueOf(m_iSN).byteValue(), actionType, data2, data3, data4, data5);
		} else if (TcnShareUseData.getInstance().getYsBoardType1() == 2304
				|| TcnShareUseData.getInstance().getYsBoardType1() == 2306
				|| TcnShareUseData.getInstance().getYsBoardType1() == 2320
				|| TcnShareUseData.getInstance().getYsBoardType1() == 2340
				|| TcnShareUseData.getInstance().getYsBoardType1() == 2322
				|| TcnShareUseData.getInstance().getYsBoardType1() == 2323) {
			bCmdData = UtilCmdStand.getDoActionCmdDataFZ(Integer.valueOf(driveMessage.getGrpId()).byteValue(),
					Integer.valueOf(m_iSN).byteValue(), actionType, data2, data3, data4, data5);
		} else {
			bCmdData = UtilCmdStand.getDoActionCmd(Integer.valueOf(driveMessage.getGrpId()).byteValue(),
					Integer.valueOf(m_iSN).byteValue(), actionType, data2, data3, data4, data5);
		}
		DriveMessage driveMessageT = driveMessage.copy();
		driveMessageT.setCmdType(cmdType);
		driveMessageT.setParam1(actionType);
		driveMessageT.setParam2(data2);
		driveMessageT.setParam3(data3);
        driveMessageT.setParam4(data4);
		driveMessageT.setParam5(data5);

		driveMessageT.setCmdOverTimeSpan(1 * 1000); // 超时处理；主板繁忙判定
		driveMessageT.setData(bCmdData);

		writeData(driveMessageT);
	}

	/* 查询驱动板出货状态 */
	private void sendQyeryWorkStatusCmd(int outSlaveId, int param, String jsonData) {
		DriveGroupInfo MDriveGroupInfo = m_drivesGroup.getMachineGroupInfo485(outSlaveId);
		if( MDriveGroupInfo != null ) {
			byte[] bQueryWorkStatusCmd = UtilCmdStand.getQyeryWorkStatusCmd(Integer.valueOf(MDriveGroupInfo.getBoardGrpNo()).byteValue(),
					Integer.valueOf(m_iSN).byteValue(), param);
			DriveMessage driveMessage = null;

			driveMessage = new DriveMessage(
					MDriveGroupInfo.getDriveIndex(), MDriveGroupInfo.getSerGrpNo(), MDriveGroupInfo.getBoardGrpNo(), 2550);
			driveMessage.setCmdOverTimeSpan(3 * 1000); // 超时处理；主板繁忙判定
			driveMessage.setParam1(param);

			driveMessage.setData(bQueryWorkStatusCmd);
			writeData(driveMessage);
		}

	}

	/* 查询驱动板出货状态 */
	public void sendQyeryWorkStatusCmd(int cmdType, int param, DriveMessage driveMessage) {
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "sendQyeryWorkStatusCmd",
				"driveIndex: " + param + "  cmdType : " + cmdType
						+ " driveMessage : " + driveMessage.toString());

		byte[] bQueryWorkStatusCmd = UtilCmdStand.getQyeryWorkStatusCmd(Integer.valueOf(driveMessage.getGrpId()).byteValue(),
				Integer.valueOf(m_iSN).byteValue(), param);
		driveMessage.setCmdType(cmdType);
		driveMessage.setCmdOverTimeSpan(3 * 1000); // 超时处理；主板繁忙判定
		driveMessage.setParam1(param);

		driveMessage.setData(bQueryWorkStatusCmd);
		writeData(driveMessage);
	}

	/* 查询驱动板出货状态（带第二个值） */
	public void sendQyeryWorkStatusCmd2Value(int cmdType, int param, DriveMessage driveMessage) {
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "sendQyeryWorkStatusCmd",
				"driveIndex: " + param);
		driveMessage.setCmdType(cmdType);
		byte[] bQueryWorkStatusCmd = UtilCmdStand.getQyeryWorkStatusCmd(Integer.valueOf(driveMessage.getGrpId()).byteValue(),
				Integer.valueOf(m_iSN).byteValue(), param, driveMessage.getParam2());
		DriveMessage driveMessageT = new DriveMessage(
				driveMessage.getDriveIndex(), driveMessage.getSeriPortType(), driveMessage.getGrpId(), cmdType);
		driveMessageT.setCmdOverTimeSpan(3 * 1000); // 超时处理；主板繁忙判定
		driveMessageT.setParam1(param);

		driveMessageT.setData(bQueryWorkStatusCmd);
		writeData(driveMessageT);
	}

	/* 查询温度门信息（读取两个值） */
	public void sendQyeryTempDoorCmd2Value(int cmdType, int addr, DriveMessage driveMessage) {
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "sendQyeryTempDoorCmd2Value",
				"addr: " + addr);
		byte[] bCmdData = UtilCmdStand.getQueryParamsCmd(Integer.valueOf(driveMessage.getGrpId()).byteValue(),
				Integer.valueOf(m_iSN).byteValue(), addr, 2);
		DriveMessage driveMessageT = driveMessage.copy();
		driveMessageT.setCmdType(cmdType);
		driveMessageT.setCmdOverTimeSpan(1 * 1000); // 超时处理；主板繁忙判定
		driveMessageT.setNotShowLog(driveMessage.isNotShowLog());
		driveMessageT.setData(bCmdData);

		writeData(driveMessageT);
	}

	/* 查询主板信息 */
	private void sendQueryMachieInfoCmd(int outSlaveId) {
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "sendQueryMachieInfoCmd",
				"driveIndex: " + outSlaveId);
		DriveGroupInfo MDriveGroupInfo = m_drivesGroup.getMachineGroupInfo485(outSlaveId);
		if( MDriveGroupInfo != null ) {
			byte[] bCmdData = UtilCmdStand.getQueryMachieInfoCmd(Integer.valueOf(MDriveGroupInfo.getBoardGrpNo()).byteValue(),
					Integer.valueOf(m_iSN).byteValue());
			DriveMessage driveMessage = null;

			driveMessage = new DriveMessage(
					MDriveGroupInfo.getDriveIndex(), MDriveGroupInfo.getSerGrpNo(), MDriveGroupInfo.getBoardGrpNo(), 3670);
			driveMessage.setCmdOverTimeSpan(1 * 1000); // 超时处理；主板繁忙判定
			driveMessage.setData(bCmdData);

			writeData(driveMessage);
		}
	}

	/* 查询主板信息 */
	public void sendQueryMachieInfoCmd(int cmdType, DriveMessage driveMessage) {
		byte[] bCmdData = UtilCmdStand.getQueryMachieInfoCmd(Integer.valueOf(driveMessage.getGrpId()).byteValue(),
				Integer.valueOf(m_iSN).byteValue());
		DriveMessage driveMessageT = driveMessage.copy();
		driveMessageT.setCmdType(cmdType);
		driveMessageT.setCmdOverTimeSpan(1 * 1000); // 超时处理；主板繁忙判定
		driveMessageT.setData(bCmdData);

		writeData(driveMessageT);
	}

	/* 升级数据下发 */
	public void sendUpdateCmd(int cmdType, int packetIndex, int packetCount, byte[] data, DriveMessage driveMessage) {
		driveMessage.setCmdType(cmdType);
		byte[] bCmdData = UtilCmdStand.getUpdateCmd(Integer.valueOf(driveMessage.getGrpId()).byteValue(),
				Integer.valueOf(m_iSN).byteValue(), packetIndex, packetCount, data);
		DriveMessage driveMessageT = new DriveMessage(
				driveMessage.getDriveIndex(), driveMessage.getSeriPortType(), driveMessage.getGrpId(), cmdType);
		driveMessageT.setCmdOverTimeSpan(3 * 2000);
		driveMessageT.setData(bCmdData);

		writeData(driveMessageT);
	}

	/* 副板升级数据下发 */
	private void sendUpdateCmdSlave(int cmdType, int outSlaveIndex, int slaveNo, int packetIndex, int packetCount, byte[] data, DriveMessage driveMessage) {
		byte[] bCmdData = UtilCmdStand.getUpdateCmdSlave(Integer.valueOf(driveMessage.getGrpId()).byteValue(), slaveNo,
				Integer.valueOf(m_iSN).byteValue(), packetIndex, packetCount, data);
		DriveMessage driveMessageT = new DriveMessage(
				driveMessage.getDriveIndex(), driveMessage.getSeriPortType(), driveMessage.getGrpId(), cmdType);
		driveMessageT.setParam1(slaveNo);
		driveMessageT.setCmdOverTimeSpan(3 * 2000);
		driveMessageT.setData(bCmdData);

		writeData(driveMessageT);
	}

	/* 副板升级数据下发（带地址） */
	private void sendUpdateCmdSlaveData(int cmdType, int slaveNo, int packetIndex, int packetCount, int addr, byte[] data, DriveMessage driveMessage) {
		byte[] bCmdData = UtilCmdStand.getUpdateCmdSlaveData(Integer.valueOf(driveMessage.getGrpId()).byteValue(),
				slaveNo, Integer.valueOf(m_iSN).byteValue(), packetIndex, packetCount, addr, data);
		DriveMessage driveMessageT = new DriveMessage(
				driveMessage.getDriveIndex(), driveMessage.getSeriPortType(), driveMessage.getGrpId(), cmdType);
		driveMessageT.setParam1(slaveNo);
		driveMessageT.setCmdOverTimeSpan(3 * 2000);
		driveMessageT.setParam3(addr);
		driveMessageT.setData(bCmdData);

		writeData(driveMessageT);
	}

	@Override
	public String getLogTag() {
		// Without a group holder, the plain tag is used.
		if (m_drivesGroup == null) {
			return TAG;
		}
		// 多柜时区分驱动序号
		if (m_drivesGroup.isMultiCabinets()) {
			// With several cabinets, the drive index is appended; for example, drive 1 logs as
			// "DriveWsStand1".
			return new StringBuffer().append(TAG).append(driveIndex).toString();
		}
		return TAG;
	}

	@Override
	public void reqShip(int outSlaveId, int outSlotNo, String goodsCode, String orderNo, String shipData, String jsonData) {}

	// 出货命令
	@Override
	public void sendShip(int outSlaveId, int outSlotNo, String goodsCode, DriveMessage driveMessage) {}

	@Override
	public void reqShipTest(int outSlaveId, int outSlotNo, int mLiftType, String jsonData) {}

	@Override
	public void sendShipTest(int outSlaveId, int slotNo, String orderNo, DriveMessage driveMessage) {}

	@Override
	public void reqSlotNoInfo(int outSlaveId, String jsonData) {}

	@Override
	public void sendShipTestOnlyTransfer(int outSlaveId, int mLiftType, String orderNo, DriveMessage driveMessage) {}

	@Override
	public void reqShipList(List<ShipSlotInfo> shipSlotInfoList) {}

	@Override
	public void reqSelectSlotNo(int confStatus, boolean isDebug, String jsonData) {}
}
