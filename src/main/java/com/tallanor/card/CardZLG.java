/*
 * Drives a contactless card-reader module over a serial port. It reads card numbers, reads and
 * writes a sector's first block, and runs a payment that deducts an amount from a balance stored
 * on the card. Requests build binary frames with getZLGCMD and pass them to a WriteThread through
 * writeData. Received hex text goes to protocolAnalyse, which reassembles and checks frames and
 * hands each one to commondAnalyse. commondAnalyse posts results to the Handler given to init and
 * sends the next command of multi-step flows, so m_iOperType and m_iCmdType must describe the
 * request whose reply is awaited. A payment runs activate, authenticate, read, write of the
 * reduced balance, then a second read that checks the drop, with m_CardInfo carrying the card
 * state across those steps.
 */
package com.tallanor.card;

import android.os.Handler;
import android.os.Message;

import com.tallanor.cpt_base.TcnLog;
import com.tallanor.cpt_base.utils.TcnUtility;

public class CardZLG {
    // 命令类型
    public static final int CMD_INVALID = -1;// 无效命令
    /**
     * Also the what of the delayed message that init and reset post, and the m_iCmdType value
     * while the bare baud-rate probe awaits its answer; writeData leaves this command out of reply
     * tracking.
     */
    public static final int CMD_CHECK_BAUDRATE = 1;// 检测波特率
    public static final int CMD_BUSY = 2;// 忙碌
    public static final int CMD_WRITE_DATA = 3;// 写数据
    /**
     * Message codes posted to the receive Handler: CMD_CHECK_REPLAY by writeData with the
     * unanswered count in arg1 and the baud rate in arg2, CMD_REPLAY_START by commondAnalyse with
     * the baud rate in arg1.
     */
    public static final int CMD_CHECK_REPLAY = 80;// 检测回复数据
    public static final int CMD_REPLAY_START = 81;// 开始回复数据

    private static final int CMD_TYPE_1_CMD_G = 30;
    private static final int CMD_TYPE_2_CMD_E2 = 28;
    /**
     * Values of m_iCmdType naming the framed command whose reply is awaited; commondAnalyse
     * branches on them, and reqPiccActiveTypeAAll and reqReset pass two of them as arg1 of a
     * CMD_BUSY message.
     */
    private static final int CMD_TYPE_2_CMD_F = 29;// 密码验证
    private static final int CMD_TYPE_2_CMD_G = 34;// 读块数据
    private static final int CMD_TYPE_2_CMD_G_CONSUMED = 38;// 消费后读块数据
    private static final int CMD_TYPE_2_CMD_H = 35;// 写块数据
    private static final int CMD_TYPE_2_CMD_L_RESET = 21;// 复位
    private static final int CMD_TYPE_2_CMD_M_AACTIVE = 22;// 激活A类型卡

    /**
     * Values of m_iCardType. Only KEY_TYPE_KEY_AMOUNT, set by setICCardTypeKeyAmount, turns a
     * block read into the balance check and payment, and makes password writes report a result.
     */
    public static final int KEY_TYPE_ZJ = 0;// 默认的密钥方式
    public static final int KEY_TYPE_KEY_AMOUNT = 5;// 密钥金额方式

    /**
     * Stored in m_iOperType to say which flow a reply belongs to, and reused as Message.what when
     * a result is posted; the BF_CONSUM, CONSUMED, IC and CONSUM codes are only posted, never
     * stored.
     */
    public static final int OPER_TYPE_READ_CARD_ID_NOT_VERIFY = 50;// 读卡号不验证
    public static final int OPER_TYPE_READ_CARD_ID = 51;// 读卡号
    public static final int OPER_TYPE_READ_CARD_INFO = 52;// 读卡里信息 如何确认，没卡，看有无写密钥，余额信息
    public static final int OPER_TYPE_READ_CARD_INFO_BF_CONSUM = 53;// 读消费前的卡里信息
    public static final int OPER_TYPE_READ_CARD_INFO_CONSUMED = 54;// 读消费后的卡里信息
    public static final int OPER_TYPE_READ_CARD_INFO_IC = 65;// 读卡里信息 IC 卡
    public static final int OPER_TYPE_WRITE_CARD_DATA = 60;// 写卡里信息
    public static final int OPER_TYPE_WRITE_CARD_DATA_CONSUM = 61;// 写卡里信息 扣款
    public static final int OPER_TYPE_WRITE_CARD_DATA_PASSWORD = 63;// 写密钥密码

    public static final int OPER_INVALID = -1;// 无效操作

    /**
     * Values carried in arg1 of result messages; RESULT_DOING means the next command of the flow
     * has been sent and a further message comes only when the module answers it.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = -1;
    public static final int RESULT_FAIL_SCAN = -2;
    public static final int RESULT_VERIFY_FAIL = 1;// 密码验证失败
    public static final int RESULT_LACK_BALNCE = 3;// 余额不足
    public static final int RESULT_DOING = 2;// 处理中


    private final static String TAG = "CardZLG";
    private static CardZLG m_Instance = null;
    // 密码校验的密钥
    private volatile byte[] m_bKey6B = {(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff};// 修改的密钥的密钥，保存修改的密码一起保存

    private volatile byte[] m_bWriteCardData = null;
    private volatile byte m_bWriteCardBlock = (byte) 0xff;
    /**
     * Sector used for authentication, reads and the payment write; its first block is section * 4
     * cut to a byte, so the default 10 gives block 40.
     */
    private volatile int m_iCard_Section = 10;
    /**
     * Together with m_iCmdType, selects how commondAnalyse interprets a reply; each request sets
     * them before writing, and the values current when the reply is parsed are the ones used, so a
     * new request sent before the previous reply arrives changes how that reply is read.
     */
    private volatile int m_iOperType = OPER_INVALID;// 操作类型   保存命令过程中的属于那种操作
    private volatile int m_iCmdType = CMD_INVALID; // 当前的命令执行的类型
    private volatile int m_iCardType = KEY_TYPE_ZJ;// 卡类型 是密钥金额  和 默认的密钥
    private volatile int m_iNextCmdType = CMD_INVALID;
    /**
     * Commands sent since the last parsed reply: writeData raises it, commondAnalyse sets it to 0.
     * It starts at -1, so the first command after start or reset reports 0.
     */
    private volatile int m_iNotReplayCount = -1;
    private volatile int m_iBaudrate = 9600;
    /**
     * Card state shared by the steps of one read or payment: card ID, slot, amount in fen,
     * balances before and after, limit, trade number, key, raw block value and the selected,
     * consuming and written flags.
     */
    private volatile CardInfo m_CardInfo = new CardInfo();
    /**
     * Set when the baud-rate probe is answered with "06" or when an activation reply arrives
     * during a card-ID read; reset clears it.
     */
    private volatile boolean m_bIsChecked = false;
    private volatile boolean m_bIsReplayed = false;
    private Handler m_ReceiveHandler = null;
    private WriteThread m_WriteThread = null;

    /**
     * Hex text received so far; a frame may arrive split over several protocolAnalyse calls, so
     * unparsed text stays here until a whole frame is present.
     */
    private volatile StringBuffer m_read_sbuff = new StringBuffer();


    /**
     * Lazily created single instance; the method is synchronized so that two threads cannot create
     * two instances.
     */
    public static synchronized CardZLG getInstance() {
        if (m_Instance == null) {
            m_Instance = new CardZLG();
        }
        return m_Instance;
    }


    /**
     * Must run before any request, since writeData and reset use m_ReceiveHandler and
     * m_WriteThread without checking the handler for null. The write thread is given the same
     * Handler.
     */
    public void init(Handler receiveHandler, int iBaudRate) {
        this.m_ReceiveHandler = receiveHandler;
        m_iBaudrate = iBaudRate;
        m_WriteThread = new WriteThread();
        m_WriteThread.setSendHandler(receiveHandler);
        m_WriteThread.setNotShowLog(true);
        m_WriteThread.startWriteThreads(); // 启动写数据的线程

        // Queues CMD_CHECK_BAUDRATE for 5 seconds later, removing any pending one first so
        // repeated calls leave only one queued.
        Message msg = m_ReceiveHandler.obtainMessage();
        msg.what = CMD_CHECK_BAUDRATE;
        msg.arg1 = 0;
        m_ReceiveHandler.removeMessages(CMD_CHECK_BAUDRATE);
        m_ReceiveHandler.sendMessageDelayed(msg, 5000);
    }


    /**
     * Drops any partial frame and all pending Handler messages, then detaches the Handler.
     * commondAnalyse and sendBusyMessage then post nothing, but reset and any request that reaches
     * writeData need init to have run again.
     */
    public void deInit() {
        m_read_sbuff.delete(0, m_read_sbuff.length());
        if (null != m_ReceiveHandler) {
            m_ReceiveHandler.removeCallbacksAndMessages(null);
            m_ReceiveHandler = null;
        }
    }


    /**
     * Restarts the baud-rate check at a new rate: the checked flag and the unanswered count go
     * back to their start values and the check message is queued again after 5 seconds.
     */
    public void reset(int iBaudRate) {
        m_bIsChecked = false;
        m_bIsReplayed = false;
        m_iNotReplayCount = -1;
        m_iBaudrate = iBaudRate;
        Message msg = m_ReceiveHandler.obtainMessage();
        msg.what = CMD_CHECK_BAUDRATE;
        msg.arg1 = 0;
        m_ReceiveHandler.removeMessages(CMD_CHECK_BAUDRATE);
        m_ReceiveHandler.sendMessageDelayed(msg, 5000);
    }


    /**
     * Switches this instance to key-amount mode; nothing in this class switches it back to
     * KEY_TYPE_ZJ.
     */
    public void setICCardTypeKeyAmount() {
        this.m_iCardType = KEY_TYPE_KEY_AMOUNT;
    }


    /**
     * 请求IC扣款
     */
    public void reqICCardSelected(int iSlotNo, String amount) {
        // A new selection is ignored while a payment is running, so that payment's slot and amount
        // stay intact.
        if (m_CardInfo.isConsuming()) {
            return;
        }
        // Cleared first, then filled with this payment's slot and amount, which the later read
        // step uses for the balance check.
        m_CardInfo.clear();
        m_CardInfo.setSlotNo(iSlotNo);
        // The amount is given in yuan and kept as whole fen, rounded to the nearest fen: "1.5"
        // becomes "150", and "0.29" stays 29 although 0.29 * 100 is just below 29 as a double.
        // Text that isn't a number makes Double.valueOf throw.
        m_CardInfo.setAmount(String.valueOf(Math.round(Double.valueOf(amount) * 100)));// 单位为分
        m_CardInfo.setSelected(true);
    }


    /**
     * True only when a slot of 1 or more, an amount that isValidAmount accepts and the selected
     * flag are all present; reqICCardConsum needs it, so the flag must still be set when that
     * runs.
     */
    public boolean isToConsum() {
        return (m_CardInfo.getSlotNo() >= 1 && isValidAmount(m_CardInfo.getAmount()) && m_CardInfo.isSelected());
    }


    /**
     * Left-pads the hex text with zeros to at least 8 digits, then to an even count: "352" becomes
     * "00000352", and a 9-digit value gains one more zero to reach 10. Values of up to 8 digits
     * thus yield 4 bytes.
     */
    private String getData4B(String dataHex) {
        int iLength = dataHex.length();
        for (int lop = 0; lop < (8 - iLength); lop++) {
            dataHex = "0" + dataHex;
        }
        iLength = dataHex.length();
        if (iLength % 2 != 0) {
            dataHex = "0" + dataHex;
        }
        return dataHex;
    }


    /**
     * Writes the new balance and the limit, both decimal text in fen, into block numSect as one
     * 16-byte block. Ignored while another payment runs or when no selection is pending;
     * Long.valueOf throws on non-numeric text.
     */
    public void reqICCardConsum(byte numSect, String blance, String store, String cardNo, String rfid) {
        if (m_CardInfo.isConsuming()) {
            return;
        }
        if (!isToConsum()) {
            return;
        }
        // Example: blance "850", if deciToHexData gives "352", becomes "00000352", so the block
        // starts 00 00 03 52.
        String amount4B = getData4B(TcnUtility.deciToHexData(Long.valueOf(blance)));// 余额
        String store4B = getData4B(TcnUtility.deciToHexData(Long.valueOf(store)));// 限额

        TcnLog.getInstance().LoggerDebug("ComponentBoard", TAG, "reqICCardConsum", "blance: " + blance + " store: " + store + " cardId: " + cardNo + " amount4B: " + amount4B + " store4B: " + store4B);


        m_CardInfo.setCardId(cardNo);
        m_CardInfo.setTradeNo(rfid);
        // The payment is marked running before the write, so the write reply is routed to the
        // payment branch of commondAnalyse.
        m_CardInfo.setConsuming(true);
        setIcCardData(numSect, getData16B(TcnUtility.hexStringToBytes(amount4B), TcnUtility.hexStringToBytes(store4B)));// 余额和限额
    }


    /**
     * amoutn4B 金额 1B---4B
     * byte store4B 限额 5B---8B
     */
    private byte[] getData16B(byte[] amount4B, byte[] store4B) {
        // With 4-byte inputs the balance fills bytes 0–3 and the limit bytes 4–7; bytes 8–15 are
        // then set to zero.
        byte[] WriteCardData = new byte[16];

        int iLength = amount4B.length;
        for (int lop = 0; lop < iLength; lop++) {
            WriteCardData[0 + lop] = amount4B[lop];
        }
        int iStoreLength = store4B.length;
        for (int lop = 0; lop < iStoreLength; lop++) {
            WriteCardData[iLength + lop] = store4B[lop];
        }

        WriteCardData[8] = 0x00;
        WriteCardData[9] = 0x00;
        WriteCardData[10] = 0x00;
        WriteCardData[11] = 0x00;
        WriteCardData[12] = 0x00;
        WriteCardData[13] = 0x00;
        WriteCardData[14] = 0x00;
        WriteCardData[15] = 0x00;
        return WriteCardData;
    }


    public boolean isChecked() {
        return m_bIsChecked;
    }


    /**
     * Accepts text that TcnUtility sees as digits or as containing a decimal point; later steps
     * parse accepted values with Long.valueOf.
     */
    private boolean isValidAmount(String sAmount) {
        return (TcnUtility.isDigital(sAmount) || (TcnUtility.isContainDeciPoint(sAmount)));
    }


    /**
     * Tells the Handler that a request was dropped because the write thread was busy, with arg1
     * naming the command; nothing is posted once deInit has removed the Handler.
     */
    private void sendBusyMessage(int arg1) {
        if (m_ReceiveHandler == null) {
            return;
        }
        Message msg = m_ReceiveHandler.obtainMessage();
        msg.what = CMD_BUSY;
        msg.arg1 = arg1;
        m_ReceiveHandler.sendMessage(msg);
    }


    /**
     * Sets the sector and key for the next authentication; the array is stored as passed.
     */
    public void setSectionAndKey(int _CardSection, byte[] key) {
        this.m_iCard_Section = _CardSection;
        this.m_bKey6B = key;
    }


    /**
     * 检测波特率
     */
    public void reqSendDataCheckBaudrate() {
        if (m_WriteThread == null) {
            return;
        }
        if (m_WriteThread.isBusy()) {
            TcnLog.getInstance().LoggerDebug("ComponentBoard", TAG, "reqSendDataCheckBaudrate", "isBusy");
            return;
        }
        // The probe is one raw byte, not a framed command, and the only answer accepted is the
        // text "06", checked at the top of protocolAnalyse.
        byte[] bPCDConfig = {(byte) 0x20};
        m_iCmdType = CMD_CHECK_BAUDRATE;
        writeData(m_iCmdType, bPCDConfig);
    }//end reqSendDataCheckBaudrate()


    /**
     * Writes 16 bytes into block Block1B; the reply is handled under OPER_TYPE_WRITE_CARD_DATA, as
     * a payment step when a payment is running in key-amount mode, otherwise as a plain write.
     * Dropped without a message while the write thread is busy.
     */
    public void setIcCardData(byte Block1B, byte[] Bfr16B) {
        if (m_WriteThread == null) {
            return;
        }
        if (m_WriteThread.isBusy()) {
            return;
        }
        TcnLog.getInstance().LoggerDebug("ComponentBoard", TAG, "setIcCardData", "Block1B: " + Block1B + " Bfr16B: " + TcnUtility.bytesToHexString(Bfr16B));
        m_bWriteCardBlock = Block1B;
        m_bWriteCardData = Bfr16B;
        m_iOperType = OPER_TYPE_WRITE_CARD_DATA;
        m_iCmdType = CMD_TYPE_2_CMD_H;
        byte[] WriteData = PiccWrite(Block1B, Bfr16B);
        writeData(m_iCmdType, WriteData);
    }


    /**
     * 寻卡 不验证
     */
    public void reqReadCardIDNotVerify() {
        if (m_WriteThread == null) {
            return;
        }
        if (m_WriteThread.isBusy()) {
            return;
        }
        // No key check follows: the activation reply alone yields the card number.
        m_iOperType = OPER_TYPE_READ_CARD_ID_NOT_VERIFY;
        reqScanIdNotVerify();
    }//end reqReadCardIDNotVerify()


    /**
     * 读卡号
     */
    public void reqReadCardID() {
        if (m_WriteThread == null) {
            return;
        }
        if (m_WriteThread.isBusy()) {
            return;
        }
        // Flow: activate, then authenticate with m_bKey6B; the final message carries the card
        // number only after the key is accepted.
        m_iOperType = OPER_TYPE_READ_CARD_ID;
        reqPiccActiveTypeA();
    }//end reqReadCardID()


    /**
     * 读卡信息
     */
    public void reqReadCardInfo() {
        if (m_WriteThread == null) {
            return;
        }
        if (m_WriteThread.isBusy()) {
            return;
        }
        // Flow: activate, authenticate, then read the sector's first block; in key-amount mode
        // that read also runs the balance check and the payment when a selection is pending.
        m_iOperType = OPER_TYPE_READ_CARD_INFO;
        reqPiccActiveTypeA();
    }//end reqReadCardInfo()


    /**
     * 激活卡A类型
     */
    private void reqPiccActiveTypeA() {
        if (m_WriteThread == null) {
            return;
        }
        if (m_WriteThread.isBusy()) {
            return;
        }
        // Activation request shared by the read flows; m_iOperType must already be set, because
        // the reply is interpreted under it.
        m_iCmdType = CMD_TYPE_2_CMD_M_AACTIVE;
        byte[] CmdData = PiccActiveTypeA((byte) 0x00, (byte) 0x52);
        writeData(m_iCmdType, CmdData);
    }//end reqPiccActiveTypeA()


    /**
     * 激活全部卡A类型
     */
    public void reqPiccActiveTypeAAll() {
        if (m_WriteThread == null) {
            return;
        }
        if (m_WriteThread.isBusy()) {
            sendBusyMessage(CMD_TYPE_2_CMD_M_AACTIVE);
            return;
        }
        // Same frame as reqPiccActiveTypeA, but m_iOperType is left as it is, so the reply is
        // handled by whichever flow was set last; a busy write thread is reported with CMD_BUSY
        // here.
        byte[] CmdData = PiccActiveTypeA((byte) 0x00, (byte) 0x52);
        m_iCmdType = CMD_TYPE_2_CMD_M_AACTIVE;
        writeData(m_iCmdType, CmdData);
    }//end reqPiccActiveTypeAAll()


    /**
     * 寻卡不验证
     */
    private void reqScanIdNotVerify() {
        if (m_WriteThread == null) {
            return;
        }
        if (m_WriteThread.isBusy()) {
            return;
        }
        byte[] CmdData = PiccActiveTypeA((byte) 0x00, (byte) 0x52);
        m_iCmdType = CMD_TYPE_2_CMD_M_AACTIVE;
        writeData(m_iCmdType, CmdData);
    }//end reqScanIdNotVerify()


    /**
     * 刷卡复位
     */
    public void reqReset() {
        if (m_WriteThread == null) {
            return;
        }
        if (m_WriteThread.isBusy()) {
            sendBusyMessage(CMD_TYPE_2_CMD_L_RESET);
            return;
        }
        // No branch of commondAnalyse tests CMD_TYPE_2_CMD_L_RESET, so no result message is posted
        // for this command's reply.
        byte[] CmdData = PiccReset((byte) 0x00);
        m_iCmdType = CMD_TYPE_2_CMD_L_RESET;
        writeData(m_iCmdType, CmdData);
    }//end reqReset()


    /**
     * 刷卡密码验证
     */
    public void reqPiccAuthKey(byte UIDMode, byte[] UID) {
        // No null or busy check: commondAnalyse sends this right after setting the write thread
        // idle. The block is section * 4, e.g. 40 for section 10.
        byte[] CmdData = PiccAuthKey(UIDMode, UID, m_bKey6B, Integer.valueOf(m_iCard_Section * 4).byteValue());
        m_iCmdType = CMD_TYPE_2_CMD_F;
        writeData(m_iCmdType, CmdData);
    }//end reqPiccAuthKey(byte UIDMode)


    /**
     * 读扇区首块的数据
     */
    private void reqPiccRead() {
        // Reads the block the key was just accepted for; commondAnalyse treats its reply as the
        // read before payment.
        byte[] CmdData = PiccRead(Integer.valueOf(m_iCard_Section * 4).byteValue());
        m_iCmdType = CMD_TYPE_2_CMD_G;
        writeData(m_iCmdType, CmdData);
    }//end reqPiccRead()


    /**
     * 消费后读扇区首块的数据
     */
    private void reqPiccReadConsum() {
        byte[] CmdData = PiccRead(Integer.valueOf(m_iCard_Section * 4).byteValue());
        // Same read as reqPiccRead, but tagged so commondAnalyse compares the result with the
        // balance read before the payment.
        m_iCmdType = CMD_TYPE_2_CMD_G_CONSUMED;
        writeData(m_iCmdType, CmdData);
    }//end reqPiccReadConsum()


    /**
     * Frame layout: length byte (whole frame), main type, status, data length, data, check byte,
     * 03. Example: "06020000FB03" is a 6-byte type-02 reply with status 00, no data and check byte
     * FB.
     */
    public void protocolAnalyse(String sData) {

        if (sData != null && sData.length() > 0) {
            // While the baud probe is outstanding, the text "06" on its own counts as its answer
            // and is not parsed as a frame; any other text is.
            if (CMD_CHECK_BAUDRATE == m_iCmdType) {
                TcnLog.getInstance().LoggerDebug("ComponentBoard", TAG, "protocolAnalyse", "protocolAnalyse() check data: " + sData);
                if (sData.equals("06")) {
                    m_WriteThread.setBusy(false);
                    m_bIsChecked = true;
                    return;
                }
            }

            m_read_sbuff.append(sData);
            try {
                // Fewer than 12 hex digits cannot hold even the 6-byte minimum frame, so parsing
                // waits for more input.
                while (m_read_sbuff.length() >= 12) {//不足以进行解析
                    // A length of 0 makes the substring below throw, which the catch turns into
                    // clearing the whole buffer.
                    int nLength = Integer.parseInt(m_read_sbuff.substring(0, 2), 16);
                    int nDataLength = m_read_sbuff.length();
                    // The frame has not fully arrived yet; the text is kept for the next call.
                    if (nDataLength < nLength * 2) {
                        break;
                    }
                    String sTemp = m_read_sbuff.substring(nLength * 2 - 2, nLength * 2);
                    // Each rejected candidate drops one byte (two hex digits), so the loop slides
                    // forward until a valid frame starts at the buffer head.
                    if (!sTemp.equals("03")) {
                        // 删除两个位数
                        m_read_sbuff.delete(0, 2);
                        continue;
                    }
                    String sType = m_read_sbuff.substring(2, 4);
                    if ((!sType.equals("01"))
                            && (!sType.equals("02"))) {
                        m_read_sbuff.delete(0, 2);
                        continue;
                    }
                    String sHexData = m_read_sbuff.substring(0, nLength * 2);
                    // The check byte is the second-to-last byte; the last byte was already checked
                    // to be 03.
                    String sinData = m_read_sbuff.substring(nLength * 2 - 4, nLength * 2 - 2);
                    boolean bVaildBCC = isVaildBCC(sinData, sHexData);   //判断是否是标准的zlg协议
                    if (!bVaildBCC) {//异或验证失败
                        TcnLog.getInstance().LoggerDebug("ComponentBoard", TAG, "protocolAnalyse", "protocolAnalyse isVaildBCC not  m_read_sbuff: " + m_read_sbuff);
                        m_read_sbuff.delete(0, 2);
                        continue;
                    }

                    // The fourth byte gives the data length, and the text between header and check
                    // byte must match it exactly; a length of 00 needs empty data.
                    int aLength = Integer.parseInt(sHexData.substring(6, 8), 16);
                    String cmdData = sHexData.substring(8, sHexData.length() - 4);
                    if (cmdData.length() != aLength * 2) {
                        m_read_sbuff.delete(0, 2);
                        continue;
                    }
                    // commondAnalyse reads the status from the head of m_read_sbuff, so this frame
                    // may be deleted only after it returns.
                    commondAnalyse(m_iOperType, m_iCmdType, sType, cmdData, sHexData);
                    m_read_sbuff.delete(0, sHexData.length());

                }
            } catch (Exception e) {
                // Any parse error, including non-hex text, discards everything buffered.
                m_read_sbuff.delete(0, m_read_sbuff.length());
                TcnLog.getInstance().LoggerError("ComponentBoard", TAG, "protocolAnalyse", "protocolAnalyse Exception  e: " + e);
                // A payment whose reply could not be handled, such as a short post-payment read,
                // is reported as failed and its card state cleared, so the next payment can start.
                if (m_CardInfo.isConsuming() && null != m_ReceiveHandler) {
                    Message msg = m_ReceiveHandler.obtainMessage();
                    msg.what = OPER_TYPE_READ_CARD_INFO_CONSUMED;
                    msg.arg1 = RESULT_FAIL;
                    msg.arg2 = m_CardInfo.getSlotNo();
                    msg.obj = m_CardInfo.getTradeNo();
                    m_ReceiveHandler.sendMessage(msg);
                    m_CardInfo.clear();
                }
            }
        } else {
            TcnLog.getInstance().LoggerError("ComponentBoard", TAG, "protocolAnalyse", "protocolAnalyse() data: " + sData + " m_read_sbuff: " + m_read_sbuff);
        }

    }


    /**
     * Replaces m_bKey6B at once, before the module answers, and writes getPassword's 16-byte block
     * to bNumSect, which is used as the block number unchanged; getPassword needs the encoded
     * password to give at least 6 bytes.
     */
    public void modifyPassword(byte bNumSect, String sPasswordNew) {

        if (m_WriteThread == null) {
            return;
        }
        if (m_WriteThread.isBusy()) {
            return;
        }

        m_bKey6B = TcnUtility.hexStringToBytes(TcnUtility.encodeToHexString(sPasswordNew));
        byte[] PassWord16BByte = getPassword(m_bKey6B);
        m_iOperType = OPER_TYPE_WRITE_CARD_DATA_PASSWORD;
        m_iCmdType = CMD_TYPE_2_CMD_H;
        writeData(m_iCmdType, PiccWrite(bNumSect, PassWord16BByte));
    }


    /**
     * Handles one checked frame: sType is its main type, sCmdData its data and sCmd the whole
     * frame in hex. Results go to the Handler, and for multi-step flows the next command is sent
     * from here, which sets m_iCmdType for the following reply.
     */
    private void commondAnalyse(int iOperType, int iCmdType, String sType, String sCmdData, String sCmd) {
        if ((OPER_TYPE_READ_CARD_ID_NOT_VERIFY != iOperType) && (OPER_TYPE_READ_CARD_ID != iOperType) && (OPER_TYPE_READ_CARD_INFO != iOperType)) {
            TcnLog.getInstance().LoggerDebug("ComponentBoard", TAG, "commondAnalyse", "commondAnalyse() iType: " + iCmdType + " cmdType: " + sType + " infoData: " + sCmdData + " cmdData: " + sCmd + " operType: " + iOperType);
        }
        if (null == m_ReceiveHandler) {
            TcnLog.getInstance().LoggerError("ComponentBoard", TAG, "commondAnalyse", "commondAnalyse() m_ReceiveHandler is null");
            return;
        }
        // More than one command went unanswered before this reply: from the start value -1 that
        // takes three sends, after an earlier reply two; CMD_REPLAY_START is then posted with
        // m_iBaudrate.
        if (m_iNotReplayCount > 1) {
            Message msg = m_ReceiveHandler.obtainMessage();
            msg.what = CMD_REPLAY_START;
            msg.arg1 = m_iBaudrate;// 回复了数据
            m_ReceiveHandler.removeMessages(CMD_REPLAY_START);
            m_ReceiveHandler.sendMessage(msg);
        }
        m_bIsReplayed = true;// 设置收到回复的标志
        m_iNotReplayCount = 0;// 设置未回复的次数为0
        // Any reply frees the write thread, before the branches below may send the next command.
        m_WriteThread.setBusy(false);// 不管成功与否，都可以把写的线程变成 空闲
        int iStatus = CMD_INVALID;
        // The status is the frame's third byte, read from the buffer head where the frame still
        // sits; 00 means success.
        String sStatus = m_read_sbuff.substring(4, 6);

        // Only type 02 replies are interpreted; type 01 frames update the reply bookkeeping and
        // stop here.
        if (sType.equals("02")) {
            iStatus = -1;
            if (sStatus.equals("00")) {//判断应答码为成功
                iStatus = 0;
            }
            if (OPER_TYPE_READ_CARD_ID == iOperType) {
                // Every reply in a card-ID read clears the stored key and value, so this flow
                // never reports block data.
                m_CardInfo.setKey(null);
                m_CardInfo.setValue(null);
                if (CMD_TYPE_2_CMD_M_AACTIVE == iCmdType) {
                    m_bIsChecked = true; // 寻卡以后，证明是串口的模块正常
                    // A failed activation posts no message in this flow.
                    if (0 == iStatus) { // 读到卡ID 和第一个密码是
                        Message msg = m_ReceiveHandler.obtainMessage();
                        msg.what = iOperType;
                        if (null != sCmdData && sCmdData.length() >= 8) {
                            msg.arg1 = RESULT_DOING;// 继续验证密码
                            // Data after its first 4 bytes is the UID, used to authenticate and,
                            // byte-reversed, as the card number; RESULT_DOING is posted while
                            // authentication runs.
                            reqPiccAuthKey((byte) 0x60, TcnUtility.hexStringToBytes(sCmdData.substring(8))); // 验证密码
                            if (null == m_CardInfo) {
                                m_CardInfo = new CardInfo();
                            }
                            String sCardIDReal = String.valueOf(getCardNumber(sCmdData.substring(8)));
                            m_CardInfo.setCardId(sCardIDReal);
                            TcnLog.getInstance().LoggerDebug("ComponentBoard", TAG, "commondAnalyse", "commondAnalyse() carId: " + sCardIDReal);
                        } else {
                            msg.arg1 = RESULT_FAIL;
                        }
                        m_ReceiveHandler.sendMessage(msg);
                    }
                } else if (CMD_TYPE_2_CMD_F == iCmdType) {// 读取卡信息   1 密码  和卡号
                    // Last step of the card-ID read: success posts the card number saved at
                    // activation; a rejected key posts RESULT_VERIFY_FAIL.
                    Message msg = m_ReceiveHandler.obtainMessage();
                    msg.what = iOperType;
                    if (0 == iStatus) {
                        msg.arg1 = RESULT_SUCCESS;
                        msg.obj = m_CardInfo.getCardId();
                    } else {
                        msg.arg1 = RESULT_VERIFY_FAIL;
                    }
                    m_ReceiveHandler.sendMessage(msg);
                }
            } else if (OPER_TYPE_READ_CARD_INFO == iOperType) {// 读取卡信息  1 先寻卡  2验证密码  3 读卡信息
                if (CMD_TYPE_2_CMD_M_AACTIVE == iCmdType) {
                    if (0 == iStatus) { // 读到卡ID 和第一个密码是
                        Message msg = m_ReceiveHandler.obtainMessage();
                        msg.what = iOperType;
                        // Requires more than 8 hex digits, so a reply with no UID fails here,
                        // while the card-ID flows accept exactly 8.
                        if (null != sCmdData && sCmdData.length() > 8) {
                            msg.arg1 = RESULT_DOING;// 继续验证密码
                            reqPiccAuthKey((byte) 0x60, TcnUtility.hexStringToBytes(sCmdData.substring(8))); // 验证密码
                            String sCardIDReal = String.valueOf(getCardNumber(sCmdData.substring(8)));
                            m_CardInfo.setCardId(sCardIDReal);
                            TcnLog.getInstance().LoggerDebug("ComponentBoard", TAG, "commondAnalyse", "commondAnalyse() INFO carId: " + sCardIDReal + " m_bKey6B: " + TcnUtility.bytesToHexString(m_bKey6B));
                        } else {
                            msg.arg1 = RESULT_FAIL;
                        }
                        m_ReceiveHandler.sendMessage(msg);
                    }
                } else if (CMD_TYPE_2_CMD_F == iCmdType) {// 读取卡信息   1 密码  和卡号
                    TcnLog.getInstance().LoggerDebug("ComponentBoard", TAG, "commondAnalyse", "commondAnalyse() F getCardId: " + m_CardInfo.getCardId());
                    Message msg = m_ReceiveHandler.obtainMessage();
                    msg.what = iOperType;
                    if (0 == iStatus) {
                        // RESULT_DOING is posted with the card info, then the block is read; the
                        // read reply finishes the flow.
                        msg.arg1 = RESULT_DOING;// 密码验证成功，继续读卡
                        msg.obj = m_CardInfo;
                        reqPiccRead();
                    } else {
                        msg.arg1 = RESULT_VERIFY_FAIL;
                    }
                    m_ReceiveHandler.sendMessage(msg);
                } else if (CMD_TYPE_2_CMD_G == iCmdType) {// 读取卡信息   2 读完信息
                    TcnLog.getInstance().LoggerDebug("ComponentBoard", TAG, "commondAnalyse", "commondAnalyse() G getCardId: " + m_CardInfo.getCardId() + " infoData: " + sCmdData + " m_iCardType: " + m_iCardType
                            + " isSelected: " + m_CardInfo.isSelected() + " isHasWriteConsum: " + m_CardInfo.isHasWriteConsum());

                    // In key-amount mode with a pending selection, the block holds the balance in
                    // fen in its first 4 bytes and the limit in the next 4.
                    if (KEY_TYPE_KEY_AMOUNT == m_iCardType) {
                        if (m_CardInfo.isSelected()) {
                            Message msg = m_ReceiveHandler.obtainMessage();
                            msg.what = OPER_TYPE_READ_CARD_INFO_BF_CONSUM;
                            if (0 == iStatus) {
                                if (null != sCmdData && sCmdData.length() > 8) {
                                    long iBlance = TcnUtility.hexStringToDecimal(sCmdData.substring(0, 8));
                                    String sBlance = String.valueOf(iBlance);// 数据前面的8个数据代表余额
                                    m_CardInfo.setPreConsumBlance(sBlance);// 设置交易前的金额
                                    long lStore = TcnUtility.hexStringToDecimal(sCmdData.substring(8, 16));
                                    m_CardInfo.setStore(String.valueOf(lStore));// 设置限额
                                    m_CardInfo.setValue(sCmdData);// 设置卡原有的值
                                    m_CardInfo.setKey(m_bKey6B);// 设置卡的密码
                                    TcnLog.getInstance().LoggerInfo("ComponentBoard", TAG, "commondAnalyse", "m_bKey6B: " + TcnUtility.bytesToHexString(m_bKey6B) + " getAmount : " + m_CardInfo.getAmount());
                                    // Example: balance 000003E8 = 1000 fen and amount "150" give
                                    // 850, so the payment goes ahead; an amount of 1200 gives -200
                                    // and RESULT_LACK_BALNCE.
                                    long dBlanceConsumed = iBlance - Long.valueOf(m_CardInfo.getAmount());// 单位为分
                                    TcnLog.getInstance().LoggerInfo("ComponentBoard", TAG, "commondAnalyse", "blance: " + sBlance + " lStore: " + lStore + " dBlanceConsumed: " + dBlanceConsumed);
                                    // 条件判断 余额是否充足
                                    if (dBlanceConsumed >= 0) {// 卡余额足够
                                        msg.arg1 = RESULT_SUCCESS;// 余额充足
                                        msg.arg2 = m_CardInfo.getSlotNo();
                                        msg.obj = m_CardInfo;
                                        m_ReceiveHandler.sendMessage(msg);
                                        // The sector's first block, the one just authenticated
                                        // and read, gets the new balance and the unchanged limit.
                                        // The trade number is the current time in yyMMddHHmmss
                                        // form.
                                        reqICCardConsum(Integer.valueOf(m_iCard_Section * 4).byteValue(), String.valueOf(dBlanceConsumed), m_CardInfo.getStore(), m_CardInfo.getCardId(), TcnUtility.getTime("yyMMddHHmmss"));// 单位为分
                                    } else {
                                        msg.arg1 = RESULT_LACK_BALNCE;// 余额不足
                                        msg.arg2 = m_CardInfo.getSlotNo();
                                        msg.obj = m_CardInfo;
                                        m_ReceiveHandler.sendMessage(msg);
                                    }
                                } else {
                                    msg.arg1 = RESULT_FAIL;
                                    msg.arg2 = m_CardInfo.getSlotNo();
                                    m_ReceiveHandler.sendMessage(msg);
                                }
                            } else {// 读卡信息失败
                                msg.arg1 = RESULT_FAIL;
                                m_ReceiveHandler.sendMessage(msg);
                            }
                            // Cleared only after reqICCardConsum has run, since that call needs
                            // isToConsum, which needs this flag; a later read of the card then
                            // takes the balance-only branch.
                            m_CardInfo.setSelected(false);// 状态重置为false
                        } else {
                            // Key-amount mode without a selection only reports the balance,
                            // converted to yuan as text: 1234 fen gives "12.34".
                            Message msg = m_ReceiveHandler.obtainMessage();
                            msg.what = OPER_TYPE_READ_CARD_INFO_IC;
                            if (0 == iStatus) {
                                if (null != sCmdData && sCmdData.length() > 8) {
                                    msg.arg1 = RESULT_SUCCESS;// IC的卡可以使用，返回余额
                                    long iBlance = TcnUtility.hexStringToDecimal(sCmdData.substring(0, 8));
                                    msg.obj = String.valueOf(((double) iBlance) * 1.0 / 100);// 数据前面的8个数据代表余额
                                } else {
                                    msg.arg1 = RESULT_FAIL;
                                }
                            } else {// 读卡信息失败
                                msg.arg1 = RESULT_FAIL;
                            }
                            m_ReceiveHandler.sendMessage(msg);
                        }
                    } else {
                        // Default key mode reports the raw block data and the key used, without
                        // reading a balance.
                        Message msg = m_ReceiveHandler.obtainMessage();
                        msg.what = iOperType;
                        if (0 == iStatus) {
                            if (null != sCmdData && sCmdData.length() > 8) {
                                m_CardInfo.setValue(sCmdData);// 设置卡原有的值
                                m_CardInfo.setKey(m_bKey6B); // 使用之前输入的密钥
                                msg.arg1 = RESULT_SUCCESS;
                                msg.obj = m_CardInfo;
                            } else {
                                msg.arg1 = RESULT_FAIL;
                            }
                        } else {
                            msg.arg1 = RESULT_FAIL;
                        }
                        m_ReceiveHandler.sendMessage(msg);
                    }
                } else if (CMD_TYPE_2_CMD_G_CONSUMED == iCmdType) {// 消费后读卡信息
                    TcnLog.getInstance().LoggerDebug("ComponentBoard", TAG, "commondAnalyse", "CMD_TYPE_2_CMD_G_CONSUMED isHasWriteConsum: " + m_CardInfo.isHasWriteConsum());
                    // Only a read that follows a successful payment write is handled; otherwise
                    // nothing is done.
                    if (m_CardInfo.isHasWriteConsum()) {
                        // Assumes at least 8 hex digits of data; shorter data throws, and
                        // protocolAnalyse's catch then reports the payment as failed.
                        String sBlance = String.valueOf(TcnUtility.hexStringToDecimal(sCmdData.substring(0, 8)));// 数据前面的8个数据代表余额
                        m_CardInfo.setBlance(sBlance);
                        TcnLog.getInstance().LoggerDebug("ComponentBoard", TAG, "commondAnalyse", "CMD_TYPE_2_CMD_G_CONSUMED blance: " + sBlance + " getPreConsumBlance: " + m_CardInfo.getPreConsumBlance());
                        // 条件判断
                        // 交易前的卡金额 > 0   交易后的卡面余额 > 0   交易前-交易后=交易时金额
                        if (isValidAmount(m_CardInfo.getPreConsumBlance())) {
                            if (isValidAmount(m_CardInfo.getBlance())) {

                                long lPreAmount = Long.valueOf(m_CardInfo.getPreConsumBlance());// 获取交易前的钱
                                long lBlance = Long.valueOf(m_CardInfo.getBlance());
                                long lAmount = Long.valueOf(m_CardInfo.getAmount());// 单位为分
                                TcnLog.getInstance().LoggerInfo("ComponentBoard", TAG, "commondAnalyse", "lPreAmount: " + lPreAmount + " lBlance: " + lBlance + " lAmount: " + lAmount + " iStatus: " + iStatus + " getSlotNo: " + m_CardInfo.getSlotNo());
                                // The payment counts only if the card lost exactly the amount:
                                // before 1000, after 850, amount 150 passes. On a mismatch only an
                                // error is logged and no result message is posted.
                                if (lPreAmount - lBlance == lAmount) {// 交易前后差额等于消费金额

                                    Message msg = m_ReceiveHandler.obtainMessage();
                                    msg.what = OPER_TYPE_READ_CARD_INFO_CONSUMED;
                                    if (0 == iStatus) {
                                        if (null != sCmdData && sCmdData.length() > 8) {
                                            m_CardInfo.setValue(sCmdData);// 设置卡原有的值
                                            m_CardInfo.setKey(m_bKey6B);
                                            msg.arg1 = RESULT_SUCCESS;//成功
                                        } else {
                                            msg.arg1 = RESULT_FAIL;
                                        }
                                    } else {
                                        msg.arg1 = RESULT_FAIL;
                                    }
                                    msg.arg2 = m_CardInfo.getSlotNo();
                                    msg.obj = m_CardInfo.getTradeNo();
                                    m_ReceiveHandler.sendMessage(msg);
                                } else {// 判断失败

                                    TcnLog.getInstance().LoggerError("ComponentBoard", TAG, "commondAnalyse", "lBlance: " + lBlance + " lPreAmount: " + lPreAmount + " lAmount: " + lAmount);
                                }
                            } else {
                                TcnLog.getInstance().LoggerError("ComponentBoard", TAG, "commondAnalyse", "getBlance: " + m_CardInfo.getBlance());
                            }
                        }
                        // Reached whether or not the check passed, so the payment flags are reset
                        // and reqICCardSelected accepts a new selection.
                        m_CardInfo.setConsuming(false);
                        m_CardInfo.setHasWriteConsum(false);
                        m_CardInfo.clear();
                    }
                }
            } else if (OPER_TYPE_READ_CARD_ID_NOT_VERIFY == iOperType) {
                if (CMD_TYPE_2_CMD_M_AACTIVE == iCmdType) {
                    if (0 == iStatus) {
                        Message msg = m_ReceiveHandler.obtainMessage();
                        msg.what = iOperType;
                        if (null != sCmdData && sCmdData.length() >= 8) {
                            msg.arg1 = RESULT_SUCCESS;
                            // The result is posted at once with the card number; no key is
                            // checked.
                            String sCardIDReal = String.valueOf(getCardNumber(sCmdData.substring(8)));
                            m_CardInfo.setCardId(sCardIDReal);
                            msg.obj = sCardIDReal;
                            TcnLog.getInstance().LoggerDebug("ComponentBoard", TAG, "commondAnalyse", "commondAnalyse() nf carId: " + sCardIDReal);
                        } else {
                            msg.arg1 = RESULT_FAIL;
                        }
                        m_ReceiveHandler.sendMessage(msg);
                    }
                }
            } else if (OPER_TYPE_WRITE_CARD_DATA == iOperType) {
                TcnLog.getInstance().LoggerDebug("ComponentBoard", TAG, "commondAnalyse", "OPER_TYPE_WRITE_CARD_DATA cmdData: " + sCmdData + " iStatus: " + iStatus);
                if (KEY_TYPE_KEY_AMOUNT == m_iCardType) {// 密钥金额方式
                    // Payment write: on success the block is marked written and read back under
                    // READ_CARD_INFO for the check after payment; on failure the result is posted
                    // and the card state cleared.
                    if (m_CardInfo.isConsuming()) {// 表示当前调用这个方面的类 写完数据，读 第二次数据
                        Message msg = m_ReceiveHandler.obtainMessage();
                        msg.what = OPER_TYPE_WRITE_CARD_DATA_CONSUM;
                        if (0 == iStatus) {
                            msg.arg1 = RESULT_SUCCESS;
                            msg.arg2 = m_CardInfo.getSlotNo();
                            msg.obj = m_CardInfo;
                            m_CardInfo.setHasWriteConsum(true);// 已经消费
                            m_ReceiveHandler.sendMessage(msg);
                            // Switched back so the next reply reaches the READ_CARD_INFO branch,
                            // where CMD_TYPE_2_CMD_G_CONSUMED is handled.
                            m_iOperType = OPER_TYPE_READ_CARD_INFO;
                            reqPiccReadConsum();
                        } else {
                            msg.arg1 = RESULT_FAIL;
                            msg.arg2 = m_CardInfo.getSlotNo();
                            msg.obj = m_CardInfo;
                            m_ReceiveHandler.sendMessage(msg);
                            m_CardInfo.clear();
                        }
                    } else { // 非消费的写数据
                        Message msg = m_ReceiveHandler.obtainMessage();
                        msg.what = iOperType;
                        if (0 == iStatus) {
                            msg.arg1 = RESULT_SUCCESS;
                            msg.obj = m_CardInfo;
                        } else {
                            msg.arg1 = RESULT_FAIL;
                        }
                        m_ReceiveHandler.sendMessage(msg);
                    }
                } else {// 默认密钥方式的卡
                    Message msg = m_ReceiveHandler.obtainMessage();
                    msg.what = iOperType;
                    if (0 == iStatus) {
                        msg.arg1 = RESULT_SUCCESS;
                        msg.obj = m_CardInfo;
                    } else {
                        msg.arg1 = RESULT_FAIL;
                    }
                    m_ReceiveHandler.sendMessage(msg);
                }
            } else if (OPER_TYPE_WRITE_CARD_DATA_PASSWORD == iOperType) {
                // Password writes post a result only in key-amount mode; in default mode the reply
                // is not reported.
                if (KEY_TYPE_KEY_AMOUNT == m_iCardType) {// 密钥金额
                    Message msg = m_ReceiveHandler.obtainMessage();
                    msg.what = OPER_TYPE_WRITE_CARD_DATA_PASSWORD;
                    if (0 == iStatus) {
                        msg.arg1 = RESULT_SUCCESS;
                    } else {
                        msg.arg1 = RESULT_FAIL;
                    }

                    m_ReceiveHandler.sendMessage(msg);
                }
            }
        }

    }//end commondAnalyse()


    /**
     * Reverses the byte order of the hex UID and reads it as a number: "01000000" becomes
     * "00000001", i.e. 1. With an odd digit count the leading single digit is dropped.
     */
    private long getCardNumber(String realCardNo) {
        StringBuffer buffer = new StringBuffer();
        for (int lop = realCardNo.length(); lop > 1; lop -= 2) {
            buffer.append(realCardNo.substring(lop - 2, lop));
        }
        return TcnUtility.hexStringToDecimal(buffer.toString());
    }


    /**
     * 组装16字节的密码块: 6字节密钥 + 4字节控制位 + 6字节密钥
     */
    private byte[] getPassword(byte[] password) {
        // Layout: key in bytes 0–5, the fixed 4 bytes in 6–9, the key again in 10–15; the password
        // array needs at least 6 bytes.
        byte[] PassWord16BByte = new byte[16];
        byte[] fors = {(byte) 0xff, (byte) 0x07, (byte) 0x80, (byte) 0x69};
        System.arraycopy(password, 0, PassWord16BByte, 0, 6);
        System.arraycopy(fors, 0, PassWord16BByte, 6, 4);
        System.arraycopy(password, 0, PassWord16BByte, 10, 6);
        return PassWord16BByte;
    }


    /**
     * 得到模块信息
     */
    private byte[] GetDivInfo() {
        byte[] pData = new byte[0];
        byte[] getCmd = getZLGCMD((byte) 1, (byte) 0x41, pData);
        return getCmd;
    }//end GetDivInfo()


    /**
     * 配置射频模块
     */
    private byte[] PCDConfig() {
        byte[] pData = new byte[0];
        byte[] getCmd = getZLGCMD((byte) 1, (byte) 0x42, pData);
        return getCmd;
    }//end PCDConfig()


    /**
     * 关闭射频模块
     */
    private byte[] PCDClose() {
        byte[] pData = new byte[0];
        byte[] getCmd = getZLGCMD((byte) 1, (byte) 0x43, pData);
        return getCmd;
    }//end PCDClose()


    private byte[] PCDLoadKey(byte model, byte numKey, byte[] key) {
        byte[] pData = new byte[8];
        pData[0] = model;
        pData[1] = numKey;
        System.arraycopy(key, 0, pData, 2, key.length);
        byte[] getCmd = getZLGCMD((byte) 1, (byte) 0x45, pData);
        return getCmd;
    }//end PCDLoadKey(byte model,byte numKey,byte[] key)


    private byte[] PCDWriteReg(byte address, byte data) {
        byte[] pData = new byte[2];
        pData[0] = address;
        pData[1] = data;
        byte[] getCmd = getZLGCMD((byte) 1, (byte) 0x46, pData);
        return getCmd;
    }//end PCDWriteReg(byte address,byte data)


    private byte[] PCDReadReg(byte address) {
        byte[] pData = new byte[1];
        pData[0] = address;
        byte[] getCmd = getZLGCMD((byte) 1, (byte) 0x47, pData);
        return getCmd;
    }//end PCDReadReg(byte address)


    private byte[] PiccRequest(byte RequestCode) {
        byte[] pData = new byte[1];
        pData[0] = RequestCode;
        byte[] getCmd = getZLGCMD((byte) 2, (byte) 0x41, pData);
        return getCmd;
    }//end PiccRequest(byte RequestCode)


    private byte[] PiccAnticoll(byte CASCODE, byte OriBits, byte[] CardUID) {
        byte[] pData = new byte[6];
        if (OriBits == 0x00) {
            pData = new byte[2];
            pData[0] = CASCODE;
            pData[1] = OriBits;
        } else {
            pData[0] = CASCODE;
            pData[1] = OriBits;
            System.arraycopy(CardUID, 0, pData, 2, CardUID.length);
        }
        byte[] getCmd = getZLGCMD((byte) 2, (byte) 0x42, pData);
        return getCmd;
    }//end PiccAnticoll(byte CASCODE,byte OriBits,byte[] CardUID)


    private byte[] PiccSelect(byte CASCODE, byte[] CardUID) {
        byte[] pData = new byte[5];
        pData[0] = CASCODE;
        System.arraycopy(CardUID, 0, pData, 1, CardUID.length);
        byte[] getCmd = getZLGCMD((byte) 2, (byte) 0x43, pData);
        return getCmd;
    }//end PiccSelect(byte CASCODE,byte[] CardUID)


    private byte[] PiccHalt() {
        byte[] pData = new byte[0];
        byte[] getCmd = getZLGCMD((byte) 2, (byte) 0x44, pData);
        return getCmd;
    }//end PiccHalt()


    private byte[] PiccAuthE2(byte CASCODE, byte[] UID, byte Numblock, byte AuthKeyAddr) {
        byte[] pData = new byte[7];
        pData[0] = CASCODE;
        System.arraycopy(UID, 0, pData, 1, UID.length);
        pData[5] = Numblock;
        pData[6] = AuthKeyAddr;
        byte[] getCmd = getZLGCMD((byte) 2, (byte) 0x45, pData);
        return getCmd;
    }//end PiccAuthE2(byte CASCODE,byte[] UID,byte Numblock,byte AuthKeyAddr)


    /**
     * Data: mode byte, 4 UID bytes, 6 key bytes, block number, 12 bytes in all; the UID must be 4
     * bytes to fit its slot.
     */
    private byte[] PiccAuthKey(byte CASCODE, byte[] UID, byte[] AuthKey, byte Numblock) {
        byte[] pData = new byte[12];
        pData[0] = CASCODE;
        System.arraycopy(UID, 0, pData, 1, UID.length);
        System.arraycopy(AuthKey, 0, pData, 5, AuthKey.length);
        pData[11] = Numblock;
        byte[] getCmd = getZLGCMD((byte) 2, (byte) 0x46, pData);
        return getCmd;
    }//end PiccAuthKey(byte CASCODE,byte[] UID,byte[] AuthKey,byte Numblock)


    /**
     * Example: block 40 gives the frame 07 02 47 01 28 94 03.
     */
    private byte[] PiccRead(byte Numblock) {
        byte[] pData = new byte[1];
        pData[0] = Numblock;
        byte[] getCmd = getZLGCMD((byte) 2, (byte) 0x47, pData);
        return getCmd;
    }//end PiccRead(byte Numblock)


    /**
     * Block number followed by 16 data bytes, giving a 23-byte frame.
     */
    private byte[] PiccWrite(byte Numblock, byte[] WriteData) {
        byte[] pData = new byte[17];
        pData[0] = Numblock;
        System.arraycopy(WriteData, 0, pData, 1, WriteData.length);
        byte[] getCmd = getZLGCMD((byte) 2, (byte) 0x48, pData);
        return getCmd;
    }//end PiccWrite(byte Numblock,byte[] WriteData)


    private byte[] PiccULWrite(byte Numblock, byte[] WriteData) {
        byte[] pData = new byte[5];
        pData[0] = Numblock;
        System.arraycopy(WriteData, 0, pData, 1, WriteData.length);
        byte[] getCmd = getZLGCMD((byte) 2, (byte) 0x49, pData);
        return getCmd;
    }//end PiccULWrite


    /**
     * Data: increment flag, mode, 4 value bytes, then the block number.
     */
    public byte[] PiccValue(byte INCREMENT, byte MODE, byte[] ValData, byte Numblock) {
        byte[] pData = new byte[7];
        pData[0] = INCREMENT;
        pData[1] = MODE;
        System.arraycopy(ValData, 0, pData, 2, ValData.length);
        pData[6] = Numblock;
        byte[] getCmd = getZLGCMD((byte) 2, (byte) 0x4A, pData);
        return getCmd;
    }//end PiccValue(byte INCREMENT,byte MODE,byte[] ValData,byte Numblock)


    private byte[] PiccReset(byte RESUMODE) {
        byte[] pData = new byte[1];
        pData[0] = RESUMODE;
        byte[] getCmd = getZLGCMD((byte) 2, (byte) 0x4C, pData);
        return getCmd;
    }//end PiccReset(byte RESUMODE)


    /**
     * @param AcMode  激活模式
     * @param ReqCode 请求码
     */
    private byte[] PiccActiveTypeA(byte AcMode, byte ReqCode) {
        // Every activation request in this class uses mode 00 and request code 52.
        byte[] pData = new byte[2];
        pData[0] = AcMode;
        pData[1] = ReqCode;
        byte[] getCmd = getZLGCMD((byte) 2, (byte) 0x4d, pData);
        return getCmd;
    }//end PiccActiveTypeA(byte AcMode,byte ReqCode)


    /**
     * The length byte counts the whole frame, 6 header and trailer bytes plus the data; the check
     * byte is computed over the filled array before 03 is set, which getBCC ignores anyway.
     */
    private byte[] getZLGCMD(byte MainType, byte SubType, byte[] data) {
        byte mType = MainType;
        byte sType = SubType;

        int iLen = 0x06 + data.length;     //计算长度
        byte[] p = new byte[iLen];
        p[0] = (byte) iLen;    //计算长度
        p[1] = mType;  //大类
        p[2] = sType;  //小类
        p[3] = (byte) data.length;
        System.arraycopy(data, 0, p, 4, data.length);
        p[p.length - 2] = getBCC(p);
        p[p.length - 1] = (byte) 0x03;
        return p;
    }//end getZLGCMD(byte MainType,byte SubType,byte[] data)


    /**
     * XORs every byte except the last two (check byte and 03), then inverts the result. Example 06
     * 02 00 00: 06^02 = 04, inverted FB. Null, empty or 1-byte input gives FF.
     */
    private byte getBCC(byte[] data) {
        byte BCC = (byte) 0xff;
        if (null == data) {
            return BCC;
        }
        int iLength = data.length;
        if (0 == iLength) {
            return BCC;
        }
        if (iLength < 2) {
            return BCC;
        }

        BCC = data[0];
        for (int lop = 1; lop < iLength - 2; lop++) {
            BCC = (byte) (BCC ^ data[lop]);
        }
        BCC = (byte) (~BCC);
        return BCC;
    }//end getBCC(byte[] data)


    /**
     * 判断输入的数据是不是标准版的协议  异或验证
     *
     * @param sinBCC       16进制的异或
     * @param sValidateStr 加异或数据前面的数据是整个16进制的数据
     */
    private boolean isVaildBCC(String sinBCC, String sValidateStr) {
        // Recomputes the check byte over the whole frame, whose last two bytes getBCC skips, and
        // compares it with sinBCC; frames shorter than 10 hex digits fail.
        boolean bRes = false;
        if ((sinBCC != null) && (sinBCC.length() >= 1)) {
            if ((sValidateStr != null) && (sValidateStr.length() >= 10)) {
                byte[] sValidate = TcnUtility.hexStringToBytes(sValidateStr);
                byte bCheckSum = (byte) getBCC(sValidate);
                byte bTempData = TcnUtility.hexStringToByte(sinBCC);
                if (bCheckSum == bTempData) {
                    bRes = true;
                }
            }
        }
        return bRes;
    }


    /**
     * Each framed command raises the unanswered count and posts it as CMD_CHECK_REPLAY, replacing
     * any pending one, so the Handler always holds the latest count; the baud probe is not
     * counted.
     */
    private void writeData(int cmdType, byte[] bCmd) {
        if (cmdType != CMD_CHECK_BAUDRATE) {
            m_bIsReplayed = false;
            m_iNotReplayCount++;
            Message msg = m_ReceiveHandler.obtainMessage();
            msg.what = CMD_CHECK_REPLAY;
            msg.arg1 = m_iNotReplayCount;
            msg.arg2 = m_iBaudrate;
            m_ReceiveHandler.removeMessages(CMD_CHECK_REPLAY);
            m_ReceiveHandler.sendMessage(msg);
        }
        m_WriteThread.sendMsg(5, cmdType, 1000, bCmd, false);
    }
}
