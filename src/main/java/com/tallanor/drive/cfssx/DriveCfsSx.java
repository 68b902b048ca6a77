/*
 * Adapts the standard drive to this board. Nearly every override passes its arguments unchanged to
 * DriveStand, so requests, sends, callbacks, command framing and error text keep the base
 * behaviour. The test-ship path is where this class differs. reqShipTestOnlyTransfer resolves the
 * slot's drive group, builds a message, and then either hands it to a repeating command loop or
 * marks the drive as shipping and sends a status query. The private sendShipTestOnlyTransfer uses
 * the same gate and then also sends an action command with a board type and a two-digit slot. Both
 * rely on the base's shipping flags: isCannotShipNext chooses between looping and sending, and
 * setting it makes later requests loop.
 */
package com.tallanor.drive.cfssx;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.stand.DriveStand;

import java.util.List;

/**
 *
 * <pre>
 * 驱动适配
 * </pre>
 */
public class DriveCfsSx extends DriveStand {
    // 基础的log tag
    private static final String TAG = "DriveCfsSx";

    /**
     * Hands every collaborator straight to DriveStand; this class keeps no instance state of its
     * own, only the static log tag.
     */
    public DriveCfsSx(Handler parentHander, DriveWriteThread nWriteTh, DrivesGroup driveGrp, IDriveAnalysis0203Crc iDriveAnalysisCrc, IErrCode iErrCode) {
        super(parentHander, nWriteTh, driveGrp, iDriveAnalysisCrc, iErrCode);
    }

    @Override
    public void setDriveWriteThread(DriveWriteThread nWriteTh) {
        super.setDriveWriteThread(nWriteTh);
    }

    @Override
    public void initData(Handler aHandler, String jsondata) {
        super.initData(aHandler, jsondata);
    }

    @Override
    public boolean isBoardInited() {
        return super.isBoardInited();
    }

    @Override
    public boolean isCannotShipNext() {
        return super.isCannotShipNext();
    }

    @Override
    public void reqSlotNoInfo(int driveIndex, String retryInfo) {
        super.reqSlotNoInfo(driveIndex, retryInfo);
    }

    @Override
    public void reqQueryStatus(int driveIndex, String retryInfo) {
        // Logs the drive index and then runs the unchanged base query; the log line is the only
        // behaviour this override adds.
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "reqQueryStatus", "driveIndex: " + driveIndex);
        super.reqQueryStatus(driveIndex, retryInfo);
    }

    @Override
    public void sendQueryStatus(int driveIndex, int nCmdType, DriveMessage model) {
        super.sendQueryStatus(driveIndex, nCmdType, model);
    }

    @Override
    public void reqReadTempAndDoorInfo(int driveIndex, String retryInfo) {
        super.reqReadTempAndDoorInfo(driveIndex, retryInfo);
    }

    @Override
    public void reqReadTempAndDoorLoop(Handler aHandler, int cmdType, int loopCount, long loopTime, DriveMessage driveMessage) {
        super.reqReadTempAndDoorLoop(aHandler, cmdType, loopCount, loopTime, driveMessage);
        
    }

    @Override
    public void reqSelectSlotNo(int slotNo, boolean hasGood, String retryInfo) {
        super.reqSelectSlotNo(slotNo, hasGood,retryInfo);
    }

    @Override
    public void reqShip(int slotNo, int heartTime, String shipMethod, String amount, String tradeNo, String retryInfo) {
        super.reqShip(slotNo, heartTime, shipMethod, amount, tradeNo,retryInfo);
    }

    @Override
    public void reqShipList(List<ShipSlotInfo> shipList) {
        super.reqShipList(shipList);
    }

    @Override
    public void reqShipTest(int slotNo, int slotNo2, int nOutHotTime, String retryInfo) {
        super.reqShipTest(slotNo, slotNo2, nOutHotTime, retryInfo);
    }

    @Override
    public void reqShipTestOnlyTransfer(int slotNo, int slotNo2, int nOutHotTime, String retryInfo) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShipTestOnlyTransfer", "=== 收到外部发送的测试出货命令请求（只转货道），测试货道号:"+ "startSlotNo: " + slotNo + " endSlotNo: " + slotNo2 + " heartTime: " + nOutHotTime+" jsonData: " + retryInfo);
        // The slot number selects the drive group. A slot that maps to no group drops the request,
        // leaving only the log line above.
        DriveGroupInfo dGInfo = super.getGroupInfo(slotNo);
        if (dGInfo != null) {
            // The message carries the resolved drive index, serial group and board group, plus the
            // slot and heat time needed by the loop or the status query.
            DriveMessage model = new DriveMessage(dGInfo.getDriveIndex(), dGInfo.getSerGrpNo(), dGInfo.getBoardGrpNo(), 126);
            model.setSlotNo(slotNo);
            model.setHeatTime(nOutHotTime);
            // While the previous ship still blocks the next one, the message goes to reqCmdLoop on
            // the stand's drive handler with type 128, loop count -1 and loop time 2000, instead
            // of being sent now.
            if (isCannotShipNext()) {
                this.reqCmdLoop(m_driveStand.getDriveHandler(), 128, -1, 2000, model);
            } else {
                // Both flags are set before sending, so any overlapping request takes the loop
                // branch above until the flag is cleared again.
                super.setShiping(true);
                super.setCannotShipNext(true);
                super.sendQueryStatusCmd(true, 128, model);
            }
        }
    }

    @Override
    public void sendShipTestOnlyTransfer(int slotNo, int driveIndex, String retryInfo, DriveMessage model) {
        super.sendShipTestOnlyTransfer(slotNo, driveIndex, retryInfo, model);
    }

    @Override
    public void reqClearFaults(int driveIndex, String retryInfo) {
        super.reqClearFaults(driveIndex, retryInfo);
    }

    @Override
    public void reqQueryParameters(int driveIndex, int addr, int iParamNum, String retryInfo) {
        super.reqQueryParameters(driveIndex, addr,iParamNum,retryInfo);
    }

    @Override
    public void reqSetParameters(int driveIndex, int addr, int iParamNum, int sPamams0, int sPamams1, int sPamams2, int sPamams3, String retryInfo) {
        super.reqSetParameters(driveIndex,addr,iParamNum,sPamams0,sPamams1,sPamams2,sPamams3,retryInfo);
    }

    @Override
    public void reqReadTempDoor(int driveIndex, String retryInfo) {
        super.reqReadTempDoor(driveIndex, retryInfo);
    }

    @Override
    public void reqUpdataDrive(int driveIndex, int fileIndex, int fileNum, int slotNo, String retryInfo) {
        super.reqUpdataDrive(driveIndex, fileIndex,fileNum,slotNo,retryInfo);
    }

    @Override
    public void reqActionDo(int driveIndex, int nCmdType, String sPacket, String retryInfo) {
        super.reqActionDo(driveIndex,nCmdType,sPacket,retryInfo);
    }

    @Override
    public void reqActionDo(int driveIndex, int nCmdType, int sPamams0, int sPamams1, String retryInfo) {
        super.reqActionDo(driveIndex,nCmdType,sPamams0,sPamams1,retryInfo);
    }

    @Override
    public void reqSetId(int driveIndex, int iGroupType) {
        super.reqSetId(driveIndex,iGroupType);
    }

    @Override
    public void reqQueryMachineInfo(int driveIndex) {
        super.reqQueryMachineInfo(driveIndex);
    }

    @Override
    public void reqQueryWorkStatus(int driveIndex, int iQueryType, String retryInfo) {
        super.reqQueryWorkStatus(driveIndex, iQueryType, retryInfo);
    }

    @Override
    public void sendUpdataDrive(int driveIndex, int fileIndex, int iFileNum, int iPacketIndex, int iPacketSize, int iBlockNum, String dowBinStr, DriveMessage model) {
        super.sendUpdataDrive(driveIndex,fileIndex,iFileNum,iPacketIndex,iPacketSize,iBlockNum,dowBinStr,model);
    }

    @Override
    public void reqQueryStatusLoop(Handler aHandler, int cmdType, int loopCount, long loopTime, DriveMessage driveMessage) {
        super.reqQueryStatusLoop(aHandler, cmdType, loopCount, loopTime, driveMessage);
    }

    @Override
    public void onSendCmdData(DriveMessage driveMessage) {
        super.onSendCmdData(driveMessage);
    }

    @Override
    public void onSendCmdDataBusyTimeOut(DriveMessage driveMessage) {
        super.onSendCmdDataBusyTimeOut(driveMessage);
    }
    @Override
    public void onReceiveTimeOut(DriveMessage driveMessage) {
        super.onReceiveTimeOut(driveMessage);
    }

    @Override
    public void onProtocolAnalyse(String analyseInfo) {
        super.onProtocolAnalyse(analyseInfo);
    }

    @Override
    public void onCommondAnalyse(DriveMessage driveMessage, String analyseInfo) {
        super.onCommondAnalyse(driveMessage, analyseInfo);
    }

    @Override
    public byte[] getCMD(byte boardAddr, byte commond, byte iSonVarLen, byte[] nSondataArray) {
        return super.getCMD(boardAddr, commond, iSonVarLen, nSondataArray);
    }

    @Override
    public String getErrMsg(int code, int err) {
        return super.getErrMsg(code, err);
    }

    /**
     * <pre>
     * 测试出货， 只转货道方式
     * </pre>
     */
    private void sendShipTestOnlyTransfer(int slotNo, DriveMessage model) {
        // Forces command type 128 onto the caller's model, whatever it held, before logging and
        // reusing it.
        model.setCmdType(128);
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "sendShipTestOnlyTransfer",
                "===开始测试出货, 货道号 slotNo: " + slotNo
                        + " mode: " + model.getMode() + " getParam1:: " + model.getParam1()
                        + " getParam2: " + model.getParam2() + " getParam3: " + model.getParam3()
                        + " getParam4: " + model.getParam4() + " getParam5: " + model.getParam5()
                        + " getParam6: " + model.getParam6() + " getHeatTime: " + model.getHeatTime());



        // A non-negative heat time is copied into param1, so heat time 5 gives param1 5. A
        // negative heat time leaves param1 as it was.
        if (model.getHeatTime() >= 0){
            model.setParam1(model.getHeatTime()); 
        }
        // A slot with no drive group skips everything below, including the shipping flags and the
        // action command.
        DriveGroupInfo dInfo = super.getGroupInfo(slotNo);
        if (dInfo != null) {
            // This separate message copies slot, heat time, ship method, amount and trade number.
            // Only its drive index and command type are read afterwards, for the action command.
            // The original model goes to the loop or the status query.
            DriveMessage nMessage = new DriveMessage(dInfo.getDriveIndex(), dInfo.getSerGrpNo(), dInfo.getBoardGrpNo(), 128);
            nMessage.setSlotNo(slotNo);
            nMessage.setHeatTime(model.getHeatTime());
            nMessage.setShipMethod(model.getShipMethod());
            nMessage.setAmount(model.getAmount());
            nMessage.setTradeNo(model.getTradeNo());

            // Same gate as reqShipTestOnlyTransfer: a blocked drive gets the model looped,
            // otherwise the flags are set and the status query is sent.
            if (isCannotShipNext()) {
                this.reqCmdLoop(m_driveStand.getDriveHandler(), 128, -1, 2000, model);
            } else {
                //设置状态为正在出货
                super.setShiping(true);
                super.setCannotShipNext(true);
                super.sendQueryStatusCmd(true, 128, model);
            }
            // Board type is 1 only for drive index 1, and 0 for every other index.
            int iBoardType = 0;
            if (dInfo.getDriveIndex() == 1) {
                iBoardType = 1;
            }
            // Only the last two decimal digits of the slot are sent, so slot 215 becomes 15. A
            // negative slot gives a negative remainder in Java.
            int iSlotNo = slotNo % 100;
            // The action command is sent after the gate in both branches, so it goes out even when
            // the status query was handed to the loop. Its arguments are 51, the board type, the
            // two-digit slot, 0x55 and -1, with no retry info.
            super.sendActionDoCmd(nMessage.getDriveIndex(), nMessage.getCmdType(), 51, iBoardType, iSlotNo, 0x55, -1, null);
        }
    }
}
