/*
 * Interprets replies from a slot drive board on top of DriveStandAnalysis and turns them into
 * handler messages, shared settings and calls back to the drive. For ship and ship-test queries,
 * the error text and code go onto the message first, and then either result 1 is reported and the
 * real command is sent through m_driveBase, or result 3 is reported and nothing is sent.
 * OnHandleCmd83TempDoor handles temperature and door replies, and OnHandleCmd86 decodes slot,
 * price-tag and version replies. The two share the version_board flags: the first handler asks for
 * versions until OnHandleCmd86Other sees the answers, and every OnHandleCmd86 call ends by
 * requesting address 501, which OnHandleCmd83TempDoor reads.
 */
package com.tallanor.drive.new_slot_drive;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drive.stand.DriveStandAnalysis;

public class NewSlotAnalysis extends DriveStandAnalysis {
    private static final String TAG = "NewSlotAnalysis";
    private boolean m_hasQueryCabinet = false;
    /**
     * The version flags are not kept per drive index, so a 03 or C8 reply from any drive, or six
     * requests on any mix of drives, stops the version queries for every drive for the rest of
     * this object's life.
     */
    private boolean version_board1=false;
    private boolean version_board2=false;
    /**
     * Starts at 0 like queryBoard2Count, and neither counter is ever reset.
     */
    int queryBoard1Count;
    int queryBoard2Count=0;
    private int mBoardType;
    public NewSlotAnalysis(Handler handler) {
        super(handler);
    }
    @Override
    public void setDriveWriteThread(DriveWriteThread write) {
        super.setDriveWriteThread(write);
    }

    @Override
    public void setDrive(DriveBase base) {
        super.setDrive(base);
    }

    public void setBoardType(int driveFunction)
    {
        mBoardType= driveFunction;
    }


    @Override
    public void OnHandleQueryStatus(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryStatus(handler, msg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQuerySelect(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQuerySelect(handler, msg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQuerySelectStatusFree(Handler handler, DriveMessage msg, int iStatus, int iResult,
                                              int iErrCode) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG,"OnHandleQuerySelectStatusFree",
                "sendQueryTempDoorCmd： " + msg.getSlotNo() + " iErrCode : " + iErrCode);
        // Sends message 11 with the slot number as the second argument, and 1 or 0 as the first
        // argument depending on whether isCanContinueShip accepts the error code.
        boolean isCanSelect = isCanContinueShip(iErrCode);
        if (isCanSelect) {
            sendMessage(handler, 11, 1, msg.getSlotNo(), msg);
        } else {
            sendMessage(handler, 11, 0, msg.getSlotNo(), msg);
        }
    }

    @Override
    public void OnQuerySlotInfo(Handler handler, DriveMessage msg){
        super.OnQuerySlotInfo(handler,msg);
    }

    @Override
    public void OnHandleQueryToShipStatusFree(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
        // The error text and code are stored on msg before setShipResult, so the reported result
        // carries them.
        String errMsg = getErrMsg(iStatus, iErrCode);
        msg.setErrMsg(errMsg);
        msg.setErrCode(iErrCode);
        // Result 1 is reported before sendShip is issued. A rejected code reports result 3, and no
        // ship command goes to the board.
        if (isCanContinueShip(iErrCode)) {
            setShipResult(handler, msg, iStatus, iErrCode, 1);
            m_driveBase.sendShip(msg.getDriveIndex(), msg.getCmdType(), null, msg);
        } else {
            setShipResult(handler, msg, iStatus, iErrCode, 3);
        }
    }
    @Override
    public void setShipResult(Handler handler, DriveMessage msg, int queryCmd, int iErrCode, int isShipStatus) {
        // The base class result handling runs first. This class's own ship handlers only pass 1 or
        // 3, so the status-2 branch runs only when another caller passes 2. It then also asks
        // TcnVendIF to run action 20 on the same drive with the fixed arguments shown.
        super.setShipResult(handler, msg, queryCmd, iErrCode, isShipStatus);
        //特殊机型专属处理
        if(2 == isShipStatus) {
            TcnVendIF.getInstance().reqActionDo(msg.getDriveIndex(), 20, 1, 0, 1000, 10, null);
        }
    }

    @Override
    public void setShipTestResult(Handler handler, DriveMessage msg, int queryCmd, int iErrCode, int isShipStatus) {
        super.setShipTestResult(handler, msg, queryCmd, iErrCode, isShipStatus);
        //特殊机型专属处理
        if(2 == isShipStatus) {
            TcnVendIF.getInstance().reqActionDo(msg.getDriveIndex(), 20, 1, 0, 1000, 10, null);
        }
    }

    @Override
    public void OnHandleQueryToShipTestStatusFree(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
        String errMsg = getErrMsg(iStatus, iErrCode);
        msg.setErrMsg(errMsg);
        msg.setErrCode(iErrCode);
        // This mirrors OnHandleQueryToShipStatusFree but uses the test result and sendShipTest, so
        // changes to one flow usually need the same change in the other.
        if (isCanContinueShip(iErrCode)) {
            setShipTestResult(handler, msg, iStatus, iErrCode, 1);
            m_driveBase.sendShipTest(msg.getDriveIndex(),msg.getCmdType(), null,msg);
        } else {
            setShipTestResult(handler, msg, iStatus, iErrCode, 3);
        }
    }


    @Override
    public void OnHandleQueryToActionDo(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToActionDo(handler, msg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToActionDoStatusFree(Handler handler, DriveMessage msg, int iStatus, int iResult,
                                                  int iErrCode) {
        super.OnHandleQueryToActionDoStatusFree(handler, msg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParams(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToSetParams(handler, msg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParamsStatusFree(Handler handler, DriveMessage msg, int iStatus, int iResult,
                                                   int iErrCode) {
        super.OnHandleQueryToSetParamsStatusFree(handler, msg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryShipStatusFree(Handler handler, DriveMessage msg, int iStatus, int iResult,
                                            int iErrCode) {
        super.OnHandleQueryShipStatusFree(handler, msg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryShipTestStatus(Handler handler, DriveMessage msg, int iStatus, int iResult,
                                            int iErrCode) {
        super.OnHandleQueryShipTestStatus(handler, msg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryShipTestStatusFree(Handler handler, DriveMessage msg, int iStatus, int iResult,
                                                int iErrCode) {
        super.OnHandleQueryShipTestStatusFree(handler, msg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryActionStatus(Handler handler, DriveMessage msg, int iStatus, int iResult,
                                          int iErrCode) {
        super.OnHandleQueryActionStatus(handler, msg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryActionStatusFree(Handler handler, DriveMessage msg, int iStatus, int iResult,
                                              int iErrCode) {
        super.OnHandleQueryActionStatusFree(handler, msg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleCmd83TempDoor(Handler handler, int iAddr, int iParamNum, String paramValues, DriveMessage msgFromPort) {
        // For address 501, paramValues holds two 4-hex-char fields. Chars 0-3 are a status word
        // whose bit 0 is read as the door, and chars 4-7 are the current temperature.
        if (501 == iAddr) {
            /************************获取故障和温度*******************************/
            short tempData = TcnUtility.hex4StringToDecimal(paramValues.substring(0, 4));
            short tempCurrent = TcnUtility.hex4StringToDecimal(paramValues.substring(4, 8));
            // Only readings from -40 to 100 are saved, and only for drive indexes 0, 1, 2 and 3.
            // The board group info below gets the value even when out of range.
            if (tempCurrent > -41 && tempCurrent <= 100) {
                if(msgFromPort.getDriveIndex() == 0) {
                    TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine01",String.valueOf(tempCurrent));
                }else if(msgFromPort.getDriveIndex() == 1) {
                    TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine02",String.valueOf(tempCurrent));
                }else if(msgFromPort.getDriveIndex() == 2) {
                    TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine03",String.valueOf(tempCurrent));}
                else if(msgFromPort.getDriveIndex() == 3) {
                    TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine04",String.valueOf(tempCurrent));
                }
            }
            // Gets both the raw status word and the temperature, whatever the drive index.
            TcnVendIF.getInstance().setBoradGrounpInfoTemp(msgFromPort.getDriveIndex(),tempCurrent,tempData);
            // With iParamNum 2, only drive 0 reports door and temperature; other drives send
            // nothing here. Any other count sends the 5225 temperature message directly.
            if (iParamNum == 2) {
                // 如果门打开,打开0柜门===表示出货门
                if(msgFromPort.getDriveIndex()==0) {
                    if (TcnUtility.isNBitOne(tempData, 0)) {
                        msgFromPort.setParam1(1);
                        // 只要有一个门打开，就传递门打开
                        if (!m_driveBase.isDoorOpen()) {
                            m_driveBase.setDoorOpen(true);
                            msgFromPort.setParam2(1);
                            msgFromPort.setParam3(tempCurrent);
                            msgFromPort.setParam4(-127L);
                            sendMessage(handler, 1051, msgFromPort.getDriveIndex(), tempCurrent, msgFromPort);
                        }
                    } else {
                        msgFromPort.setParam1(0);
                        if (m_driveBase.isDoorOpen()) {
                            m_driveBase.setDoorOpen(false);
                            msgFromPort.setParam2(1);
                            msgFromPort.setParam3(tempCurrent);
                            msgFromPort.setParam4(-127L);
                            sendMessage(handler, 1051, msgFromPort.getDriveIndex(), tempCurrent, msgFromPort);
                        }
                    }
                    // Param3 and param4 are set again because, when the door state did not change,
                    // the branch above did not set them. Message 5225 then goes out on every
                    // drive-0 reading.
                    msgFromPort.setParam3(tempCurrent);
                    msgFromPort.setParam4(-127L);
                    sendMessage(handler, 5225, tempCurrent, -127, msgFromPort);
                }
            }else{
                msgFromPort.setParam3(tempCurrent);
                msgFromPort.setParam4(-127L);
                sendMessage(handler, 5225, tempCurrent, -127, msgFromPort);
            }
        }
        // These queries run on every call, whatever iAddr is. They stop once a type 03 or C8 reply
        // sets the flag, or after six requests (count 6 > 5).
        if(!version_board1)
        {
            // Query type 200 equals 0xC8, matching the C8 reply that sets version_board2, and type
            // 3 matches the 03 reply that sets version_board1.
            m_driveBase.reqQueryWorkStatus(msgFromPort.getDriveIndex(), 3, null);
            queryBoard1Count++;
            if(queryBoard1Count>5)
                version_board1=true;
        }
        if(!version_board2) {
            m_driveBase.reqQueryWorkStatus(msgFromPort.getDriveIndex(), 200, null);
            queryBoard2Count++;
            if (queryBoard2Count > 5)
                version_board2 = true;
        }
    }

    @Override
    public void OnHandleCmd86(Handler handler, DriveMessage msg, String id, String extra,
                              String data) {
        int basevalue = 16;
        // data is hex text: chars 0-1 command, 2-3 board, 4-7 error code, 8-9 reply type,
        // then params. Params stops before the last six chars, so a 60-char reply gives params of
        // chars 10 to 53.
        int cmdId = Integer.parseInt(data.substring(0, 2), basevalue);
        // Board is passed as the second argument of every 2550 message below. cmdId and errCode
        // are parsed but not passed on.
        int board = Integer.parseInt(data.substring(2, 4), basevalue);
        int errCode = Integer.parseInt(data.substring(4, 8), basevalue);
        String typeStr = data.substring(8, 10);
        // Data shorter than 16 characters makes this substring throw
        // StringIndexOutOfBoundsException, and non-hex text in the fields above makes parseInt
        // throw NumberFormatException.
        String params = data.substring(10, data.length() - 6);
        // Type 01 marks slot info as queried and forwards the raw params in message 2550, with 1
        // as the first argument.
        if (typeStr.equals("01")) {
            m_driveBase.setHaveQuerySlotInfo(true);
            msg.setParam1(Integer.parseInt(typeStr, 16));
            msg.setParams(params);
            sendMessage(handler, 2550, Integer.parseInt(typeStr, 16), board, msg);
        } else if (typeStr.equals("02")) {
            // Type 02 params hold 20 bytes, each with four two-bit fields read by
            // TcnUtility.getNBitTwo, so params must have at least 40 characters. For example, byte
            // 3 with bit offset 4 gives slot 3*4+4/2+1 = 15, and the last field gives slot 80.
            for (int i = 0; i < 20; i++) {
                int result = Integer.parseInt(params.substring(i * 2, i * 2 + 2), 16);
                for (int j = 0; j < 8; j += 2) {
                    int isSlotNoIsExist = TcnUtility.getNBitTwo(result, j);
                    int slotNo = i * 4 + j / 2 + 1;
                    LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG,"commondAnalyse",
                            "CMD_QUERY_SLOTNO_EXISTS slotNo: " + slotNo + " isSlotNoIsExist: " + isSlotNoIsExist  + "getDriveIndex : " + msg.getDriveIndex());
                    // Only slot 80 meets this test. It is reported with no drive offset and with
                    // true as the last argument, whatever the drive index.
                    if (slotNo>=80) {
                        if (isSlotNoIsExist == 1) {
                            setDriveSeriMaxSlotNo(slotNo, msg);
                            sendMessage(handler, 20, slotNo, 0, true);
                        } else if (isSlotNoIsExist == 0) {
                            sendMessage(handler, 20, slotNo, 0xff, true);
                        }
                        continue;
                    }
                    // Slots 1 to 79 get an offset of 100 for drive 1 and 200 for drive 2. Drive 1
                    // slot 15 is reported as 115. Any other drive index, or a field value of 2 or
                    // 3, sends nothing.
                    if (isSlotNoIsExist == 1) {
                        if(msg.getDriveIndex() == 0){
                            sendMessage(handler, 20, slotNo, 0, false);
                            setDriveSeriMaxSlotNo(slotNo, msg);
                        }else if(msg.getDriveIndex() == 1){
                            slotNo += 100;
                            sendMessage(handler, 20, slotNo, 0, false);
                            setDriveSeriMaxSlotNo(slotNo, msg);
                        }else if(msg.getDriveIndex() == 2){
                            slotNo += 200;
                            sendMessage(handler, 20, slotNo, 0, false);
                            setDriveSeriMaxSlotNo(slotNo, msg);
                        }
                    } else if (isSlotNoIsExist == 0) {
                        if(msg.getDriveIndex() == 0){
                            sendMessage(handler, 20, slotNo, 0xff, false);
                        }else if(msg.getDriveIndex() == 1){
                            slotNo += 100;
                            sendMessage(handler, 20, slotNo, 0xff, false);
                        }else if(msg.getDriveIndex() == 2){
                            slotNo += 200;
                            sendMessage(handler, 20, slotNo, 0xff, false);
                        }
                    }
                }
            }

            // After all 80 fields, a single 2550 summary with 2 as the first argument carries the
            // whole params string.
            m_driveBase.setHaveQuerySlotInfo(true);
            msg.setParam1(Integer.parseInt(typeStr, 16));
            msg.setParams(params);
            sendMessage(handler, 2550, Integer.parseInt(typeStr, 16), board, msg);
        }else if (typeStr.equals("04")) {
            m_driveBase.setWsHaveQueryPriceInfo(true);
            // Params layout for type 04: chars 2-3 tag, 4-5 type, 6-7 count and 8-27 a five-byte
            // bitmap. Params must therefore have at least 28 characters.
            String tag = params.substring(2, 4);
            String priceType = params.substring(4, 6);
            String priceNum = params.substring(6, 8);
            String priceResult = params.substring(8, 28);
            if (tag.equals("00")) {
            } else if (tag.equals("01")) {
            }
            // The count is stored as its raw two hex characters, not converted, and only for drive
            // indexes 0 to 3.
            if(msg.getDriveIndex() == 0) {
                TcnShareUseData.getInstance().setOtherDataString("WSPriceNum01", priceNum);
            }else if(msg.getDriveIndex() == 1) {
                TcnShareUseData.getInstance().setOtherDataString("WSPriceNum02", priceNum);
            }else if(msg.getDriveIndex() == 2) {
                TcnShareUseData.getInstance().setOtherDataString("WSPriceNum03", priceNum);
            }else if(msg.getDriveIndex() == 3) {
                TcnShareUseData.getInstance().setOtherDataString("WSPriceNum04", priceNum);
            }
            // Each set bit marks a price tag. Byte i with bit j gives number i*8+j+1, so byte 2
            // bit 5 is tag 22, and the numbers run from 1 to 40.
            for (int i = 0; i < 5; i++) {
                int result = Integer.parseInt(priceResult.substring(i * 2, i * 2 + 2), 16);
                for (int j = 0; j < 8; j++) {
                    boolean isPriceNoIsExist = TcnUtility.isNBitOne(result, j);
                    int priceNo = i * 8 + j + 1;
                    if (isPriceNoIsExist) {
                        LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG,"commondAnalyse",
                                "电子价签是否存在11 number: " + priceNo + " isPriceNoIsExist: " + isPriceNoIsExist + " getDriveIndex : " + msg.getDriveIndex());
                    }
                    // Offsets match the slot scheme: 100 for drive 1 and 200 for drive 2. Drive 3
                    // stores its count above but sends no message 21.
                    if (isPriceNoIsExist) {
                        if(msg.getDriveIndex() == 0){
                            sendMessage(handler, 21, priceNo, 0, true);
                        }else if(msg.getDriveIndex() == 1){
                            sendMessage(handler, 21, priceNo + 100, 0, true);
                        }else if(msg.getDriveIndex() == 2){
                            sendMessage(handler, 21, priceNo + 200, 0, true);
                        }
                    }
                }
            }

            msg.setParam1(Integer.parseInt(typeStr, 16));
            msg.setParams(params);
            sendMessage(handler, 2550, Integer.parseInt(typeStr, 16), board, msg);
        } else {
            // id is passed as protocolType and extra as deviceNo.
            OnHandleCmd86Other(handler,msg, typeStr,  board, id,  extra,  params);
        }
        // 请求温度
        m_driveBase.reqQueryParameters(msg.getDriveIndex(), 501, 3, null);
    }

    /**
     * 当前货道执行的CMD_PROTOCOL_TYPE不是检查是否存在的货道指令，可以直接根据 CMD_PROTOCOL_TYPE来区分
     */
    @Override
    public  void OnHandleCmd86Other(Handler handler, DriveMessage msg,String typeStr, int board,String protocolType, String deviceNo, String params) {
        // Marking version_board1 here stops the type 3 requests sent from OnHandleCmd83TempDoor.
        if (typeStr.equals("03")) {
            msg.setParam1(Integer.parseInt(typeStr, 16));
            msg.setParams(params);
            sendMessage(handler, 2550, Integer.parseInt(typeStr, 16), board, msg);
            version_board1=true;
        }
        else if (typeStr.equals("C8")) {
            // For C8, the message carries only the text from params char 14 on, not the full
            // params. Chars 6-7 are parsed as hex and stored with that text in the board group
            // sale info, and the type 200 requests stop.
            String version=params.substring(14,params.length());
            String version_data=params.substring(6,8);
            msg.setParam1(Integer.parseInt(typeStr, 16));
            msg.setParams(version);
            sendMessage(handler, 2550, Integer.parseInt(typeStr, 16), board, msg);
            version_board2=true;
            TcnVendIF.getInstance().setBoradGrounpInfoSale(msg.getDriveIndex(),Integer.parseInt(version_data, 16),version);
        }
        else {
            msg.setParam1(Integer.parseInt(typeStr, 16));
            msg.setParams(params);
            sendMessage(handler, 2550, Integer.parseInt(typeStr, 16), board, msg);
        }
    }

    /**
     * Every zero or negative code is accepted, along with the listed codes. Any other positive
     * code makes the ship handlers report result 3.
     */
    @Override
    public boolean isCanContinueShip(int iErrCode) {
        return iErrCode<=0 || iErrCode== 0x50 || iErrCode==0XA3 || iErrCode== 0XA4 || iErrCode== 0XA5 || iErrCode== 0XA7  || iErrCode==0X70 || iErrCode== 0X90  || iErrCode== 0Xa1  || iErrCode== 0Xa2  || iErrCode== 0X04  || iErrCode== 0X01  || iErrCode== 0X02  || iErrCode== 0X03 || iErrCode== 0X10|| iErrCode== 0X20|| iErrCode== 0X30|| iErrCode== 0X40|| iErrCode== 0X88|| iErrCode== 0X60;
    }
    //根据故障码判断是否是否锁住后面的货道不能出货
    @Override
    public boolean isLockSlotNoErrCode(int iErrCode) {
        return iErrCode == 0X50 || iErrCode== 0X04  || iErrCode== 0X01  || iErrCode== 0X02  || iErrCode== 0X03 || iErrCode== 0X10|| iErrCode== 0X20|| iErrCode== 0X30|| iErrCode== 0X40|| iErrCode== 0X88|| iErrCode== 0X70|| iErrCode== 0X60;
    }
}
