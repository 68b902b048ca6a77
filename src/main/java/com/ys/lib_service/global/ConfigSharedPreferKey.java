/*
 * Key strings for stored settings. A value is found by the string, not the constant name, so
 * changing a string orphans whatever was saved under the old one.
 */
package com.ys.lib_service.global;

public class ConfigSharedPreferKey {

    /*
     *   run-time configure
     */
    /**
     * 关于Key的定义，在这个类里维护。
     */

    public static final String KEY_COMMUNICAT_COMPONENTS
            = "COMUCAT_CPTS";  // 本体网络广播socket
    /**
     * YsSharedData.getMachineId reads this same MACHINE_ID string from the YsVending file.
     */
    public static final String KEY_MACHINE_ID
            = "MACHINE_ID";  // 本体ID  DV_XXX

    /**
     * Saved values are found under the strings REFRIG_TIME_START and REFRIG_TIME_END, whatever the
     * constants are named.
     */
    public static final String KEY_REFRIG_TEMP_MIN
            = "REFRIG_TIME_START"; // 制冷温度设置
    public static final String KEY_REFRIG_TEMP_MAX
            = "REFRIG_TIME_END";


    /**
     * ----------------------------------------------------- pirvate save data
     */
    public static final String KEY_TCP_AES_KEY = "AES_KEY";

    /**
     * 最后一次交易的信息（交易非商品状态信息）， 适用大部分的（正常流程）的结果上报
     */
    public static final String KEY_LAST_TRADE_INFO
            = "LAST_TRADE_INFO";

}
