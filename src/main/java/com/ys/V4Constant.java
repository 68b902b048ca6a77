/*
 * Holds string keys for driver upgrade results and overheating data.
 */
package com.ys;

public interface V4Constant {

    /**
     * 驱动升级结果
     */
    String DRIVER_UPGRADE_RESULT = "DRIVER_UPGRADE_RESULT";

    /**
     * 2N 过热状态数据
     */
    String OVER_HEAT_DATA_2N = "OVER_HEAT_DATA_2N";
}
