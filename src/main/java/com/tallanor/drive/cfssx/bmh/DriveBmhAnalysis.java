/*
 * Interprets replies from this vending board. It decides whether a slot may dispense and, if so,
 * sends the ship or ship-test command through m_driveBase, and it turns slot-presence and door
 * replies into handler messages. The slot scan runs in a fixed order: OnQuerySlotInfo, then action
 * 50 if the scan has not run yet, then OnHandleActionStatusFreeToQuerySlotAll, then the 0x09F6
 * query, then OnHandleCmd86. State is shared through m_driveBase's slot-info and door-open flags.
 * The overrides that only call super keep the inherited behaviour.
 */
package com.tallanor.drive.cfssx.bmh;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.stand.DriveStandAnalysis;

public class DriveBmhAnalysis extends DriveStandAnalysis {

	private static final String TAG = "DriveBmhAnalysis";
	
	/**
	 * 是否发送查询货道信息的标志
	 */
	private boolean m_hasQueryCabinet = false;
	private boolean m_version_borad1 = false; //驱动板1是否读取到版本号
	private boolean m_version_borad2 = false; //驱动板2是否读取到版本号
	private boolean m_version_borad3 = false; //驱动板3是否读取到版本号
	/**
	 * 构造函数
	 * @param handler
	 */
    public DriveBmhAnalysis(Handler handler) {
    	super(handler);
    }
	
    @Override
	public void setDriveWriteThread(DriveWriteThread writeThread) {
		super.setDriveWriteThread(writeThread);
	}

    @Override
	public void setDrive(DriveBase securityDrives) {
		super.setDrive(securityDrives);
	}

	@Override
    public void OnHandleQueryStatus(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
    	super.OnHandleQueryStatus(handler, message, iStatus, iResult, iErrCode);
    }
    
    /**
     * 外部查询选货是否正常
     * @param handler
     * @param message
     * @param iStatus
     * @param iResult
     * @param iErrCode
     */
	@Override
    public void OnHandleQuerySelect(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
    	super.OnHandleQuerySelect(handler, message, iStatus, iResult, iErrCode);
	}
	
	@Override
    public void OnHandleQuerySelectStatusFree(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
		// Handler message 11 carries 1 (may ship) or 0 (may not), with the slot number, and the
		// decision comes only from isCanContinueShip on the result code.
		if (isCanContinueShip(iResult)) {
			//可以出货
			sendMessage(handler, 11, 1, message.getSlotNo(), message);
		} else {
			//不可以出货
			sendMessage(handler, 11, 0, message.getSlotNo(), message);
		}
    	
	}
	
	 //查询货道信息
	@Override
	public void OnQuerySlotInfo(Handler handler, DriveMessage message) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveBmhAnalysis", "OnQuerySlotInfo",
				"getCmdType: "+message.getCmdType()+" isHaveQuerySlotInfo: "+m_driveBase.isHaveQuerySlotInfo()+" getParam1: "+message.getParam1());
		
		// Before the first successful scan, action 50 is sent and the 0x09F6 query comes later
		// from OnHandleActionStatusFreeToQuerySlotAll. After a scan, the query is sent at once
		// with sub-command 2, stored in param1.
		if (!m_driveBase.isHaveQuerySlotInfo()) {
			m_driveBase.sendActionDo(message.getDriveIndex(), message.getCmdType(), 50, 0, 0, message);
		} else {
			int subCmd = 2;
			message.setParam1(subCmd);
			m_driveBase.sendQueryWorkStatus(message.getDriveIndex(), 0x09F6, message.getParam1(), null, message);
		}
	}
	
	 //要去出货 查询，是否可以出货
    @Override
    public void OnHandleQueryToShipStatusFree(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
    	// The error text and code are stored on the message before branching, so both outcomes
    	// report them; result 1 is reported before sendShip is issued, and 3 means refused with no
    	// command sent.
    	message.setErrMsg(getErrMsg(iStatus, iResult));
    	message.setErrCode(iResult);
		if (isCanContinueShip(iResult)) {
			setShipResult(handler, message, iStatus, iResult, 1);
			//发出货指令
			m_driveBase.sendShip(message.getDriveIndex(), message.getCmdType(), null, message);
		} else {
			//不可以出货
			setShipResult(handler, message, iStatus, iResult, 3);
		}
    }

    //要去出货测试 查询，是否可以出货
    @Override
    public void OnHandleQueryToShipTestStatusFree(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
    	// Same steps as the ship path, but through setShipTestResult and sendShipTest.
    	message.setErrMsg(getErrMsg(iStatus, iResult));
    	message.setErrCode(iResult);
		if (isCanContinueShip(iResult)) {
			setShipTestResult(handler, message, iStatus, iResult, 1);
			//发出货测试指令
			m_driveBase.sendShipTest(message.getDriveIndex(), message.getCmdType(), null, message);
		} else {
			//不可以出货
			setShipTestResult(handler, message, iStatus, iResult, 3);
		}
    }

    
    /**
     * 更新货道信息，发送查询货道是否有货
     */
    @Override
    public void OnHandleActionStatusFreeToQuerySlotAll(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
    	// Only the completion of action 50, the code OnQuerySlotInfo sends, starts the slot query;
    	// other action codes are ignored here.
    	int cmd = message.getParam1();
    	if (cmd == 50) {
			int subCmd = 2;
			m_driveBase.sendQueryWorkStatus(message.getDriveIndex(), 0x09F6, subCmd, null, message);
    	}
    }
    
    /**
     * 查询控制柜门状态
     */
    @Override
    public void OnHandleCmd83TempDoor(Handler handler, int iAddr, int iParamNum, String paramValues, DriveMessage message) {
    	// Only board type 2056 and address 0x23 are handled, and paramValues is read as hex: "00"
    	// means open (param1 1), and any other value means closed. Event 1051 is sent only when
    	// the state changes, tracked through m_driveBase's door flag, so repeated polls with the
    	// same value report nothing.
    	if (TcnShareUseData.getInstance().getYsBoardType1() == 2056) { //硬件类型
			if (iAddr == 0x23) { //23柜门磁感应
				int param = Integer.parseInt(paramValues, 16);
				if (param == 0) {
					message.setParam1(1);
					if (!m_driveBase.isDoorOpen()) {
						m_driveBase.setDoorOpen(true);
						message.setParam2(1);
						message.setParam3(0);
						message.setParam4(0L);
						sendMessage(handler, 1051, message.getDriveIndex(), 0, message);
					}
				} else {
					message.setParam1(0);
					if (m_driveBase.isDoorOpen()) {
						m_driveBase.setDoorOpen(false);
						message.setParam2(1);
						message.setParam3(0);
						message.setParam4(0L);
						sendMessage(handler, 1051, message.getDriveIndex(), 0, message);
					}
				}
			}
		}
    }
    
    /**
     * 查询是否有货
     */
    @Override
	public void OnHandleCmd86(Handler handler, DriveMessage message, String id, String extra, String data) {
		// The reply layout is: chars 0-1 sub-command, 2-3 address, 4-7 a further address, 8-9 data
		// type, then the payload up to the last 6 characters. Data shorter than 16 characters
		// makes substring throw.
		int subCmd = Integer.parseInt(data.substring(0, 2), 16);
		int saddr = Integer.parseInt(data.substring(2, 4), 16);
		int tempAddr = Integer.parseInt(data.substring(4, 8), 16);
		String sstype = data.substring(8, 10);
		String sdata = data.substring(10, data.length()-6);
		
		boolean isHaveSlot = false;
		if (sstype.equals("02")) { //类型2 主板货道检测
			// A type 02 payload must hold 40 bytes (80 hex chars), and each byte packs four 2-bit
			// slot modes. The slot number is address*4 + i/2 + 1, so address 2 with i=4 gives slot
			// 11, and the slots run from 1 to 160. Mode 1 sends event 20 with 0 (present), mode 0
			// sends 255, and other modes send nothing.
			for (int address = 0; address < 40; address++) {
				int index = address *2;
				int value = Integer.parseInt(sdata.substring(index, index+2), 16);
				for (int i = 0; i < 8; i+=2) { //每个货道占2位
					int mode =  TcnUtility.getNBitTwo(value, i);
					int slotNo = address *4 + i/2 +1;
					LogPrintNew.getInstance().LoggerDebug("ComponentDrives", "DriveBmhAnalysis", "commondAnalyse", "02 CMD_QUERY_SLOTNO_EXISTS slotNo: "+slotNo+" isSlotNoIsExist: "+mode);
					// Slots from 60 upward are flagged with true and never set isHaveSlot, so only
					// slots 1-59 count toward the scan having found slots.
					if (slotNo >= 60) {
						if (mode == 1) {
							setDriveSeriMaxSlotNo(slotNo, message);
							sendMessage(handler, 20, slotNo, 0, true);
						} else if (mode == 0) {
							sendMessage(handler, 20, slotNo, 255, true);
						}
					} else {
						if (mode == 1) {
							isHaveSlot = true;
							setDriveSeriMaxSlotNo(slotNo, message);
							sendMessage(handler, 20, slotNo, 0, false);
						} else if (mode == 0) {
							sendMessage(handler, 20, slotNo, 255, false);
						}
					}
				}
			}
			
			// After the per-slot events, the whole payload is also forwarded as event 2550 with
			// the type in param1.
			message.setParam1(Integer.parseInt(sstype, 16));
			message.setParams(sdata);
			sendMessage(handler, 2550, Integer.parseInt(sstype, 16), saddr, message);
		} else {
			//其他数据
			OnHandleCmd86Other(handler, message, sstype, saddr, id, extra, sdata);
		}
		// This runs for every type: a non-02 reply, or a 02 reply with no present slot below 60,
		// clears the flag, so the next OnQuerySlotInfo starts again with action 50.
		m_driveBase.setHaveQuerySlotInfo(isHaveSlot);
	}
    
    //其他命令处理
    @Override
    public void OnHandleCmd86Other(Handler handler, DriveMessage message, String sstype, int saddr, String id, String extra, String data) {
		// Every type ends up as event 2550, with the numeric type in param1 and the raw payload in
		// params.
		if (sstype.equals("04") || sstype.equals("05") || sstype.equals("06")) {
			message.setParam1(Integer.parseInt(sstype, 16));
			message.setParams(data);
			sendMessage(handler, 2550, Integer.parseInt(sstype, 16), saddr, message);
		} else {
			message.setParam1(Integer.parseInt(sstype, 16));
			message.setParams(data);
			sendMessage(handler, 2550, Integer.parseInt(sstype, 16), saddr, message);
		}
    }

    @Override
    public boolean isCanContinueShip(int errorCode) {
		// Codes at or below zero and the listed codes count as shippable; for example, 80 (sold
		// out in DriveBmhErrCode) still passes, while 81 blocks.
		return (errorCode <= 0 || errorCode == 70 || errorCode == 80 || errorCode == 82 || errorCode == 83
			|| errorCode == 84 || errorCode == 85 || errorCode == 86 || errorCode == 88 || errorCode == 200 
			|| errorCode == 202 || errorCode == 240 || errorCode == 241 || errorCode == 241);
    }


	@Override
	public boolean isLockSlotNoErrCode(int errorCode) {
		// Each lock code here (80, 82, 83, 84) also passes isCanContinueShip.
		return (errorCode == 80 || errorCode == 82 || errorCode == 83 || errorCode == 84);
	}
}
