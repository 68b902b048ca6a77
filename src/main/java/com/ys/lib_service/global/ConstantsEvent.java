/*
 * Integer event codes. Values 1 to 7 repeat the names and values in ConstantsBroadcast, and 0 is
 * added for the app start event, which that class has only as an action string.
 */
package com.ys.lib_service.global;

public class ConstantsEvent {
    public static final int CMD_VENDING_APP_START = 0;//开机广播发送指令状态
    public static final int CMD_SELECT_GOODS = 1;
    public static final int CMD_SELECT_GOODS_CANCEL = 2;
    public static final int CMD_SHIP = 3;
    public static final int CMD_QUERY_SHIP_STATUS = 4;
    public static final int CMD_QUERY_MACHINE_STATUS = 5;
    public static final int CMD_PAY_ORDER_CREAT = 6;
    public static final int CMD_SHOW_PROMPT_TEXT = 7;
}
