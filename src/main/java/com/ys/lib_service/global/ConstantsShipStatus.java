/*
 * Shipment status codes. -1 means no status has been set, so a check for "not 1" alone also
 * matches an unset status.
 */
package com.ys.lib_service.global;

public class ConstantsShipStatus {
    /**
     *  -1:无效 (没有被初始化的状态值)
     * 1：出货中 (初始）
     * 2：成功
     * 3：出货失败
     */
    public static final int SHIP_STATUS_INVALID = -1;
    public static final int SHIP_STATUS_SHIPING = 1;
    public static final int SHIP_STATUS_SUCCESS = 2;
    public static final int SHIP_STATUS_FAIL = 3;
}
