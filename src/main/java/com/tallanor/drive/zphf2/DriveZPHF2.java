/*
 * Adapts the standard drive to this board by overriding the ship, test-ship and
 * temperature-and-door poll entry points. A ship or test request looks up the slot's group and
 * builds a DriveMessage. If an earlier shipment still blocks, the message is passed to reqCmdLoop
 * with a 2000 ms period argument. Otherwise the shiping and cannot-ship-next flags are set and the
 * status query goes out. The poll enforces a startup order: reconnect while status is -1, then
 * read the version, then slot info, and only then temperature and door.
 */
package com.tallanor.drive.zphf2;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.stand.DriveStand;

public class DriveZPHF2 extends DriveStand  {

	/** TAG */
	private static final String TAG = "DriveZPHF2";

    public DriveZPHF2(Handler handler, DriveWriteThread writeThread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc analysis0203Crc, IErrCode iErrCode) {
		super(handler, writeThread, drivesGroup, analysis0203Crc, iErrCode);

    }
   
	@Override
	public void initData(Handler handler, String fileName) {
		super.initData(handler, fileName);		
	}
	
	@Override
	public void reqShip(int slotNo, int heartTime, String shipMethod, String shipAmount, String tradeNo, String jsondata) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShip", 
				"=== 收到外部发送的出货命令请求，出货货道号:slotNo: " + slotNo + " heartTime: " + heartTime + " shipMethod: " + shipMethod + " amount: " + shipAmount + " tradeNo: " + tradeNo + " jsonData: " + jsondata) ;
		
		// An unknown slot ends the request after logging, before any flag is changed.
		DriveGroupInfo mDriveGroupInfo = getGroupInfo(slotNo);
		if (mDriveGroupInfo == null) {			
			return ;
		}	
		DriveMessage mDriveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(),120);
		mDriveMessage.setSlotNo(slotNo);
		mDriveMessage.setHeatTime(heartTime);
		mDriveMessage.setShipMethod(shipMethod);
		mDriveMessage.setAmount(shipAmount);
		mDriveMessage.setTradeNo(tradeNo);
		mDriveMessage.setParams(jsondata);
		// The blocked request is re-queued with the same 120 type rather than dropped, and the
		// flags are left as they are.
		if (isCannotShipNext()){
			reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1,2000L, mDriveMessage);
		}else{
			// Both flags are set before the query is sent, so a request arriving in between takes
			// the reqCmdLoop branch above.
			setShiping(true);
			setCannotShipNext(true);							
			sendQueryStatusCmd(true, 120, mDriveMessage);			
		}								
	}
	
	@Override
	public void reqShipTest(int startSlotNo, int endSlotNo, int heartTime, String jsondata){
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShipTest", 
				"=== 收到外部发送的测试出货命令请求，测试货道号:startSlotNo: " + startSlotNo + " endSlotNo: " + endSlotNo + " heartTime: " + heartTime + " jsonData: " + jsondata) ;
		DriveGroupInfo mDriveGroupInfo = getGroupInfo(startSlotNo);
		if (mDriveGroupInfo == null) {			
			return ;
		}			
		// Only startSlotNo selects the group and goes into the message; type 126 is used on both
		// paths below.
		DriveMessage mDriveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(),126);
		mDriveMessage.setSlotNo(startSlotNo);
		mDriveMessage.setHeatTime(heartTime);		
		mDriveMessage.setParams(jsondata);		
		if (isCannotShipNext()){
			reqCmdLoop(m_driveStand.getDriveHandler(), 126, -1,2000L, mDriveMessage);
		}else{
			setShiping(true);
			setCannotShipNext(true);							
			sendQueryStatusCmd(true, 126, mDriveMessage);			
		}
	}
			
	@Override
	public void reqReadTempAndDoorLoop(Handler handler, int cmdType, int delayTime, long periodTime, DriveMessage drivemessage) {
		
		// Any other command type stops this loop: its pending status-loop messages are removed and
		// nothing is sent.
		if (cmdType != 5221) {			
			removeQueryStatusLoopMessage(handler, cmdType);
			return;
		}
		//发现状态不正确，发起重连
		if (getStatus() == -1) {
			drivemessage.setNotShowLog(true);
			sendQueryStatusCmd(false, 1, drivemessage);
			return;
		}
					
		// Each stage returns right after sending, so one poll tick advances at most one stage:
		// version first, then slot info, then sensors.
		if (!isHaveQueryVersion()){
			LogPrintNew.getInstance().LoggerDebug("ComponentBoard", TAG, "CMD_READ_CURRENT_TEMP_LOOP", " 第一次查询版本");									
			drivemessage.setNotShowLog(true);
			sendQueryMachieInfoCmd(3670,drivemessage);
			return;
		}	

        if (!isHaveQuerySlotInfo()){
            LogPrintNew.getInstance().LoggerDebug("ComponentBoard", TAG, "CMD_READ_CURRENT_TEMP_LOOP", " 第一次查询货道信息 " + isHaveQuerySlotInfo());
            // The flag is set before the 15 messages go out, so later ticks move on even if some
            // of those queries fail.
            setHaveQuerySlotInfo(true);
            //发送查询可用货道的命令
            for ( int i = 1 ; i <= 15 ; i++) {
                sendMessage(handler, 20, i, 0,true);
            }
            return;
        }

		// Sensor reads are skipped while shipping or when status is 1, so they never interleave
		// with a shipment.
		if (!isShiping() && getStatus() != 1){
			// A negative drive index is clamped to 0 before the message is reused.
			if (drivemessage.getDriveIndex() < 0){
				drivemessage.setDriveIndex(0);
			}				
			drivemessage.setNotShowLog(true);								
			sendQueryTempDoorCmd(5220,129,
					drivemessage);
			return;		
		}
	}
}
