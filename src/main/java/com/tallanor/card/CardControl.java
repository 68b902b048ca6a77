/*
 * Drives a serial card reader through the CardZLG protocol object and relays its results to a
 * caller's Handler. initialize stores the caller's Handler and mode flags, creates the internal
 * CardHandler, points CardZLG and the serial port at it and opens the port, so it must run before
 * any other call. Reader replies arrive as messages on CardHandler. It forwards them to the caller
 * as CMD_READ_CARD_* codes with RESULT_* values and re-arms a self-posted CMD_READ_CARD message
 * that keeps polling. The same handler also runs a baud-rate probe loop that steps the port
 * through a fixed list of rates.
 */
package com.tallanor.card;

import android.os.Handler;
import android.os.Message;

import android_serialport_api.SerialPortController;

import com.tallanor.cpt_base.TcnLog;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;

/**
 * 读卡器管理器
 */
public class CardControl {

    private static final String TAG = "CardControl";

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_VERIFY_FAIL = 1;
    public static final int RESULT_FAIL = -1;

    public static final int CMD_READ_CARD = 665;
    public static final int CMD_READ_CARD_ID = 661;
    public static final int CMD_READ_CARD_INFO = 660;
    public static final int CMD_READ_CARD_IC = 678;
    public static final int CMD_READ_LACK_BALNCE = 668; // 余额不足

    /**
     * 卡消费结果
     */
    public static final int READ_CARD_INFO_CONSUMED = 675;

    /**
     * Single shared instance, created lazily inside the synchronized getInstance.
     */
    private static CardControl m_Instance = null;

    private volatile boolean m_bIsICCard = false; // 是不是IC卡，默认不是
    /**
     * Chooses between reqReadCardIDNotVerify and reqReadCardID, and is only consulted when
     * m_bIsICCard is false.
     */
    private volatile boolean m_bNoVerify = false; // 不用认证，就直接读卡号，默认不是
    /**
     * Internal CardHandler created by initialize, which receives serial data and timed self
     * messages; while it is null, sendSelfDataDelay does nothing.
     */
    private volatile Handler m_ReceiveHandler = null;
    /**
     * Caller's Handler that receives every forwarded result; while it is null, sendData drops
     * results.
     */
    private volatile Handler m_SendHandler = null;

    public static synchronized CardControl getInstance() {
        if (m_Instance == null) {
            m_Instance = new CardControl();
        }
        return m_Instance;
    }

    /**
     * 初始化读卡器参数
     * @param handler 接口
     */
    public void initialize(Handler handler, boolean bNoVerify, boolean bIsICCard) {
        m_SendHandler = handler;
        m_bNoVerify = bNoVerify;
        m_bIsICCard = bIsICCard;

        // Created before CardZLG.init and openSerialPort because both are handed this handler. As
        // an Android Handler built without a Looper argument, it binds to the calling thread's
        // Looper, so initialize must run on a thread that has one.
        m_ReceiveHandler = new CardHandler();
        // The saved baud rate is parsed as an int; a non-numeric stored value throws
        // NumberFormatException here, before the port is opened.
        CardZLG.getInstance().init(m_ReceiveHandler, Integer.parseInt(TcnShareUseData.getInstance().getICCardBaudrate()));
        openSerialPort();

    }

    public void setICCardTypeKeyAmount() {
        CardZLG.getInstance().setICCardTypeKeyAmount();
    }

    public void reqICCardSelected(int slot, String cardId) {
        CardZLG.getInstance().reqICCardSelected(slot, cardId);
    }

    public void setCardKey(String strKey) {

        // The key string is turned into bytes by a hex round trip and always written for section
        // 10; setSectionAndKey does the same for a caller-chosen section.
        byte[] hexBytesKey = TcnUtility.hexStringToBytes(TcnUtility.encodeToHexString(strKey));
        CardZLG.getInstance().setSectionAndKey(10, hexBytesKey);

    }

    public void setSectionAndKey(int section, String strKey) {

        byte[] hexBytesKey = TcnUtility.hexStringToBytes(TcnUtility.encodeToHexString(strKey));
        CardZLG.getInstance().setSectionAndKey(section, hexBytesKey);
    }

    public void reqReadCard() {

        reqReadCardDelay();
    }

    public void stopScanId() {

        // Cancels only the pending poll; a reply still arriving on CardHandler schedules a new
        // CMD_READ_CARD, so polling can resume after this call.
        if (m_ReceiveHandler != null) {
            m_ReceiveHandler.removeMessages(CMD_READ_CARD);
        }
    }

    private void reqReadCardDelay() {

        // Sends one read request chosen by the mode flags: IC mode asks for card info, otherwise
        // the ID is read with or without verification. The CMD_READ_CARD scheduled below calls
        // reqReadCard again after 600 ms, so polling repeats until a reply pushes the next poll to
        // 3000 ms or stopScanId removes it.
        if (m_bIsICCard) {
            CardZLG.getInstance().reqReadCardInfo();

        } else {

            if (m_bNoVerify) {
                CardZLG.getInstance().reqReadCardIDNotVerify();
            } else {
                CardZLG.getInstance().reqReadCardID();
            }
        }

        sendSelfDataDelay(CMD_READ_CARD, -1, -1, 600, null);
    }

    public void reqCardReset() {
        CardZLG.getInstance().reqReset();
    }

    /**
     * 打开串口
     */
    private void openSerialPort() {

        // 打开读卡串口
        SerialPortController.getInstance().setHandlerCard(m_ReceiveHandler);
        // The handler is registered before the port opens so replies from it reach CardHandler;
        // the log line reads the path and baud rate from shared config.
        SerialPortController.getInstance().openSerialPortCard(
                "ICCARDDEVICE",
                "ICCARDBAUDRATE");

        TcnLog.getInstance().LoggerDebug("ComponentBoard", TAG, "openSerialPort",
                "openSerialPort() ICCardComPath: " + TcnShareUseData.getInstance().getICCardComPath() +
                        " ICCardBaudrate: " + TcnShareUseData.getInstance().getICCardBaudrate());
    }

    /**
     * 重新打开串口
     * @param iBaudrate 波特率
     */
    private void reOpenSerialPort(int iBaudrate) {

        // CardZLG is reset with the new rate first, then the port is closed and reopened on the
        // configured path at that rate; the rate is not saved here, since message 81 does that.
        CardZLG.getInstance().reset(iBaudrate);
        SerialPortController.getInstance().closeSerialPortCard();
        SerialPortController.getInstance().openSerialPortCard(TcnShareUseData.getInstance().getICCardComPath(), String.valueOf(iBaudrate));
    }

    private void sendData(int oper, int arg1, int arg2, Object obj) {

        // Results are dropped without notice until initialize has supplied a Handler.
        if (m_SendHandler == null) {
            return;
        }

        Message msg = m_SendHandler.obtainMessage();
        msg.what = oper;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;

        m_SendHandler.sendMessage(msg);
    }

    private void sendSelfDataDelay(int oper, int arg1, int arg2, long lDelay, Object obj) {

        if (m_ReceiveHandler == null) {
            return;
        }

        Message msg = m_ReceiveHandler.obtainMessage();
        msg.what = oper;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;

        // Removing pending messages of the same code first keeps at most one scheduled per code,
        // so a later call restarts the delay instead of adding a second timer; e.g. a reply's 3000
        // ms reschedule replaces the 600 ms poll set by reqReadCardDelay.
        m_ReceiveHandler.removeMessages(oper);
        m_ReceiveHandler.sendMessageDelayed(msg, lDelay);
    }

    /**
     * 调用解析函数
     * @param desLen 数据长度
     */
    private void OnAnalyseProtocolData(int desLen, int comName, byte[] tcnBuffData) {

        // Null or empty buffers are ignored; otherwise only the first desLen bytes are converted
        // to a hex string and handed to CardZLG for parsing.
        if (tcnBuffData == null || tcnBuffData.length < 1) {
            return;
        }

        String strPacket = TcnUtility.bytesToHexString(tcnBuffData, desLen);

        CardZLG.getInstance().protocolAnalyse(strPacket);
    }

    /**
     * 处理读卡器返回的消息
     */
    private class CardHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Code 60 is accepted with no action.
                case 60:

                    break;
                case 78: // 串口数据返回

                    // arg1 carries the byte count and obj the raw buffer.
                    OnAnalyseProtocolData(msg.arg1, msg.arg2, (byte[]) msg.obj);
                    break;

                case 50: // 读卡号
                case 51: // 读卡号（不认证）

                    // Each of the three outcomes pushes the next poll out to 3000 ms and forwards
                    // that outcome under CMD_READ_CARD_ID with arg2 and obj unchanged; any other
                    // arg1 is dropped and leaves the pending poll as it was.
                    if (msg.arg1 == RESULT_SUCCESS) {
                        TcnLog.getInstance().LoggerDebug("ComponentBoard", TAG, "handleMessage",
                                "OPER_TYPE_READ_CARD_ID() arg1: " + msg.arg1 + " obj: " + msg.obj);
                        sendSelfDataDelay(CMD_READ_CARD, -1, -1, 3000, null);
                        sendData(CardControl.CMD_READ_CARD_ID, CardControl.RESULT_SUCCESS, msg.arg2, msg.obj);
                    } else if (msg.arg1 == RESULT_VERIFY_FAIL) {
                        sendSelfDataDelay(CMD_READ_CARD, -1, -1, 3000, null);
                        sendData(CardControl.CMD_READ_CARD_ID, CardControl.RESULT_VERIFY_FAIL, msg.arg2, msg.obj);
                    } else if (msg.arg1 == RESULT_FAIL) {
                        sendSelfDataDelay(CMD_READ_CARD, -1, -1, 3000, null);
                        sendData(CardControl.CMD_READ_CARD_ID, CardControl.RESULT_FAIL, msg.arg2, msg.obj);
                    }
                    break;
                case 52: // 读卡信息

                    // Same pattern as the ID reply, forwarded as CMD_READ_CARD_INFO.
                    if (msg.arg1 == RESULT_SUCCESS) {
                        TcnLog.getInstance().LoggerDebug("ComponentBoard", TAG, "handleMessage",
                                "OPER_TYPE_READ_CARD_INFO() arg1: " + msg.arg1);
                        sendSelfDataDelay(CMD_READ_CARD, -1, -1, 3000, null);
                        sendData(CardControl.CMD_READ_CARD_INFO, CardControl.RESULT_SUCCESS, msg.arg2, msg.obj);
                    } else if (msg.arg1 == RESULT_FAIL) {
                        sendSelfDataDelay(CMD_READ_CARD, -1, -1, 3000, null);
                        sendData(CardControl.CMD_READ_CARD_INFO, CardControl.RESULT_FAIL, msg.arg2, msg.obj);
                    } else if (msg.arg1 == RESULT_VERIFY_FAIL) {
                        sendSelfDataDelay(CMD_READ_CARD, -1, -1, 3000, null);
                        sendData(CardControl.CMD_READ_CARD_INFO, CardControl.RESULT_VERIFY_FAIL, msg.arg2, msg.obj);
                    }
                    break;
                case 54: // 卡消费结果

                    TcnLog.getInstance().LoggerInfo("ComponentBoard", TAG, "OPER_TYPE_READ_CARD_INFO_CONSUMED",
                            "arg1: " + msg.arg1 + " arg2: " + msg.arg2);
                    // Unlike the read replies, this branch neither reschedules polling nor keeps a
                    // verify failure: any non-zero arg1 is reported as RESULT_FAIL.
                    if (msg.arg1 == RESULT_SUCCESS) {
                        sendData(CardControl.READ_CARD_INFO_CONSUMED, CardControl.RESULT_SUCCESS, msg.arg2, msg.obj);
                    } else {
                        sendData(CardControl.READ_CARD_INFO_CONSUMED, CardControl.RESULT_FAIL, msg.arg2, msg.obj);
                    }
                    break;
                case 53: // 余额不足

                    // Only an arg1 of 3 is forwarded, with arg1 passed through as is; other values
                    // are ignored.
                    if (msg.arg1 == 3) {
                        sendData(CardControl.CMD_READ_LACK_BALNCE, msg.arg1, msg.arg2, msg.obj);
                    }
                    break;
                case 65: // 读IC卡

                    // Same three-way forwarding under CMD_READ_CARD_IC; obj rides along on the
                    // self message, but the CMD_READ_CARD branch ignores it.
                    if (msg.arg1 == RESULT_SUCCESS) {
                        TcnLog.getInstance().LoggerDebug("ComponentBoard", TAG, "handleMessage",
                                "OPER_TYPE_READ_CARD_INFO() arg1: " + msg.arg1 + " obj: " + msg.obj);
                        sendSelfDataDelay(CMD_READ_CARD, -1, -1, 3000, msg.obj);
                        sendData(CardControl.CMD_READ_CARD_IC, CardControl.RESULT_SUCCESS, msg.arg2, msg.obj);
                    } else if (msg.arg1 == RESULT_VERIFY_FAIL) {
                        sendSelfDataDelay(CMD_READ_CARD, -1, -1, 3000, msg.obj);
                        sendData(CardControl.CMD_READ_CARD_IC, CardControl.RESULT_VERIFY_FAIL, msg.arg2, msg.obj);
                    } else if (msg.arg1 == RESULT_FAIL) {
                        sendSelfDataDelay(CMD_READ_CARD, -1, -1, 3000, msg.obj);
                        sendData(CardControl.CMD_READ_CARD_IC, CardControl.RESULT_FAIL, msg.arg2, msg.obj);
                    }
                    break;

                case 80: // 波特率检测应答

                    // Replies with arg1 above 20 move to the next rate in the cycle 9600, 19200,
                    // 38400, 57600, 115200 and back to 9600; e.g. arg2 38400 reopens at 57600. A
                    // rate outside that list leaves the port untouched.
                    if (msg.arg1 > 20) {

                        TcnLog.getInstance().LoggerInfo("ComponentBoard", TAG, "CMD_CHECK_REPLAY",
                                "arg1: " + msg.arg1 + " arg2: " + msg.arg2);

                        if (msg.arg2 == 9600) {
                            reOpenSerialPort(19200);
                        } else if (msg.arg2 == 19200) {
                            reOpenSerialPort(38400);
                        } else if (msg.arg2 == 38400) {
                            reOpenSerialPort(57600);
                        } else if (msg.arg2 == 57600) {
                            reOpenSerialPort(115200);
                        } else if (msg.arg2 == 115200) {
                            reOpenSerialPort(9600);
                        }
                    }
                    break;

                case 81: // 保存波特率

                    // Stores arg1 as the baud rate that initialize will parse on the next start.
                    TcnShareUseData.getInstance().setICCardBaudrate(String.valueOf(msg.arg1));
                    break;
                case 1: // 检测波特率

                    // Probe loop: while CardZLG reports unchecked and the counter in arg1 is below
                    // 50, it sends one probe and reposts itself with arg1 + 1 after 2000 ms, and
                    // counters 21 to 24 send a plain card ID read instead. Example: arg1 22 reads
                    // the ID, then 23 follows 2 s later; once arg1 reaches 50 or the check
                    // succeeds, polling starts after 500 ms.
                    if (!CardZLG.getInstance().isChecked()) {

                        if (msg.arg1 < 50) {

                            if (msg.arg1 > 20 && msg.arg1 < 25) {
                                CardZLG.getInstance().reqReadCardID();// 读一次
                            } else {
                                CardZLG.getInstance().reqSendDataCheckBaudrate();
                            }

                            int arg1 = msg.arg1;
                            arg1 = arg1 + 1;
                            sendSelfDataDelay(1, arg1, -1, 2000, null);

                        } else {
                            sendSelfDataDelay(CMD_READ_CARD, -1, -1, 500, null);
                        }
                    } else {
                        sendSelfDataDelay(CMD_READ_CARD, -1, -1, 500, null);
                    }
                    break;

                // Poll timer posted by reqReadCardDelay and the reply branches; it issues the next
                // read request.
                case CMD_READ_CARD:
                    reqReadCard();
                    break;
            }
        }
    }
}
