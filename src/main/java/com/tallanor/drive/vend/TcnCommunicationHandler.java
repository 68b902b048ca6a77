/*
 * Takes replies from the drive boards, keyed by msg.what, and fans each one out. Most cases take a
 * copy of the DriveMessage, stamp it with the command type and the message args, report it through
 * a TcnDrivesAidlControl callback and post it on the EventBus. Cases 2590/2591 cache the board
 * type and version string from non-485 boards; case 5225 later passes that version on and decodes
 * the status byte into the static isPicking flag. Case 7000 re-queues itself every 30 seconds
 * until the update check succeeds. A main-board type that differs from the persisted one is saved
 * and the device is rebooted.
 */
package com.tallanor.drive.vend;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.SystemInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.controller.TcnConstantParams;
import com.tallanor.drivers.control.TcnDrivesAidlControl;
import com.tallanor.update.TcnUpdateControl;

import java.math.BigDecimal;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class TcnCommunicationHandler extends Handler {
    private static final String TAG = "TcnCommunicationHandler";
    /**
     * Stays -1 until a 2590/2591 reply arrives from a non-485 board; it is assigned only there.
     * Being volatile, a write is visible to every thread that reads it.
     */
    public volatile int m_iMachieType = -1;
    /**
     * Stays null until the first 2590/2591 reply from a non-485 board, so a 5225 reply that
     * arrives before then passes null to setTempAndDoorStatus.
     */
    private volatile String m_version = null;
    /**
     * Static and shared. Only the main board's case 5225 on board type 1538 overwrites it, with
     * bit 2 of the status byte.
     */
    public static boolean isPicking = true;// 光电是否正常 true 有货 false 缺货

    /**
     * 复制消息
     */
    private DriveMessage getDriveMessage(DriveMessage dmessage) {
        return dmessage.copy();
    }

    /**
     * Queues a Message with the given what, args and obj on hand after deltime milliseconds. A
     * null handler makes this a silent no-op. Case 7000 uses it to schedule its own retry.
     */
    private void sendMessageDelay(final Handler hand, final int cmdType, final int arg1, final int arg2, long deltime, Object obj) {
        if (hand == null) {
            return;
        }

        // obtainMessage takes a Message from the pool already targeted at hand, so the delayed
        // send comes back to that handler's handleMessage.
        Message msg = hand.obtainMessage();
        msg.what = cmdType;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        hand.sendMessageDelayed(msg, deltime);
    }

    /**
     * 处理接收到的数据。
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: {
                //查询驱动板在线
                DriveMessage dmsg = getDriveMessage((DriveMessage) msg.obj);
                // Here arg1 fills the status slot and arg2 the error-code slot, with no JSON. Case
                // 50 instead reads both from the DriveMessage itself.
                TcnDrivesAidlControl.getInstance().onQueryMachineStatus(dmsg.getDriveIndex(), msg.arg1, msg.arg2,
                                                                        dmsg.getErrMsg(), null);
                EventBus.getDefault().post(dmsg);
            }
            break;
            case 5: {// 出货 人为点击出货
                DriveMessage dmsg = getDriveMessage((DriveMessage) msg.obj);
                // arg1 is kept on the copy as the ship status. onShip receives arg2 first and arg1
                // second.
                dmsg.setCmdType(msg.what);
                dmsg.setShipStatus(msg.arg1);

                TcnDrivesAidlControl.getInstance().onShip(msg.arg2, msg.arg1, dmsg.getErrCode(), dmsg.getShipMethod(),
                                                          dmsg.getAmount(), dmsg.getTradeNo(), dmsg.getErrMsg(), dmsg.getJsondata());
                EventBus.getDefault().post(dmsg);
            }
            break;
            case 6: {
                DriveMessage dmsg = getDriveMessage((DriveMessage) msg.obj);
                dmsg.setCmdType(msg.what);

                TcnDrivesAidlControl.getInstance().onShipTest(msg.arg2, msg.arg1, dmsg.getErrCode(), dmsg.getErrMsg(), dmsg.getJsondata());
                EventBus.getDefault().post(dmsg);
            }
            break;
            case 6020:
            case 6021: {
                // 两种消息都以 6020 转发
                DriveMessage dmsg = getDriveMessage((DriveMessage) msg.obj);
                // 6021 is relabelled as 6020, so EventBus subscribers see a single command type
                // for both. arg1 travels in param1.
                dmsg.setCmdType(6020);
                dmsg.setParam1(msg.arg1);
                EventBus.getDefault().post(dmsg);
            }
            break;
            case 9: {
                DriveMessage dmsg = getDriveMessage((DriveMessage) msg.obj);
                TcnDrivesAidlControl.getInstance().onShipTestTransfer(msg.arg2, msg.arg1, dmsg.getErrCode(), dmsg.getErrMsg(), dmsg.getJsondata());
                EventBus.getDefault().post(dmsg);
            }
            break;
            case 3683:
            case 3684:
            case 3685:
            case 3686:
            case 3687: {
                // For 3687, obj is a DriveBase, not a DriveMessage, so a fresh message is built.
                // param1 is 1 when its serial port is OK and 0 otherwise, and param2 carries arg2
                // (the group number) in both cases.
                if (msg.what == 3687) {//串口是否存在 arg2组号
                    DriveMessage dm = new DriveMessage();
                    dm.setCmdType(msg.what);
                    DriveBase drive = (DriveBase) msg.obj;
                    if (drive.isSeriPortOK()) {
                        dm.setCmdType(3687);
                        dm.setParam1(1);
                        //串口打开成功
                        dm.setParam2(msg.arg2);
                    } else {
                        dm.setCmdType(3687);
                        dm.setParam1(0);
                        dm.setParam2(msg.arg2);
                    }
                    EventBus.getDefault().post(dm);
                } else {
                    // 3683 to 3686 carry a DriveMessage; arg1 and arg2 are copied into param1 and
                    // param2.
                    DriveMessage dm = getDriveMessage((DriveMessage) msg.obj);
                    dm.setCmdType(msg.what);
                    dm.setParam1(msg.arg1);//驱动器序号
                    dm.setParam2(msg.arg2);//箱子编号
                    EventBus.getDefault().post(dm);
                }
            }
            break;
            case 11: {//收到官方检测结果  0失败  1成功  其他不处理
                // No copy here: the sender's object itself is posted. With arg1 1 the callback
                // gets result "success", with 0 it gets "fail"; any other arg1 skips the callback
                // but the message is still posted. Both JSON bodies also carry errCode, errMsg and
                // queryUsable.
                DriveMessage dmsg = (DriveMessage) msg.obj;
                if (1 == msg.arg1) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("errCode", dmsg.getErrCode());
                    jsonObject.addProperty("errMsg", dmsg.getErrMsg());
                    jsonObject.addProperty("queryUsable", dmsg.isSelectOnlyQuery());
                    jsonObject.addProperty("result", "success");
                    TcnDrivesAidlControl.getInstance().onSelectSlotNo(msg.arg2, jsonObject.toString());
                } else if (msg.arg1 == 0) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("errCode", dmsg.getErrCode());
                    jsonObject.addProperty("errMsg", dmsg.getErrMsg());
                    jsonObject.addProperty("queryUsable", dmsg.isSelectOnlyQuery());
                    jsonObject.addProperty("result", "fail");
                    TcnDrivesAidlControl.getInstance().onSelectSlotNo(msg.arg2, jsonObject.toString());
                }
                EventBus.getDefault().post(dmsg);
            }
            break;
            case 20:    //特殊板上传货道数据
            {
                // obj must be a non-null Boolean for the unboxing cast. arg1 = 12, arg2 = 0 and
                // obj true yield {"slotNo":12,"errCode":0,"finish":true}. Nothing is posted to the
                // EventBus.
                JsonObject jsonData = new JsonObject();
                jsonData.addProperty("slotNo", msg.arg1);
                jsonData.addProperty("errCode", msg.arg2);
                jsonData.addProperty("finish", (boolean) msg.obj);
                TcnDrivesAidlControl.getInstance().onUploadData(-1, 0, jsonData.toString());
            }
            break;
            case 50: {//查询驱动器状态
                // Uses the sender's object directly and only reports through the callback; there
                // is no EventBus post.
                DriveMessage dmsg = (DriveMessage) msg.obj;
                TcnDrivesAidlControl.getInstance().onQueryMachineStatus(dmsg.getDriveIndex(), dmsg.getStatus(), dmsg.getErrCode(), dmsg.getErrMsg(), dmsg.getJsondata());
            }
            break;
            case 2511: {//取参数
                DriveMessage dmsg = getDriveMessage((DriveMessage) msg.obj);
                // errCode is fixed at 0 and arg1 fills the slot-number position.
                TcnDrivesAidlControl.getInstance().onQueryParameters(dmsg.getDriveIndex(), msg.arg1, 0,
                                                                     dmsg.getParam1(), dmsg.getParam2(), dmsg.getJsondata());// drivesIndex,slotNo,errCode,paramName,paramIndex,jsonData
                dmsg.setCmdType(msg.what);
                EventBus.getDefault().post(dmsg);
            }
            break;
            case 2550: {//获取驱动板工作状态
                DriveMessage dmsg = getDriveMessage((DriveMessage) msg.obj);
                // The callback receives params as the raw hex string. The posted copy gets it
                // decoded to text: "4142" becomes bytes 0x41 0x42, read as "AB" in the default
                // charset. Empty or null params are posted unchanged.
                TcnDrivesAidlControl.getInstance().onQueryWorkStatus(dmsg.getDriveIndex(), dmsg.getParam1(), dmsg.getParams());
                DriveMessage data = dmsg.copy();
                if (!TextUtils.isEmpty(dmsg.getParams())) {
                    data.setParams(new String(TcnUtility.hexStringToBytes(dmsg.getParams())));
                }
                EventBus.getDefault().post(data);
            }
            break;
            case 2521: {//设参数
                DriveMessage dmsg = getDriveMessage((DriveMessage) msg.obj);
                // param4 is narrowed to int for the callback's last numeric argument.
                TcnDrivesAidlControl.getInstance().onSetParameters(dmsg.getDriveIndex(), msg.arg1, 0, dmsg.getParam1(), dmsg.getParam2(), dmsg.getParam3(), (int) dmsg.getParam4(), dmsg.getJsondata());
                EventBus.getDefault().post(dmsg);
            }
            break;
            case 130: {
                DriveMessage dmsg = getDriveMessage((DriveMessage) msg.obj);
                TcnDrivesAidlControl.getInstance().onActionDo(dmsg.getDriveIndex(), msg.arg1, dmsg.getParam1(), dmsg.getParam2(),
                                                              dmsg.getParam3(), msg.arg2, dmsg.getErrMsg(), dmsg.getJsondata());
                // The callback sees the first copy; the posted message is a second copy whose
                // cmdType and param1 are overwritten with what and arg1.
                DriveMessage data = dmsg.copy();
                data.setCmdType(msg.what);
                data.setParam1(msg.arg1);
                EventBus.getDefault().post(data);
            }
            break;
            case 1051: {
                DriveMessage dmsg = (DriveMessage) msg.obj;
                // Acts only when obj is non-null and param2 is 1. Whatever param1 is, the same
                // onQueryInfo call is made. No EventBus post happens.
                if (dmsg != null && 1 == dmsg.getParam2()) {
                    if (1 == dmsg.getParam1()) {
                        TcnDrivesAidlControl.getInstance().onQueryInfo(dmsg.getParam1(), dmsg.getParam3(), (int) dmsg.getParam4());
                    } else {
                        TcnDrivesAidlControl.getInstance().onQueryInfo(dmsg.getParam1(), dmsg.getParam3(), (int) dmsg.getParam4());
                    }
                }
            }
            break;
            case 2555: {//清除驱动器故障
                DriveMessage dmsg = getDriveMessage((DriveMessage) msg.obj);
                TcnDrivesAidlControl.getInstance().onCleanDriveFaults(dmsg.getDriveIndex(), msg.arg1, msg.arg2, dmsg.getErrMsg(), dmsg.getJsondata());
                EventBus.getDefault().post(dmsg);
            }
            break;
            case 7000: {
                //检测驱动升级
                if (!TcnUpdateControl.getInstance().checkUpdate(msg.arg1)) {
                    sendMessageDelay(this, 7000, ++msg.arg1, msg.arg2, 30 * 1000, null);
                }
            }
            break;
            case 5225: {
                //特殊弹簧机的温度，各板状态
                DriveMessage dmsg = (DriveMessage) msg.obj;
                // m_version comes from the last main-board 2590/2591 reply and may still be null.
                TcnDrivesAidlControl.getInstance().setTempAndDoorStatus(dmsg.getParam1(), msg.arg1, msg.arg2, m_version);
                TcnDrivesAidlControl.getInstance().onQueryInfo(dmsg.getParam1(), msg.arg1, msg.arg2);
                // The coffee board's status is the main board's: a 485 board's poll carries no params.
                if (TcnShareUseData.getInstance().getYsBoardType1() == 1538 && dmsg.getSeriPortType() != DrivesGroup.SER_GRP_485) {
                    // 十六进制转十进制
                    short iStatus = TcnUtility.hex2StringToDecimal(dmsg.getParams().substring(2, 4));
                    // params is read as hex. Characters 2–4 are the status byte and 4–8 a 16-bit
                    // value in tenths, so params needs at least 8 characters or substring throws.
                    // For "0105012C", status 0x05 sets bits 0 and 2 (drop finished, goods
                    // present), and 0x012C = 300 gives mTemp0 30.0.
                    double iAmont = Integer.parseInt(dmsg.getParams().substring(4, 8), 16);
                    // Rounding half-up to two places removes binary noise from the 0.1 multiply,
                    // so a product such as 3 × 0.1 = 0.30000000000000004 reports as 0.3.
                    double iStatus2 = new BigDecimal(iAmont * 0.1d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                    boolean iDropState = TcnUtility.isNBitOne(iStatus, 0);//出货结束	出货结束为1，出货未结束为0
                    boolean iCover = TcnUtility.isNBitOne(iStatus, 1);// 货道盖板	盖板断开为1，盖板关闭为0
                    // Writes the static flag shared with other users of this class, and only for
                    // board type 1538 on a non-485 port.
                    isPicking = TcnUtility.isNBitOne(iStatus, 2);// 光电	有货为1，缺货为0
                    boolean isPickLight = isPicking;
                    boolean isHandLight = TcnUtility.isNBitOne(iStatus, 3);// 手检	无货为1，有商品为0
                    boolean isBeanState = TcnUtility.isNBitOne(iStatus, 4);
                    boolean isDoorState = TcnUtility.isNBitOne(iStatus, 5);
                    boolean isWaterState = TcnUtility.isNBitOne(iStatus, 6);
                    boolean isTransitState = TcnUtility.isNBitOne(iStatus, 7);

                    HashMap<String, Object> mSpecialQuerySpring = new HashMap<>();
                    mSpecialQuerySpring.put("mTemp0", iStatus2);
                    mSpecialQuerySpring.put("iDropState", iDropState);
                    mSpecialQuerySpring.put("iCover", iCover);
                    mSpecialQuerySpring.put("isPickLight", isPickLight);
                    mSpecialQuerySpring.put("isHandLight", isHandLight);
                    mSpecialQuerySpring.put("isBeanState", isBeanState);
                    mSpecialQuerySpring.put("isDoorState", isDoorState);
                    mSpecialQuerySpring.put("isWaterState", isWaterState);
                    mSpecialQuerySpring.put("isTransitState", isTransitState);
                    String mSpecialQuerySpringStr = GsonUtils.toJson(mSpecialQuerySpring);
                    // The decoded map goes out as JSON through onQueryParameters with fixed -1, 1,
                    // 0, 0, 0 arguments.
                    TcnDrivesAidlControl.getInstance().onQueryParameters(-1, 1, 0, 0, 0, mSpecialQuerySpringStr);
                }
                // No copy is taken in this case, so cmdType is set on the sender's object before
                // it is posted.
                dmsg.setCmdType(msg.what);
                EventBus.getDefault().post(dmsg);
            }
            break;
            case 2590:
            case 2591: {
                //驱动板信息,包括驱动板版本号和主板类型
                DriveMessage dmsg = getDriveMessage((DriveMessage) msg.obj);
                // arg2 is the board type. The version string is kept so that case 5225 can pass it
                // on later. A 485 board's info (2591: the price board's) is shown on its screen: it is
                // not the main board's.
                boolean mainBoard = dmsg.getSeriPortType() != DrivesGroup.SER_GRP_485;
                if (mainBoard) {
                    m_iMachieType = msg.arg2;
                    m_version = dmsg.getParams();
                }
                //上报版本信息
                LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "handleMessage",
                                                     "arg1: " + msg.arg1 + " m_iMachieType: " + m_iMachieType + " m_version: " + m_version);
                // The callback and the post happen for every board, 485 or not; only the cache and
                // the reboot check are limited to the main board.
                TcnDrivesAidlControl.getInstance().onQueryMachineInfo(msg.arg1, msg.arg2, dmsg.getParams());
                dmsg.setCmdType(msg.what);
                EventBus.getDefault().post(dmsg);
                // The new type is persisted and the constants refreshed before the reboot. After
                // the restart the stored type then matches a board that reports the same type, so
                // the reboot does not repeat.
                if (mainBoard && m_iMachieType != TcnShareUseData.getInstance().getYsBoardType1()) {
                    TcnShareUseData.getInstance().setYsBoardType1(m_iMachieType);
                    TcnConstantParams.refreshData(m_iMachieType);
                    SystemInfo.rebootDevice();
                }
            }
            break;


            // Any other what value is ignored.
            default:
                break;
        }
    }

}
