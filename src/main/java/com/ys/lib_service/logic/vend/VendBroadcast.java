/*
 * Receives broadcast intents and turns each one into a YsApiIF call chosen by an integer command
 * number. ACTION_VENDING_SEND carries the command in CMD_KEY and a string payload in MESSAGE_KEY.
 * Commands 38, 37 and 40 use the raw string; all others first parse it into a JSON object and then
 * go through the switch. Most switch commands are gated by isNotV4Server, which reads the
 * UseCustomerIP setting from KeyValueStorage, and ship results, slot updates and slot listings run
 * on ThreadPoolManager. Replies go back through YsApiIF.sendBroadcast with a command number, and
 * ACTION_SERVICE_SEND carries location fields as separate extras.
 */
package com.ys.lib_service.logic.vend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ys.lib_base.manager.ThreadPoolManager;
import com.ys.lib_log.LogPrintNew;
import com.ys.lib_persistence.keyValue.core.KeyValueStorage;
import com.ys.lib_persistence.keyValue.core.TcnConstant;
import com.ys.lib_service.api.YsApiIF;
import com.ys.lib_service.bean.FacePayBean;
import com.ys.lib_service.database.model.SlotInfo;
import com.ys.lib_service.global.YsSharedData;
import com.ys.lib_service.utils.DeviceUtils;
import com.ys.lib_service.utils.HostGenerator;
import com.ys.lib_service.utils.JsonUitl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields of its own, so each broadcast is handled on its own; the only state read comes
 * from KeyValueStorage, YsSharedData and YsApiIF.
 */
public class VendBroadcast extends BroadcastReceiver {

    private static final String TAG = "VendBroadcast";

    /**
     * Intent action for command broadcasts; a sender must use this exact string or the broadcast
     * is ignored.
     */
    public static final String ACTION_VENDING_SEND = "com.ys.vending.send";
    public static final String ACTION_SERVICE_SEND = "com.ys.service.send";

    /**
     * Extra names read from incoming intents; CMD_KEY is read as an int defaulting to 0, which
     * matches no command and reaches the switch default once the message parses.
     */
    private static final String CMD_KEY = "CMD_KEY";
    private static final String MESSAGE_KEY = "MESSAGE_KEY";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_VENDING_SEND.equals(action)) {
            final int cmdKey = intent.getIntExtra(CMD_KEY, 0);
            final String message = intent.getStringExtra(MESSAGE_KEY);

            //上报温度
            if (cmdKey == 38) {
                // The temperature report passes the raw message through unparsed, so commands 38,
                // 37 and 40 need no JSON payload.
                YsApiIF.getInstance().onTempChange(message);
                return;
            }
            //清除故障
            if (cmdKey == 37) {
                YsApiIF.getInstance().clearFaultSuccess();
                return;
            }
            //客户ip初始化
            if (cmdKey == 40) {
                // Reconnects only when the stored UseCustomerIP equals entry 6 of
                // TcnConstant.USE_TCN_OR_CUSTOMER_IP, a missing value being read as entry 0;
                // unlike isNotV4Server, this test does not check KeyValueStorage.isInit first.
                if(KeyValueStorage.getString("UseCustomerIP",TcnConstant.USE_TCN_OR_CUSTOMER_IP[0]).equals(TcnConstant.USE_TCN_OR_CUSTOMER_IP[6])){
                    YsApiIF.getInstance().reconnectV4Server();
                }
                return;
            }
            JsonObject jsonObject;
            // Every remaining command needs the message to be a JSON object; a malformed string or
            // a non-object value such as an array throws here, is logged, and the broadcast is
            // dropped.
            try {
                final JsonElement jsonElement = JsonParser.parseString(message);
                jsonObject = jsonElement.getAsJsonObject();
            }catch (Exception e){
                LogPrintNew.getInstance().LoggerError("lib_service",getClass().getSimpleName(),TAG,"onReceive Mqtt Exception e "+e);
                return;
            }
            switch (cmdKey) {
                // 出货结果上传
                case 3:
                    ThreadPoolManager.getInstance().execute(() -> {
                        // slotNo, shipStatus and errCode must be present and numeric, because get
                        // returns null for a missing key; a failure throws inside the pool task
                        // rather than in onReceive, and no upload happens.
                        final int slotNo = jsonObject.get("slotNo").getAsInt();
                        final int shipStatus = jsonObject.get("shipStatus").getAsInt();
                        final int errCode = jsonObject.get("errCode").getAsInt();
                        // Optional fields are read through YsApiIF.getJsonString, and the
                        // payload's tradeNo becomes the tradeId argument.
                        final String shipMethod = YsApiIF.getJsonString(jsonObject,"shipMethod");
                        final String amount = YsApiIF.getJsonString(jsonObject,"amount");
                        final String errMsg = YsApiIF.getJsonString(jsonObject,"errMsg");
                        final String tradeId = YsApiIF.getJsonString(jsonObject,"tradeNo");
                        Log.i(TAG, "onReceive slotNoS "+slotNo+" shipStatus "+ shipStatus +" errCode "+errCode+" shipMethod "+ shipMethod +" amount "+ amount
                                +" errMsg "+errMsg+" tradeId "+tradeId);
                        // errCode is passed as a string, and the sixth argument is always null
                        // here.
                        YsApiIF.getInstance().uploadShipResult(slotNo, shipStatus, tradeId, shipMethod, amount, null, String.valueOf(errCode), errMsg);
                    });
                    break;
                // 读取卡号
                case 9:
                    LogPrintNew.getInstance().LoggerDebugNoTitle(TAG,"Mqtt CMD_READ_CARD_ID jsonObject "+jsonObject);
                    // A gated command leaves onReceive through return, not break, when
                    // isNotV4Server is true, so nothing after the check runs.
                    if(isNotV4Server()) {
                        return;
                    }
                    YsApiIF.getInstance().startPayCardID(jsonObject);
                    break;
                //播报支付
                case 24: {
                    LogPrintNew.getInstance().LoggerDebugNoTitle(TAG,"支付广播");
                    if(isNotV4Server()) {
                        return;
                    }
                    // The whole payload is mapped onto FacePayBean; if JsonUitl.stringToObj yields
                    // null, no payment is started.
                    FacePayBean facePayBean = JsonUitl.stringToObj(jsonObject.toString(),FacePayBean.class);
                    if(facePayBean!= null)
                        YsApiIF.getInstance().startPay(facePayBean);
                }
                    break;
                //更新货道信息
                case 13:{
                    if(isNotV4Server())
                        return;
                    ThreadPoolManager.getInstance().execute(() -> {
                        // The slot table is read before and after the update, so only the slots
                        // that changed are passed to change.
                        final List<SlotInfo> oldSlotInfoList = YsApiIF.getInstance().getSlotInfosAll();
                        final int count = jsonObject.get("count").getAsInt();
                        // A count of 300 or more skips the update, matching command 18, which
                        // omits list at that size; the two snapshots are then compared without any
                        // update in between.
                        if(count<300) {
                            // list holds a JSON array encoded as a string, so it is read with
                            // getAsString and parsed a second time.
                            final String list = jsonObject.get("list").getAsString();
                            final JsonArray jsonArray = JsonParser.parseString(list).getAsJsonArray();
                            YsApiIF.getInstance().updateDataSlotInfoFromJson(jsonArray);
                        }
                        final List<SlotInfo> slotInfoList = YsApiIF.getInstance().getSlotInfosAll();
                        final List<SlotInfo> slotInfoDifferent = YsApiIF.getInstance().getSlotInfoDifferent(oldSlotInfoList,slotInfoList);
                        // getSlotInfoDifferent may return null or an empty list; in either case
                        // change is not called.
                        if(slotInfoDifferent!=null&&slotInfoDifferent.size()>0)
                            YsApiIF.getInstance().change(slotInfoDifferent);
                    });
                }
                break;

                //请求货道信息
                case 18:{
                    LogPrintNew.getInstance().LoggerDebugNoTitle(TAG,"CMD_REQ_SLOTS_INFO");
                    if(isNotV4Server())
                        return;
                    ThreadPoolManager.getInstance().execute(() -> {
                    // Replies as command 19. count is always set, while list, a Gson string of
                    // every slot, is added only below 300: 120 slots send both, 300 send count
                    // alone.
                    final List<SlotInfo> slotInfoList = YsApiIF.getInstance().getSlotInfosAll();
                    final JsonObject send = new JsonObject();
                    final int slotInfoSize = slotInfoList.size();
                    send.addProperty("count",slotInfoSize);
                    if(slotInfoSize<300) {
                        final String jsonStr = new Gson().toJson(slotInfoList);
                        send.addProperty("list", jsonStr);
                    }
                    YsApiIF.getInstance().sendBroadcast(19,send);
                    });
                }
                break;
                //二维码
                case 15:{
                    LogPrintNew.getInstance().LoggerDebugNoTitle(TAG,"请求二维码");
                    if(isNotV4Server()) {
                        return;
                    }
                    // slotNo must be present. The URL is host + /machines/<machine
                    // id>/go/buy?data=<slotNo>&extra=<extra>, so slot 12 with extra abc ends in
                    // /go/buy?data=12&extra=abc.
                    final int slotNo = jsonObject.get("slotNo").getAsInt();
                    final SlotInfo slotInfo = YsApiIF.getInstance().getSlotInfoBySlotId(slotNo);
                    final String extra = YsApiIF.getJsonString(jsonObject,"extra");
                    final JsonObject respJson = new JsonObject();
                    // Without a background connection the reply has an empty QrCode plus ErrMsg;
                    // either way it is sent as command 15.
                    if(YsApiIF.getInstance().isBackGroundConnected()){
                        String machineId_v2;
                        // Machine id comes from V4_MACHINE_ID in KeyValueStorage when
                        // UseCustomerIP matches entry 6, otherwise from MACHINE_ID in the
                        // YsVending group of YsSharedData.
                        if(KeyValueStorage.getString("UseCustomerIP",TcnConstant.USE_TCN_OR_CUSTOMER_IP[0]).equals(TcnConstant.USE_TCN_OR_CUSTOMER_IP[6])){
                            machineId_v2 = KeyValueStorage.getString("V4_MACHINE_ID","");
                        }else{
                            machineId_v2 = YsSharedData.getInstance().getDataString("YsVending", "MACHINE_ID","");
                        }
                        respJson.addProperty("QrCode", HostGenerator.provideHostUrl() + "/machines/" +
                                machineId_v2 + "/go/buy?data=" + slotNo + "&extra=" + extra);
                    }else{
                        respJson.addProperty("QrCode","");
                        respJson.addProperty("ErrMsg","网络不好,请重试");
                    }
                    YsApiIF.getInstance().sendBroadcast(15,respJson);
                }
                break;
                //银联二维码
                case 41:{
                    LogPrintNew.getInstance().LoggerDebugNoTitle(TAG,"请求银联二维码");
                    if(isNotV4Server())
                        return;
                    final int slotNo = jsonObject.get("slotNo").getAsInt();
                    final SlotInfo slotInfo = YsApiIF.getInstance().getSlotInfoBySlotId(slotNo);
                    // No URL is built for this command; instead a FacePayBean with an empty auth
                    // code, terminal params "3", the stored V4_MACHINE_ID and the slot's price
                    // goes to startPay.
                    FacePayBean facePayBean = new FacePayBean();
                    facePayBean.setCar(false);
                    facePayBean.setAuth_code("");
                    facePayBean.setMachine_id(KeyValueStorage.getString("V4_MACHINE_ID",""));
                    facePayBean.setSlot_no(slotNo);
                    facePayBean.setTerminal_params("3");
                    facePayBean.setTotal_amount(slotInfo.getPrice());
                    YsApiIF.getInstance().startPay(facePayBean);
                }
                break;
                //购物车二维码
                case 34:{
                    LogPrintNew.getInstance().LoggerDebugNoTitle(TAG,"请求购物车二维码");
                    if(isNotV4Server())
                        return;
                    // coil_info_list is a JSON array sent as a string, one object per item; each
                    // element must be an object, or the cast below throws.
                    final String coil_info_list = jsonObject.get("coil_info_list").getAsString();
                    final String extra = YsApiIF.getJsonString(jsonObject,"extra");
                    final JsonObject respJson = new JsonObject();
                    if(YsApiIF.getInstance().isBackGroundConnected()){
                        final JsonArray jsonArray = JsonParser.parseString(coil_info_list).getAsJsonArray();
                        // Counts how often each Coil_id appears, so repeated items become
                        // quantities; elements without Coil_id are skipped. HashMap iteration
                        // order is unspecified, so slots may appear in the URL in any order.
                        Map<String, Integer> slotMap = new HashMap<>();
                        for (JsonElement obj : jsonArray) {
                            JsonObject coil = (JsonObject) obj;
                            if (coil.has("Coil_id")) {
                                String coilId = coil.get("Coil_id").getAsString();
                                if (!slotMap.containsKey(coilId)) {
                                    slotMap.put(coilId, 1);
                                } else {
                                    Integer count = slotMap.get(coilId);
                                    if(count!=null)
                                        slotMap.put(coilId, count + 1);
                                }
                            }
                        }
                        String machineId_v2;
                        if(KeyValueStorage.getString("UseCustomerIP",TcnConstant.USE_TCN_OR_CUSTOMER_IP[0]).equals(TcnConstant.USE_TCN_OR_CUSTOMER_IP[6])){
                            machineId_v2 = KeyValueStorage.getString("V4_MACHINE_ID","");
                        }else{
                            machineId_v2 = YsSharedData.getInstance().getDataString("YsVending", "MACHINE_ID","");
                        }
                        StringBuilder qtCode = new StringBuilder(HostGenerator.provideHostUrl() + "/machines/" +
                                machineId_v2 + "/go/buy?");
                        // Each slot appears once: a single item as its bare id, several as
                        // id:count, joined by commas. Coil_id values 5, 5, 7 give data=5:2,7 or
                        // data=7,5:2, and an empty list gives data= with nothing after it.
                        qtCode.append("data=");
                        for (Map.Entry<String, Integer> entry : slotMap.entrySet()) {
                            if(entry.getValue()==1)
                                qtCode.append(entry.getKey()).append(",");
                            else
                                qtCode.append(entry.getKey()).append(":").append(entry.getValue()).append(",");
                        }
                        // drop the trailing separator, if any entry was written
                        if(!slotMap.isEmpty())
                            qtCode.deleteCharAt(qtCode.lastIndexOf(","));
                        qtCode.append("&extra=").append(extra);
                        respJson.addProperty("QrCode", qtCode.toString());
                    }else{
                        respJson.addProperty("QrCode","");
                        respJson.addProperty("ErrMsg","not online");
                    }
                    // Cart replies reuse command 15, the same number as single-slot QR replies, so
                    // the receiver cannot tell them apart by command alone.
                    YsApiIF.getInstance().sendBroadcast(15,respJson);
                }
                break;
                // 上传故障信息
                case 14:
                    // Fault data is forwarded unchanged; like commands 3 and 26, it skips the
                    // isNotV4Server gate.
                    YsApiIF.getInstance().uploadFault(jsonObject);
                    break;
                //上传机器参数信息
                case 26:
                    // Device identifiers are added to the received object in place before upload,
                    // replacing any keys of the same names.
                    jsonObject.addProperty("MainboardSN",DeviceUtils.getAndroidSN());
                    jsonObject.addProperty("ICCID",DeviceUtils.getICCID(context));
                    jsonObject.addProperty("IMEI",DeviceUtils.getIMEI(context));
                    YsApiIF.getInstance().uploadMachinePara(jsonObject);
                    break;
                default:
                    break;
            }
        }else if(ACTION_SERVICE_SEND.equals(action)){
            // Only command 1 is handled: the GCJ02 coordinates are stored first, and then
            // onGetLocationInfo receives the plain latitude, longitude and address.
            final int cmdKey = intent.getIntExtra(CMD_KEY, 0);
            if(cmdKey ==1){
                final String lat = intent.getStringExtra("Latitude");
                final String lng = intent.getStringExtra("Longitude");
                final String address = intent.getStringExtra("Address");
                final String lat02 = intent.getStringExtra("GCJ02Latitude");
                final String lng02 = intent.getStringExtra("GCJ02Longitude");
                YsApiIF.getInstance().setGCJ02Location(lat02,lng02,address);
                YsApiIF.getInstance().onGetLocationInfo(lat,lng,address);
            }
        }
    }

    /**
     * Returns true when KeyValueStorage is not initialised, without logging, so gated commands are
     * dropped until storage is ready. Otherwise it is true, with a log line, when the stored
     * UseCustomerIP differs from entry 6 of TcnConstant.USE_TCN_OR_CUSTOMER_IP, and false only
     * when it matches.
     */
    public boolean isNotV4Server(){
        if(!KeyValueStorage.isInit())
            return true;
        final String useTcnOrCustomerIP = KeyValueStorage.getString("UseCustomerIP", TcnConstant.USE_TCN_OR_CUSTOMER_IP[0]);
        final boolean notV4 = !useTcnOrCustomerIP.equals(TcnConstant.USE_TCN_OR_CUSTOMER_IP[6]);
        if(notV4)
            LogPrintNew.getInstance().LoggerDebugNoTitle(TAG,"not v4 server");
        return notV4;
    }
}
