/*
 * Three broadcast action strings, the extra key names CMD_KEY and MESSAGE_KEY, and a flat table of
 * integer command codes. Codes are compared by value only, so the sending and receiving sides must
 * use the same numbers.
 */
package com.ys.lib_service.global;

public class ConstantsBroadcast {
    public static final String ACTION_VENDING_APP_START = "com.ys.vending.start";
    public static final String ACTION_VENDING_RECEIVER = "com.ys.vending.receiver";
    public static final String ACTION_VENDING_SEND = "com.ys.vending.send";

    public static final String CMD_KEY = "CMD_KEY";
    /**
     * Codes 1 to 7 have the same names and values as the constants in ConstantsEvent, so one of
     * these codes means the same thing in either table.
     */
    public static final int CMD_SELECT_GOODS = 1;
    public static final int CMD_SELECT_GOODS_CANCEL = 2;
    public static final int CMD_SHIP = 3;
    public static final int CMD_QUERY_SHIP_STATUS = 4;
    public static final int CMD_QUERY_MACHINE_STATUS = 5;
    public static final int CMD_PAY_ORDER_CREAT = 6;
    public static final int CMD_SHOW_PROMPT_TEXT = 7;
    public static final int CMD_GET_MACHINEINFO = 8;
    public static final int CMD_READ_CARD_ID = 9;
    public static final int CMD_UPLOAD_SLOTS = 13;//上报货道状态
    public static final int CMD_ADVERT_PUBLISH = 100;//屏幕广告上报

    public static final String MESSAGE_KEY = "MESSAGE_KEY";
    public static final int CMD_UPLOAD_FAULTS = 14;//上报故障
    public static final int CMD_REQRCODE_FROM_STR = 15;//求动态二维码
    public static final int CMD_SLOTS_INFO = 19;//下发货道都信息
    public static final int CMD_REQ_SLOTS_INFO = 18;//上报货道货道信息没有，求一份
    public static final int CMD_CONFIG_DATA = 22;//参数配置信息
    public static final int CMD_UPDATE_MACHINE_ID = 23;//下发机器编号
    public static final int CMD_START_PAY = 24;//开始支付接口
    public static final int CMD_PAY_RESULT = 25;//支付结果接口
    public static final int CMD_QUERY_MACHINE_PARA = 26;//查询广告页参数
    public static final int CMD_UPDATE_NETWORK = 27;//更新网络状态
    public static final int CMD_REQ_CAR_QR_FROM_STR = 34;//求动态二维码

    //托管给client的云端数据（但是保留接口把操作的数据发给CPG(业务板)）
    public static final String KEY_DRIVER_INFO = "KEY_DRIVER_INFO";
    public static final String KEY_V3_ON_RESUME = "KEY_V3_ON_RESUME";


    public static final int CMD_UPLOAD_LOG = 28;
    public static final int CMD_REBOOT = 29;
    public static final int CMD_TEST_SHIP = 30;
    public static final int CMD_COMMON_CONTROL = 31;//升级监测指令
    public static final int CMD_DRIVER_UPGRADE = 32;//升级指令
    public static final int CMD_REQ_UMS_QRCODE = 41;//发起请求qr码
    public static final int CMD_QUERY_DRIVER_INFO = 33;//查询驱动版本
    public static final int CMD_CLEAR_FAULT_SUCCESS = 0X25;
    public static final int CMD_UPDATING_SLOTS = 0X25;
    /**
     * The table mixes hex and decimal literals: 0X27 is 39 and 0X28 is 40, right next to
     * CMD_REPORT_TEMP_INFO at 38. Check both notations before choosing a new number.
     */
    public static final int CMD_V4_UPDATE_START = 0X27;
    public static final int CMD_V4_MQTT_RECONNECT = 0X28;
    public static final int CMD_REPORT_TEMP_INFO = 38;

}
