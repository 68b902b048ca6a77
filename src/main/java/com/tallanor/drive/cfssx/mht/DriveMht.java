/*
 * Adds this board's business flow on top of DriveStand: a self-rescheduling poll loop and two ship
 * entry points that build a DriveMessage from a slot's group info. The poll loop re-posts its own
 * command code on the Handler first, then for code 5221 sends exactly one query per tick in a
 * fixed order: board status until getStatus() leaves -1, then machine info until the version is
 * known, then temperature and door. Both ship methods share the base-class flags shiping and
 * cannot-ship-next. While cannot-ship-next is set, a request is handed to reqCmdLoop with a 2000
 * ms delay; otherwise the flags are set and a status query with command type 120 is sent in place
 * of a direct ship command.
 */
package com.tallanor.drive.cfssx.mht;

import android.os.Handler;
import android.os.Message;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.stand.DriveStand;

/**
 * @ClassName : DriveMht
 * @Description : Mht 驱动层，处理一次业务流
 */
public class DriveMht extends DriveStand {


	private final static String TAG = "DriveMht";


	public DriveMht(Handler dirves_hander, DriveWriteThread drive_data, DrivesGroup drivesGroup, IDriveAnalysis0203Crc drive_analysis, IErrCode iErrCode) {
		super(dirves_hander, drive_data , drivesGroup  ,drive_analysis , iErrCode);
	}

    /**
     * 查询货柜温度，门状态 查询小板版本号
     * @param drive_handler
     * @param commandMsg
     * @param arg1
     * @param delayMillis
     * @param drivemsg
     */
    @Override
    public void reqReadTempAndDoorLoop(Handler drive_handler,int commandMsg, int arg1, long delayMillis , DriveMessage drivemsg) {
        // Removing any pending message with the same code before posting keeps a single poll
        // queued. Re-posting ahead of the switch keeps the loop alive whichever branch runs below.
        if (drive_handler != null) {
            drive_handler.removeMessages(commandMsg);
            if (drivemsg != null) {
                Message lMessage = drive_handler.obtainMessage();
                lMessage.what = commandMsg;
                lMessage.arg1 = arg1;
                lMessage.obj = drivemsg;
                drive_handler.sendMessageDelayed(lMessage, delayMillis);
            } else {
                // Without a DriveMessage the loop still reschedules, but the 5221 branch below
                // then does nothing.
                drive_handler.sendEmptyMessageDelayed(commandMsg, delayMillis);
            }
        }

        // Only 5221 sends queries. Any other code goes to removeQueryStatusLoopMessage with the
        // same handler.
        switch (commandMsg) {
            case 5221:
                if (drivemsg == null) {
                    break;
                }
                // 判断是否程序初始化，打开需要检查
                if (getStatus() == -1){
                    LogPrintNew.getInstance().LoggerDebug("ComponentBoard", TAG, "CMD_READ_CURRENT_TEMP_LOOP", " 程序初始化，首次查询驱动版状态");
                    drivemsg.setNotShowLog(true);
                    sendQueryStatusCmd(false , 1 , drivemsg);
                } else {
                    // 判断是否查询控制板的,版本信息
                    if(!isHaveQueryVersion()){
                        drivemsg.setNotShowLog(true);
                        sendQueryMachieInfoCmd(3670, drivemsg);
                    } else {
                        if (!isShiping()){
                            // The temperature and door query is skipped while shipping or while
                            // the status is 1, so it does not interleave with a ship.
                            if ((getStatus() != 1)){
                                // A negative drive index is clamped to 0 before the query. Replies
                                // for address 220 are parsed by OnHandleCmd83TempDoor in the
                                // analysis class.
                                if (drivemsg.getDriveIndex() < 0){
                                    drivemsg.setDriveIndex(0);
                                }
                                drivemsg.setNotShowLog(true);
                                sendQueryTempDoorCmd(5220, 220,drivemsg);
                            }
                        }
                    }
                }
                break;

            default:
                removeQueryStatusLoopMessage(drive_handler , commandMsg);
                break;
        }
    }

    /**
     * 收到外部发送的出货命令请求，需要出货的货道号: slotNo
     * @param slotNo 出货货道号
     * @param shipMethod 出货方式
     */
    @Override
    public void reqShip(int slotNo , int heartTime , String shipMethod , String amount , String tradeNo ,  String jsonData) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShip",
                "=== 收到外部发送的出货命令请求，出货货道号:slotNo: " + slotNo +  " heartTime: " + heartTime + " shipMethod: " + shipMethod + " amount: " + amount  + " tradeNo: " + tradeNo
                        + " jsonData: " + jsonData);
        // If the slot has no group info, the request ends here with only the log line above.
        DriveGroupInfo driveGroupInfo = this.getGroupInfo(slotNo);  //获取货道结构
        if (null != driveGroupInfo) {
            DriveMessage drivemsg = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(),
                    120);
            drivemsg.setSlotNo(slotNo);     //货道号
            drivemsg.setHeatTime(heartTime);
            drivemsg.setShipMethod(shipMethod);
            drivemsg.setAmount(amount);
            drivemsg.setTradeNo(tradeNo);
            // Each of the six extra parameters defaults to 2 and is replaced only when jsonData
            // has at least six comma-separated fields. Fields after the sixth are ignored. Parsing
            // runs left to right, so "7,8,x,9,9,9" leaves param1=7 and param2=8, and the rest stay
            // 2. A null jsonData throws inside the try, so all six stay 2.
            int param1 = 2;
            int param2 = 2;
            int param3 = 2;
            int param4 = 2;
            int param5 = 2;
            int param6 = 2;
            try {
                String[] split = jsonData.split(",");
                if (split.length >= 6) {
                    for (int i = 0; i < 6; i++) {
                        param1 = Integer.valueOf(split[0]);	//备用字段1
                        param2 = Integer.valueOf(split[1]);	//备用字段2
                        param3 = Integer.valueOf(split[2]);	//备用字段3
                        param4 = Integer.valueOf(split[3]);	//备用字段4
                        param5 = Integer.valueOf(split[4]);	//备用字段5
                        param6 = Integer.valueOf(split[5]);	//备用字段6
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            drivemsg.setParam1(param1);
            drivemsg.setParam2(param2);
            drivemsg.setParam3(param3);
            drivemsg.setParam4(param4);
            drivemsg.setParam5(param5);
            drivemsg.setParam6(param6);

            // 判断是否能否发送下一条命令
            if (isCannotShipNext()) {
                this.reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1, 2000L, drivemsg);
            } else {
                // 修改当前出货状态信息
                setShiping(true);       //正在出货
                setCannotShipNext(true);//不能发送下一个命令

                // 发送查询状态指令
                sendQueryStatusCmd(true , 120 , drivemsg);
            }
        }
    }

    @Override
    public void reqShipTest(int slotNo, int amount, int heartTime, String jsonData) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShip",
                "=== 收到外部发送的测试出货命令请求，出货货道号:slotNo: " + slotNo +  " heartTime: " + heartTime + " jsonData: " + jsonData);
        DriveGroupInfo driveGroupInfo = this.getGroupInfo(slotNo);  //获取货道结构
        if (null != driveGroupInfo) {
            DriveMessage drivemsg = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(),
                    120);
            drivemsg.setSlotNo(slotNo);     //货道号
            drivemsg.setHeatTime(heartTime);
            drivemsg.setShipMethod("A");
            drivemsg.setAmount("0");
            drivemsg.setTradeNo(String.valueOf(System.currentTimeMillis()));
            int param1 = 2;
            int param2 = 2;
            int param3 = 2;
            int param4 = 2;
            int param5 = 2;
            int param6 = 2;
            try {
                String[] split = jsonData.split(",");
                if (split.length >= 6) {
                    for (int i = 0; i < 6; i++) {
                        param1 = Integer.valueOf(split[0]);	//备用字段1
                        param2 = Integer.valueOf(split[1]);	//备用字段2
                        param3 = Integer.valueOf(split[2]);	//备用字段3
                        param4 = Integer.valueOf(split[3]);	//备用字段4
                        param5 = Integer.valueOf(split[4]);	//备用字段5
                        param6 = Integer.valueOf(split[5]);	//备用字段6
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            drivemsg.setParam1(param1);
            drivemsg.setParam2(param2);
            drivemsg.setParam3(param3);
            drivemsg.setParam4(param4);
            drivemsg.setParam5(param5);
            drivemsg.setParam6(param6);

            // 判断是否能否发送下一条命令
            if (isCannotShipNext()) {
                this.reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1, 2000L, drivemsg);
            } else {
                // 修改当前出货状态信息
                setShiping(true);       //正在出货
                setCannotShipNext(true);//不能发送下一个命令

                // 发送查询状态指令
                sendQueryStatusCmd(true , 120 , drivemsg);
            }
        }
    }


}
