/*
 * Names of the SharedPreferences files that SPUtil-backed reads and writes choose between, one
 * file per business area.
 */
package com.ys.lib_service.global;

public class ConfigSharedPreferFileName {

    /**
     *  业务只能放在对应的SharedPreference内。
     *
     */
    public static final String FILE_NAME_DETECT = "Detect"; // 检蛋柜
    public static final String FILE_NAME_VENDING = "YsVending";  // 贩卖机
    public static final String FILE_NAME_PAY = "YsPay"; // 支付
}
