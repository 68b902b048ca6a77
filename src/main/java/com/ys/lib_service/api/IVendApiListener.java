/*
 * Callback interface through which the vending service reports to its host. It covers slot list
 * changes and the start of a payment, uploads of trade, shipment, fault and machine-parameter
 * data, and fault clearing. It also reports signal, temperature and location changes, and asks for
 * a reconnect to the V4 server.
 */
package com.ys.lib_service.api;

import com.google.gson.JsonObject;
import com.ys.lib_service.bean.FacePayBean;
import com.ys.lib_service.database.model.SlotInfo;

import java.util.List;

public interface IVendApiListener {

    void change(List<SlotInfo> slotDetailList);

    //进行交易
    void startPay(FacePayBean mPayBean);

    //上报交易数据
    void uploadTradeNoCardInfo(JsonObject tradeData);

    //信号变化
    void onSignalChange();

    void onGetLocationInfo(String gcj02Latitude, String gcj02Longitude, String address);

    void uploadShipResult(int slotNo, int iShipRet, String orderIdentfiy, String productSn, String productName, String price, String paType, String nextHopeId);

    void onTempChange(String s);

    //上报故障信息
    void uploadFault(JsonObject errData);

    //清除故障信息并返回成功
    void clearFaultSuccess();

    //上报机器参数
    void uploadMachinePara(JsonObject nowPara);

    //重新连接v4服务器
    void reconnectV4Server();
}
