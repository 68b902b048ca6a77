/*
 * Interprets drive-board replies for one board family, building on the standard analysis it
 * extends. Most handlers defer to the parent. The free-status handlers use isCanContinueShip to
 * choose between reporting a result and sending the next ship, test-ship or action command, and
 * error code 85 triggers action 6/1. Cmd 83 replies at address 129 update the door flag held by
 * m_driveBase and post messages 1051 and 5225. Cmd 86 replies unpack slot bitmaps into per-slot
 * messages 20 or 22 plus a summary 2550, and the haveQuerySlotInfo flag on m_driveBase is
 * rewritten after every cmd 86 reply.
 */
package com.tallanor.drive.mhj;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.stand.DriveStandAnalysis;

public class DriveMhjAnalysis extends DriveStandAnalysis {
    /**
     * Together with queryCount, this limits the extra work-status requests made from cmd 83
     * replies: it turns true once queryCount passes 5, and after that no more requests are sent.
     */
    private boolean version_board = false;
    /**
     * Counts those requests and is never reset here, so the requests stop after the sixth reply at
     * address 129 for the life of this object.
     */
    int queryCount = 0;

    /**
     * Cmd 86 data types matched as hex text in OnHandleCmd86Other; parsed as hex they give 48 and
     * 49 in the summary message.
     */
    protected static final String TYPE_30 = "30";
    protected static final String TYPE_31 = "31";
    private static final String TAG = "DriveMhjAnalysis";

    public DriveMhjAnalysis(Handler handler) {
        super(handler);
    }

    @Override
    public void setDriveWriteThread(DriveWriteThread driveWriteThread) {
        super.setDriveWriteThread(driveWriteThread);
    }

    @Override
    public void setDrive(DriveBase driveBase) {
        super.setDrive(driveBase);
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
    public void OnHandleQuerySelectStatusFree(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
        // An iErrCode accepted by isCanContinueShip reports 11 with 1. Code 85 sends action 6/1
        // and reports nothing here. Any other code reports 11 with 0.
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQuerySelectStatusFree",
                "getCmdType: " + msg.getCmdType() + " queryStatus: " + iStatus + " iErrCode: " + iErrCode);
        if (isCanContinueShip(iErrCode)) {
            sendMessage(handler, 11, 1, msg.getSlotNo(), msg);
        } else {
            if (85 == iErrCode) {
                m_driveBase.sendActionDo(msg.getDriveIndex(), msg.getCmdType(), 6, 1, 0, 0, 0, msg);
            } else {
                sendMessage(handler, 11, 0, msg.getSlotNo(), msg);
            }
        }
    }

    @Override
    public void OnQuerySlotInfo(Handler handler, DriveMessage msg) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnQuerySlotInfo",
                "getCmdType: " + msg.getCmdType() + " isHaveQuerySlotInfo: " + m_driveBase.isHaveQuerySlotInfo()
                        + " getParam1: " + msg.getParam1());
        // Always asks the board for work-status query 2550 with 22 on the message's drive; param1
        // and the isHaveQuerySlotInfo flag are only logged and do not change the request.
        m_driveBase.sendQueryWorkStatus(msg.getDriveIndex(), 2550, 22, null, msg);

    }

    @Override
    public boolean isLockSlotNoErrCode(int errCode) {
        return super.isLockSlotNoErrCode(errCode);
    }

    @Override
    public void OnHandleQueryToShipStatusFree(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
        // The text and code are stored on msg before either branch, so whichever result is posted
        // carries them; unlike OnHandleQuerySelectStatusFree, code 85 still posts result 3 before
        // action 6/1 is sent.
        msg.setErrMsg(getErrMsg(iStatus, iErrCode));
        msg.setErrCode(iErrCode);
        if (isCanContinueShip(iErrCode)) {
            // Result 1 goes out first, then the ship command reuses the same msg for the same
            // drive and command type.
            setShipResult(handler, msg, iStatus, iErrCode, 1);//正在出货。
            m_driveBase.sendShip(msg.getDriveIndex(), msg.getCmdType(), null, msg);
        } else {
            setShipResult(handler, msg, iStatus, iErrCode, 3);
            if (85 == iErrCode) {
                m_driveBase.sendActionDo(msg.getDriveIndex(), msg.getCmdType(), 6, 1, 0, 0, 0, msg);
            }
        }

    }

    @Override
    public void OnHandleQueryToShipTestStatusFree(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
        msg.setErrMsg(getErrMsg(iStatus, iErrCode));
        msg.setErrCode(iErrCode);
        // Same decision as the normal ship path: accepted codes post test result 1 and send the
        // test ship, others post 3, and 85 also sends action 6/1.
        if (isCanContinueShip(iErrCode)) {
            setShipTestResult(handler, msg, iStatus, iErrCode, 1);
            m_driveBase.sendShipTest(msg.getDriveIndex(), msg.getCmdType(), null, msg);
        } else {
            setShipTestResult(handler, msg, iStatus, iErrCode, 3);
            if (85 == iErrCode) {
                m_driveBase.sendActionDo(msg.getDriveIndex(), msg.getCmdType(), 6, 1, 0, 0, 0, msg);
            }
        }
    }

    @Override
    public void OnHandleQueryToActionDo(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToActionDo(handler, msg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToActionDoStatusFree(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
        // Re-sends the action stored in msg once the board is free, without looking at iStatus or
        // iErrCode; params 4 and 5 are narrowed to int by cast.
        m_driveBase.sendActionDo(msg.getDriveIndex(), msg.getCmdType(), msg.getParam1(), msg.getParam2(), msg.getParam3(), (int) msg.getParam4(), (int) msg.getParam5(),
                msg);
    }

    @Override
    public void OnHandleQueryToSetParams(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToSetParams(handler, msg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParamsStatusFree(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToSetParamsStatusFree(handler, msg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryShipStatusFree(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryShipStatusFree(handler, msg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryShipTestStatus(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryShipTestStatus(handler, msg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryShipTestStatusFree(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryShipTestStatusFree(handler, msg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryActionStatus(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryActionStatus(handler, msg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryActionStatusFree(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryActionStatusFree(handler, msg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleActionStatusFreeToQuerySlotAll(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleActionStatusFreeToQuerySlotAll",
                "getCmdType: " + msg.getCmdType() + " getParam1: " + msg.getParam1() + " getParam2: " + msg.getParam2()
                        + " queryStatus: " + iStatus + " iErrCode: " + iErrCode);
        // Only action 6 with param2 4, 5 or 13, or action 7 with any param2, is followed by
        // work-status query 2550 with 2; for example, action 6 with param2 1 sends nothing.
        if (msg.getParam1() == 6 && (msg.getParam2() == 4
                || msg.getParam2() == 5 || msg.getParam2() == 13)) {

            m_driveBase.sendQueryWorkStatus(msg.getDriveIndex(), 2550, 2, null, msg);
        } else if (msg.getParam1() == 7) {
            m_driveBase.sendQueryWorkStatus(msg.getDriveIndex(), 2550, 2, null, msg);
        }
    }

    @Override
    public void OnHandleCmd83TempDoor(Handler handler, int iAddr, int iParamNum, String paramValues, DriveMessage msg) {
        // Replies at any other address are ignored entirely, including the version query below.
        if (129 == iAddr) {
            // The first 4 hex chars are the slot number, cut to 16 bits. Chars 4-7
            // hold a word whose bit 0 is the door flag.
            short slotNo = TcnUtility.hex4StringToDecimal(paramValues.substring(0, 4));
            // The door bit is read only for iParamNum 2 on drive 0. With iParamNum 2 on another
            // drive nothing is sent.
            if (iParamNum == 2) {
                if (msg.getDriveIndex() == 0) {
                    if (TcnUtility.isNBitOne(Integer.parseInt(paramValues.substring(4, 8), 16), 0)) {

                        // Message 1051 is sent only when the stored door flag changes: a second
                        // open reply in a row finds isDoorOpen already true and posts nothing. For
                        // example, data 00050001 gives slot 5 with bit 0 set and marks the door
                        // open on the first such reply.
                        msg.setParam1(1);
                        if (!m_driveBase.isDoorOpen()) {
                            m_driveBase.setDoorOpen(true);
                            msg.setParam2(1);
                            msg.setParam3(slotNo);
                            msg.setParam4(-127);
                            sendMessage(handler, 1051, msg.getDriveIndex(), slotNo, msg);
                        }
                    } else {

                        msg.setParam1(0);
                        if (m_driveBase.isDoorOpen()) {
                            m_driveBase.setDoorOpen(false);
                            msg.setParam2(1);

                            msg.setParam3(slotNo);
                            msg.setParam4(-127);
                            sendMessage(handler, 1051, msg.getDriveIndex(), slotNo, msg);
                        }
                    }

                    // Param3 and param4 are set again here because the change branches set them
                    // only when the flag flips; message 5225 goes out with the slot and -127 on
                    // every drive-0 reply.
                    msg.setParam3(slotNo);
                    msg.setParam4(-127);
                    sendMessage(handler, 5225, slotNo, -127, msg);

                }
            } else {

                // For any iParamNum other than 2, 5225 is posted without reading the door word, so
                // paramValues need only hold the 4 slot chars.
                msg.setParam3(slotNo);
                msg.setParam4(-127);
                sendMessage(handler, 5225, slotNo, -127, msg);

            }

            // Runs for every reply at address 129, whatever iParamNum or drive, until
            // version_board is set; each pass asks drive 0 for work status 4.
            if (!version_board) {
                m_driveBase.reqQueryWorkStatus(0, 4, null);
                queryCount++;
                if (queryCount > 5) {
                    version_board = true;
                }
            }

        }
    }

    @Override
    public void OnHandleCmd86(Handler handler, DriveMessage msg, String id, String extra, String data) {
        // Starts false and is written to m_driveBase at the end. After any reply the flag is true
        // only when a type 01, 02 or 16 bitmap showed a present slot below that type's threshold.
        boolean isHaveCmd = false;
        // the status byte and the max slot number are parsed but not used
        Integer.parseInt(data.substring(0, 2), 16);
        // Layout of data: chars 2-3 hold subCmd, chars 8-9 the data type, and chars from 10 up
        // to the last 6 the slot data. The type is matched as hex text: "16" is sent as 22 and
        // "22" as 34.
        int subCmd = Integer.parseInt(data.substring(2, 4), 16);

        Integer.parseInt(data.substring(4, 8), 16);

        String slotStrCmdTemp = data.substring(8, 10);
        // data must hold at least 16 chars for this cut. Each type then reads a fixed count of hex
        // pairs from slotStrCmd, and a shorter string throws StringIndexOutOfBoundsException
        // partway through, after some slot messages are already posted.
        String slotStrCmd = data.substring(10, data.length() - 6);

        if (slotStrCmdTemp.equals("01")) {
            isHaveCmd = false;
            // Type 01 reads 20 bytes with one bit per slot, slot = i*8 + j + 1, covering slots 1
            // to 160; for example, bit 3 of byte 2 is slot 20.
            for (int i = 0; i < 20; i++) {
                int nType = 0;
                int subStart = i * 2;
                int subEnd = (i * 2) + 2;
                nType = Integer.parseInt(slotStrCmd.substring(subStart, subEnd), 16);

                for (int j = 0; j < 8; j++) {
                    boolean isSlotNoIsExist = TcnUtility.isNBitOne(nType, j);// 不用取反，当为1为正常，0为不存在。

                    int slotNo = (i * 8) + j + 1;
                    if (slotNo < 160) {

                        if (isSlotNoIsExist) {

                            setDriveSeriMaxSlotNo(slotNo, msg);
                            sendMessage(handler, 20, slotNo, 0, false);
                            isHaveCmd = true;
                        } else {

                            sendMessage(handler, 20, slotNo, 255, false);
                        }
                    } else {
                        // Only slot 160 reaches this branch, and it is the only slot of this type
                        // sent with true as the last argument.
                        if (slotNo == 160) {
                            if (isSlotNoIsExist) {
                                setDriveSeriMaxSlotNo(slotNo, msg);
                                sendMessage(handler, 20, slotNo, 255, true);
                            } else {
                                sendMessage(handler, 20, slotNo, 255, true);
                            }
                        }

                    }

                }
            }
            // Per-slot messages all go out before the 2550 summary, which carries the type as an
            // int (1 here), the raw slot string in params, and subCmd.
            m_driveBase.setHaveQuerySlotInfo(isHaveCmd);

            msg.setParam1(Integer.parseInt(slotStrCmdTemp, 16));
            msg.setParams(slotStrCmd);
            sendMessage(handler, 2550, Integer.parseInt(slotStrCmdTemp, 16), subCmd, msg);
        } else if (slotStrCmdTemp.equals("02")) {
            isHaveCmd = false;
            // Type 02 reads 100 bytes with two bits per slot, slot = i*4 + j/2 + 1, covering slots
            // 1 to 400; for example, the pair read at j = 4 of byte 3 is slot 15. Slots from 160
            // on are sent with true, and a two-bit value other than 0 or 1 posts nothing for that
            // slot.
            for (int i = 0; i < 100; i++) {
                int nType = 0;
                int subStart = i * 2;
                int subEnd = (i * 2) + 2;
                nType = Integer.parseInt(slotStrCmd.substring(subStart, subEnd), 16);
                for (int j = 0; j < 8; j += 2) {
                    int nIsSlotNoIsExist = TcnUtility.getNBitTwo(nType, j);

                    int slotNo = (i * 4) + (j / 2) + 1;
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_EXISTS type2 slotNo: " + slotNo + " isSlotNoIsExist: " + nIsSlotNoIsExist);

                    if (slotNo < 160) {
                        if (nIsSlotNoIsExist == 1) {

                            setDriveSeriMaxSlotNo(slotNo, msg);
                            sendMessage(handler, 20, slotNo, 0, false);
                            isHaveCmd = true;
                        } else if (nIsSlotNoIsExist == 0) {
                            sendMessage(handler, 20, slotNo, 255, false);
                        }
                    } else {
                        if (nIsSlotNoIsExist == 1) {
                            setDriveSeriMaxSlotNo(slotNo, msg);
                            sendMessage(handler, 20, slotNo, 0, true);
                        } else if (nIsSlotNoIsExist == 0) {
                            sendMessage(handler, 20, slotNo, 255, true);
                        }
                    }

                }
            }
            m_driveBase.setHaveQuerySlotInfo(isHaveCmd);
            msg.setParam1(Integer.parseInt(slotStrCmdTemp, 16));
            msg.setParams(slotStrCmd);
            sendMessage(handler, 2550, Integer.parseInt(slotStrCmdTemp, 16), subCmd, msg);
        } else if (slotStrCmdTemp.equals("03")) {

            // Type 03 reads 40 bytes of two-bit values for slots 1 to 160 and posts message 22
            // with the value itself. Only values 0 and 1 are forwarded, and neither the max slot
            // number nor isHaveCmd is touched, so the flag ends false.
            for (int i = 0; i < 40; i++) {
                int nType = 0;
                int subStart = i * 2;
                int subEnd = (i * 2) + 2;
                nType = Integer.parseInt(slotStrCmd.substring(subStart, subEnd), 16);
                for (int j = 0; j < 8; j += 2) {
                    int nIsSlotNoIsExist = TcnUtility.getNBitTwo(nType, j);

                    int slotNo = (i * 4) + (j / 2) + 1;

                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_GOODS_STATUS slotNo: " + slotNo
                            + " isSlotNoHaveGoodsStatus: " + nIsSlotNoIsExist);
                    if (slotNo < 160) {
                        if (nIsSlotNoIsExist == 1) {

                            sendMessage(handler, 22, slotNo, nIsSlotNoIsExist, false);

                        } else if (nIsSlotNoIsExist == 0) {
                            sendMessage(handler, 22, slotNo, nIsSlotNoIsExist, false);
                        }
                    } else {
                        if (nIsSlotNoIsExist == 0) {
                            sendMessage(handler, 22, slotNo, nIsSlotNoIsExist, true);
                        } else if (nIsSlotNoIsExist == 1) {
                            sendMessage(handler, 22, slotNo, nIsSlotNoIsExist, true);
                        }
                    }
                }
            }
            msg.setParam1(Integer.parseInt(slotStrCmdTemp, 16));
            msg.setParams(slotStrCmd);
            sendMessage(handler, 2550, Integer.parseInt(slotStrCmdTemp, 16), subCmd, msg);
            isHaveCmd = false;
        } else if (slotStrCmdTemp.equals("16")) {
            isHaveCmd = false;
            // Type 16 (22 as a number) uses the same 100-byte, two-bit layout as type 02, but the
            // true flag starts at slot 380, so only slots 380 to 400 carry it.
            for (int i = 0; i < 100; i++) {
                int nType = 0;
                int subStart = i * 2;
                int subEnd = (i * 2) + 2;
                nType = Integer.parseInt(slotStrCmd.substring(subStart, subEnd), 16);
                for (int j = 0; j < 8; j += 2) {
                    int nIsSlotNoIsExist = TcnUtility.getNBitTwo(nType, j);

                    int slotNo = (i * 4) + (j / 2) + 1;
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_EXISTS type2 slotNo: " + slotNo + " isSlotNoIsExist: " + nIsSlotNoIsExist);
                    if (slotNo < 380) {
                        if (nIsSlotNoIsExist == 1) {

                            setDriveSeriMaxSlotNo(slotNo, msg);
                            sendMessage(handler, 20, slotNo, 0, false);
                            isHaveCmd = true;
                        } else if (nIsSlotNoIsExist == 0) {
                            sendMessage(handler, 20, slotNo, 255, false);
                        }
                    } else {
                        if (nIsSlotNoIsExist == 1) {
                            setDriveSeriMaxSlotNo(slotNo, msg);
                            sendMessage(handler, 20, slotNo, 0, true);
                        } else if (nIsSlotNoIsExist == 0) {
                            sendMessage(handler, 20, slotNo, 255, true);
                        }
                    }

                }
            }
            m_driveBase.setHaveQuerySlotInfo(isHaveCmd);
            msg.setParam1(Integer.parseInt(slotStrCmdTemp, 16));
            msg.setParams(slotStrCmd);
            sendMessage(handler, 2550, Integer.parseInt(slotStrCmdTemp, 16), subCmd, msg);
        } else if (slotStrCmdTemp.equals("22")) {

            // Type 22 (34 as a number) uses the same layout and posts 0 or 255 per slot without
            // updating the max slot number; slots stop at 400, so each one is sent with false.
            for (int i = 0; i < 100; i++) {
                int nType = 0;
                int subStart = i * 2;
                int subEnd = (i * 2) + 2;
                nType = Integer.parseInt(slotStrCmd.substring(subStart, subEnd), 16);
                for (int j = 0; j < 8; j += 2) {
                    int nIsSlotNoIsExist = TcnUtility.getNBitTwo(nType, j);

                    int slotNo = (i * 4) + (j / 2) + 1;
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "22 CMD_QUERY_SLOTNO_EXISTS slotNo:: " + slotNo + " isSlotNoIsExist: " + nIsSlotNoIsExist);
                    if (slotNo < 480) {
                        if (nIsSlotNoIsExist == 1) {

                            sendMessage(handler, 20, slotNo, 0, false);

                        } else if (nIsSlotNoIsExist == 0) {
                            sendMessage(handler, 20, slotNo, 255, false);
                        }
                    } else {
                        if (nIsSlotNoIsExist == 1) {

                            sendMessage(handler, 20, slotNo, 0, true);
                        } else if (nIsSlotNoIsExist == 0) {
                            sendMessage(handler, 20, slotNo, 255, true);
                        }
                    }

                }
            }

            m_driveBase.setHaveQuerySlotInfo(false);
            msg.setParam1(Integer.parseInt(slotStrCmdTemp, 16));
            msg.setParams(slotStrCmd);
            sendMessage(handler, 2550, Integer.parseInt(slotStrCmdTemp, 16), subCmd, msg);
        } else {
            isHaveCmd = false;
            // Any other type is handed to OnHandleCmd86Other with the type text, subCmd and the
            // raw slot string.
            OnHandleCmd86Other(handler, msg, slotStrCmdTemp, subCmd, id, extra, slotStrCmd);
        }
        m_driveBase.setHaveQuerySlotInfo(isHaveCmd);
    }

    @Override
    public void OnHandleCmd86Other(Handler handler, DriveMessage msg, String slotStrCmdTemp, int subCmd, String id, String extra, String slotStrCmd) {
        // Every branch does the same thing: it parses the type text as hex into param1, puts the
        // raw slot string in params and posts message 2550. For example, type 30 becomes 48, and a
        // type that is not hex text throws NumberFormatException.
        if (slotStrCmdTemp.equals("04")) {
            msg.setParam1(Integer.parseInt(slotStrCmdTemp, 16));
            msg.setParams(slotStrCmd);
            sendMessage(handler, 2550, Integer.parseInt(slotStrCmdTemp, 16), subCmd, msg);
        } else if ((slotStrCmdTemp.equals(TYPE_30) || slotStrCmdTemp.equals(TYPE_31))) {
            msg.setParam1(Integer.parseInt(slotStrCmdTemp, 16));
            msg.setParams(slotStrCmd);
            sendMessage(handler, 2550, Integer.parseInt(slotStrCmdTemp, 16), subCmd, msg);

        } else {
            msg.setParam1(Integer.parseInt(slotStrCmdTemp, 16));
            msg.setParams(slotStrCmd);
            sendMessage(handler, 2550, Integer.parseInt(slotStrCmdTemp, 16), subCmd, msg);
        }
    }

    @Override
    public boolean isCanContinueShip(int boardCode) {
        // Accepts every code up to 53, including 0 and negatives, plus 80 and the listed
        // 1000-range codes; 85 is not accepted, so the free-status handlers can reach their 85
        // branch.
        if ((boardCode <= 53) || (boardCode == 80) || (boardCode == 1000) || (boardCode == 1002) || (boardCode == 1003) || (boardCode == 1009) || (boardCode == 1010) || (boardCode == 1013) || (boardCode == 1015) || (boardCode == 1016) || (boardCode == 1020) || (boardCode == 1021)) {
            return true;
        } else {
            return false;
        }
    }

}
