/*
 * Server-side implementation of IDriversInterface. Most calls log their arguments and forward them
 * to the TcnDrivesAidlControl singleton, which holds the state shared between calls. ship and
 * shipTest first reshape jsonData. A slotNo of -1 is parsed as a list of ShipSlotInfo and sent to
 * shipList. Otherwise, unless the coffee SDK flag is set, a JSON list of ShipTestBean is turned
 * into a JSON list of d1 to d8 maps, with times computed from stored ratio settings. The door,
 * light, heating and other action requests at the end have empty bodies.
 */
package com.tallanor.drivers.impl;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallanor.ShipTestBean;
import com.tallanor.TcnSaveData;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drivers.aidl.IDriversInterface;
import com.tallanor.drivers.aidl.IOnDriversArrivedListener;
import com.tallanor.drivers.control.TcnDrivesAidlControl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IDriversInterfaceImpl extends IDriversInterface.Stub
{
    private static final String TAG = "IDriversInterfaceImpl";
    /**
     * One Gson instance is created per object and reused for every parse in ship and
     * getShipGsonData.
     */
    private Gson gson ;
    public IDriversInterfaceImpl()
    {
        super();
        gson = new Gson();
    }

    @Override
    public void reqQueryInfo()
    {
            LogPrintNew.getInstance().LoggerInfo("TcnDriversApp", TAG, "reqQueryInfo()", " currentThread: " + Thread.currentThread());
        TcnDrivesAidlControl.getInstance().reqQueryInfo();
    }

    @Override
    public void reqQueryMachineInfo(int machineIndex)
    {
        LogPrintNew.getInstance().LoggerInfo("TcnDriversApp", TAG, "reqQueryMachineInfo()", "");
        TcnDrivesAidlControl.getInstance().reqQueryMachineInfo(machineIndex);
    }

    @Override
    public void reqQueryMachineStatus(int machineIndex)
    {
        LogPrintNew.getInstance().LoggerInfo("TcnDriversApp", TAG, "reqQueryMachineStatus()", " machineIndex: " + machineIndex);
        TcnDrivesAidlControl.getInstance().reqQueryMachineStatus(machineIndex);
    }

    @Override
    public void reqQueryWorkStatus(int machineIndex, int statusType, String jsonData)
    {
        LogPrintNew.getInstance().LoggerInfo("TcnDriversApp", TAG, "reqQueryWorkStatus()", "");
        TcnDrivesAidlControl.getInstance().reqQueryWorkStatus(machineIndex, statusType, jsonData);
    }

    @Override
    public void registerListener(IOnDriversArrivedListener listener)
    {
        // The listener is handed to the control singleton, which is what later delivers driver
        // events to it.
        TcnDrivesAidlControl.getInstance().register(listener);
    }

    @Override
    public void unregisterListener(IOnDriversArrivedListener listener)
    {
        TcnDrivesAidlControl.getInstance().unregister(listener);
    }

    /**
     *  参数slotNo
     *  slotNo == -1 代表购物车多订单下单一次性出货，参数json里有最具体的信息
     *  slotNo > -1  代表单个货道出货对应的信息
     * @param slotNo
     * @param shipType
     * @param shipMethod
     * @param amount
     * @param tradeNo
     * @param jsonData
     */
    @Override
    public void ship(int slotNo, int shipType, String shipMethod, String amount, String tradeNo, String jsonData)
    {
        LogPrintNew.getInstance().LoggerInfo("TcnDriversApp", TAG, "ship()","slotNo: " + slotNo + " shipMethod: " + shipMethod + " amount: " + amount + " tradeNo: " + tradeNo + " jsonData: " + jsonData);
        if (slotNo == -1) {
            // Gson returns null for null or empty input, and that null list is passed to shipList
            // as it is.
            List<ShipSlotInfo> retList = gson.fromJson(jsonData, new TypeToken<List<ShipSlotInfo>>() {}.getType());
            LogPrintNew.getInstance().LoggerInfo("TcnDriversApp", TAG, "shipList()","jsonData " + jsonData + " retList size()" + retList);
            TcnDrivesAidlControl.getInstance().shipList(retList);
        } else {
            // With the coffee SDK flag set, jsonData is forwarded untouched. Otherwise it is
            // converted into the d1 to d8 formula list first.
            if (TcnShareUseData.getInstance().getIsCoffeeSDK()) {
                TcnDrivesAidlControl.getInstance().ship(slotNo,shipType, shipMethod, amount, tradeNo, jsonData);
            } else {
                String tempJsonData = getShipGsonData(jsonData);
                TcnDrivesAidlControl.getInstance().ship(slotNo,shipType, shipMethod, amount, tradeNo, tempJsonData);
            }
        }
    }

    /**
     * 咖啡出货内容
     */
    private String getShipGsonData(String jsonData) {
        String mShipData = "";
        // Null or empty input returns an empty string before any setting is read.
        if (TextUtils.isEmpty(jsonData)) {
            return mShipData;
        }
        String f2time2 = TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[3], TcnSaveData.BoxValue[3]);
        // Integer.valueOf throws NumberFormatException if the stored setting is not an integer.
        // out_time becomes d2 for every box except 9.
        int out_time = Integer.valueOf(f2time2);
        List<HashMap> jsonList = new ArrayList<>();
        List<ShipTestBean> DataList = gson.fromJson(jsonData, new TypeToken<List<ShipTestBean>>() {}.getType());

        for (ShipTestBean item : DataList) {
            HashMap<String, Integer> map = null;
            // Box 6 gives d1 0, box 7 gives d1 20, box 8 gives d1 30, and box 9 gives d1 40 with
            // all other fields 0. Any other box n gives d1 n+1. Example: box 2 gives d1 3 and d5
            // from box2Time(3, material).
            switch (item.getBoxNum()) {
                case 6:
                    String f5time_coffeeStr = TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[4], TcnSaveData.BoxValue[4]);
                    int f5time_coffee = Integer.valueOf(f5time_coffeeStr);
                    String f5time_sugarStr = TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[5], TcnSaveData.BoxValue[5]);
                    int f5time_sugar = Integer.valueOf(f5time_sugarStr);
                    // For box 6, d5 is the coffee time computed from the material amount, d7 is
                    // the sugar setting, d8 is the coffee setting, and d6 is 0.
                    map = generateJson(0, out_time, item.getWaterInputNum(), coffee2Time(String.valueOf(item.getMaterialInputNum())), 0, f5time_sugar, f5time_coffee);
                    break;
                case 7:
                    map = generateJson(20, out_time, item.getWaterInputNum(), 0 , 0, 0, item.getHeat2Ice());
                    break;
                case 8:
                    map = generateJson(30, out_time, item.getWaterInputNum(), item.getMaterialInputNum(), 0, 0, item.getHeat2Ice());
                    break;
                case 9:
                    map = generateJson(40, 0, 0, 0, 0, 0, 0);
                    break;
                default:
                    // For the default case, d5 is computed from the ratio stored under suffix
                    // boxNum+1, d6 is fixed at 100, d7 is the speed and d8 is heat2Ice.
                    map = generateJson(item.getBoxNum() + 1, out_time, item.getWaterInputNum(), box2Time(item.getBoxNum() + 1, item.getMaterialInputNum()), 100, item.getSpeedInputNum(), item.getHeat2Ice());
                    break;
            }
            // Maps are appended in input order, so the output list lines up item by item with the
            // parsed input.
            jsonList.add(map);
        }
        mShipData = generateFormula(jsonList);
        return mShipData;
    }

    /**
     * 按盒子的比例值f2把材料量换算成出货时间：
     * 材料/f2 保留一位小数后乘以10
     */
    private int box2Time(int boxNum, int materialNum) {
        Double f2;
        double f1;
        // The ratio key is BoxKey[2] followed by the box number, and defaults to "2" when unset.
        String f2time2 = TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[2] + boxNum, "2");
        f2 = Double.valueOf(f2time2);
        f1 = Double.valueOf(String.valueOf(materialNum)) / f2;
        // Example: material 15 with ratio 2 gives 7.5, which rounds to 7.5 and returns 75. A ratio
        // of 0 makes f1 infinite, and new BigDecimal then throws NumberFormatException.
        BigDecimal bd  = new BigDecimal(f1).setScale(1, BigDecimal.ROUND_HALF_UP);
        f1 = bd.doubleValue();
        Log.d("print", "f2 = " + f2time2 + " f1 " + f1 + " value " + materialNum);
        // The cast truncates, and after rounding to one decimal this turns tenths into an integer.
        return (int)(f1 * 10);
    }

    /**
     * 按咖啡的比例值f2把材料量换算成时间：
     * 材料/f2 保留一位小数后乘以10
     */
    private int coffee2Time(String str) {
        Double f2;
        double f1;
        /** 咖啡默认比例值 */
        double f1default = 4.2;
        // The coffee ratio is read from key BoxKey[2] followed by "0". Example: str "21" with the
        // default ratio 4.2 gives 5.0 and returns 50.
        String f2time2 = TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[2] + "0", String.valueOf(f1default));
        f2 = Double.valueOf(f2time2);
        // Non-numeric text throws NumberFormatException. The only caller passes String.valueOf of
        // an int, so the text is always numeric.
        f1 = Double.valueOf(String.valueOf(str)) / f2;
        BigDecimal bd  = new BigDecimal(f1).setScale(1, BigDecimal.ROUND_HALF_UP);
        f1 = bd.doubleValue();
        LogPrintNew.getInstance().LoggerDebugNoTitle("TestShip","咖啡测试校准值出货测试 " + f1 + "  比例值 " + f2time2);
        return (int)(f1 * 10);
    }

    /**
     * A new map is made on every call. "d3d4" is a single key holding one value. The field order
     * in the serialized JSON follows HashMap iteration, not insertion order.
     */
    private static HashMap<String,Integer> generateJson(int d1,int d2,int d3d4,int d5,int d6,int d7,int d8){
        HashMap<String,Integer> map = new HashMap<>();
        map.put("d1", d1);
        map.put("d2", d2);
        map.put("d3d4", d3d4);
        map.put("d5", d5);
        map.put("d6", d6);
        map.put("d7", d7);
        map.put("d8", d8);
        return map;
    }

    private static String generateFormula(List<HashMap> jsonList){
        // Serializes the list of maps into a JSON array of objects.
        return GsonUtils.toJson(jsonList);
    }

    @Override
    public void shipTest(int slotNoStart, int slotNoEnd, int peopleId, String jsonData)
    {
        LogPrintNew.getInstance().LoggerInfo("TcnDriversApp", TAG, "shipTest()","startSlotNo: " + slotNoStart + " endSlotNo: " + slotNoEnd + " jsonData: " + jsonData);
        // Unlike ship, this always converts jsonData, whatever the coffee SDK flag says.
        String tempJsonData = getShipGsonData(jsonData);
        TcnDrivesAidlControl.getInstance().shipTest(slotNoStart, slotNoEnd, peopleId, tempJsonData);
    }

    @Override
    public void reqSelectSlotNo(int slotNo, String jsonData)
    {
        LogPrintNew.getInstance().LoggerInfo("TcnDriversApp", TAG, "reqSelectSlotNo()","slotNo: " + slotNo + " jsonData: " + jsonData);
        TcnDrivesAidlControl.getInstance().reqSelectSlotNo(slotNo, jsonData);
    }

    @Override
    public void reqQueryParameters(int machineIndex, int address, int data1, int data2, String jsonData)
    {
        TcnDrivesAidlControl.getInstance().reqQueryParameters(machineIndex, address, data1, data2, jsonData);
    }

    @Override
    public void reqSetParameters(int machineIndex, int address, int data1, int data2, int data3, int data4, int num, String jsonData)
    {
        LogPrintNew.getInstance().LoggerInfo("TcnDriversApp", TAG, "reqSetParameters()","machineIndex: " + machineIndex + " address: " + address + " data1: " + data1 + " data2: " + data2
                + " data3: " + data3
                + " data4: " + data4
                + " num: " + num + " jsonData: " + jsonData);
        TcnDrivesAidlControl.getInstance().reqSetParameters(machineIndex, address, data1, data2, data3, data4, num, jsonData);
    }

    @Override
    public void reqActionDo(int machineIndex, int actionType, int data1, int data2, int data3, int data4, String jsonData)
    {
        LogPrintNew.getInstance().LoggerInfo("TcnDriversApp", TAG, "reqActionDo()","machineIndex: " + machineIndex + " actionType: " + actionType + " data1: " + data1 + " data2: " + data2 + " data3: " + data3 + " data4: " + data4 + " jsonData: " + jsonData);
        TcnDrivesAidlControl.getInstance().reqActionDo(machineIndex, actionType, data1, data2, data3, data4, jsonData);
    }

    @Override
    public void reqCleanDriveFaults(int machineIndex, String jsonData)
    {
        TcnDrivesAidlControl.getInstance().reqCleanDriveFaults(machineIndex, jsonData);
    }

    @Override
    public void reqAllInfo()
    {
        LogPrintNew.getInstance().LoggerInfo("Conmboard", TAG, "reqAllInfo()", "");
        TcnDrivesAidlControl.getInstance().reqAllInfo();
    }

    @Override
    public void reqUploadInfo(int machineIndex, int cmdNo) throws RemoteException
    {
        // Only logs the request; nothing is forwarded to the control.
        LogPrintNew.getInstance().LoggerInfo("Conmboard", TAG, "reqUploadInfo()","machineIndex: " + machineIndex + " type: " + cmdNo);
    }

    public void reqUpdate(int machineIndex, int updateType, int data1, int data2, String jsonData)
    {
        LogPrintNew.getInstance().LoggerInfo("TcnDriversApp", TAG, "reqUpdate()", "machineIndex: " + machineIndex + " type: " + updateType + " data1: " + data1 + " data2: " + data2 + " jsonData: " + jsonData);
        TcnDrivesAidlControl.getInstance().reqUpdate(machineIndex, updateType, data1, data2, jsonData);
    }

    @Override
    public int getInfoStatus(int machineIndex)
    {
        // Returns 0 for every machine index.
        return 0;
    }

    @Override
    public int getShipStatus(String orderNo)
    {
        // The status comes from the control singleton and is looked up by order number.
        return TcnDrivesAidlControl.getInstance().getShipStatus(orderNo);
    }

    @Override
    public String getInfoStatusJson(int machineIndex)
    {
        // Returns null for every machine index.
        return null;
    }

    @Override
    public void setConfigJsonData(String jsonData)
    {
        TcnDrivesAidlControl.getInstance().setConfigJsonData(jsonData);
    }

    @Override
    public String getConfigJsonData()
    {
        return TcnDrivesAidlControl.getInstance().getConfigJsonData();
    }

    /**
     * This method and every one after it have empty bodies, so these requests return without any
     * effect.
     */
    @Override
    public void reqTakeGoodsDoorOpen(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData)
    {

    }

    @Override
    public void reqTakeGoodsDoorClose(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData)
    {

    }

    @Override
    public void reqDoorOpen(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData)
    {

    }

    @Override
    public void reqDoorClose(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData)
    {

    }

    @Override
    public void reqDetectShip(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData)
    {

    }

    @Override
    public void reqDetectLight(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData)
    {

    }

    @Override
    public void reqLightOn(int machineIndex, int actionType, int statusType, int intTime, int executeTime, String jsonData)
    {

    }

    @Override
    public void reqLightOff(int machineIndex, int actionType, int statusType, int intTime, int executeTime, String jsonData)
    {

    }

    @Override
    public void reqMicovenHeatOpen(int machineIndex, int actionType, int statusType, int intTime, int executeTime, String jsonData)
    {

    }

    @Override
    public void reqMicovenHeatClose(int machineIndex, int actionType, int statusType, int intTime, int executeTime, String jsonData)
    {

    }

    @Override
    public void reqOpenCool(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData)
    {

    }

    @Override
    public void reqCloseCoolAndHeat(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData)
    {

    }

    @Override
    public void reqOpenHeat(int machineIndex, int actionType, int statusType, int timeout, int executeTime, String jsonData)
    {

    }

    @Override
    public void reqFactoryReset(int machineIndex, int statusType, String jsonData)
    {

    }

    @Override
    public void reqClapboardOpen(int machineIndex, int actionType, String jsonData)
    {

    }

    @Override
    public void reqClapboardClose(int machineIndex, int actionType, String jsonData)
    {

    }

    @Override
    public void reqActionDoOther(int machineIndex, int actionType, int data1, int data2, int data3, int data4, String jsonData) throws RemoteException
    {

    }

    @Override
    public void reqQueryParametersOther(int machineIndex, int data, int status, String jsonData) throws RemoteException
    {

    }

    @Override
    public void reqSetParameterssOther(int machineIndex, int coilNo, int workMode, int coilNum, int parm4, int parm5, int parm6, String jsonData) throws RemoteException
    {

    }

    @Override
    public void reqBackHome(int machineIndex, int actionType, int goodsActionLayer, int backHomeSpeed, int appSpeedStatus, String jsonData) throws RemoteException
    {

    }
}
