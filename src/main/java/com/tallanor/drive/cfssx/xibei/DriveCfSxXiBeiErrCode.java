/*
 * Turns status and error codes from a cabinet drive board into Chinese text for display, and
 * reports fixed drive and board type identifiers. getErrMsg checks the status first and uses the
 * error-code table only when the status is neither 1 nor 2. Each message is built in one buffer
 * that the instance keeps and reuses on every call. getStringData looks up Android string
 * resources through the context given to the constructor, and the command builders return empty
 * arrays.
 */
package com.tallanor.drive.cfssx.xibei;

import android.content.Context;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;

public class DriveCfSxXiBeiErrCode implements IErrCode {

    /**
     * Kept for the object's whole life and used only by getStringData, so a null context passed to
     * the constructor fails only when that method is called.
     */
    private Context m_context = null;

    public DriveCfSxXiBeiErrCode(Context context){
        this.m_context = context;
    }

    @Override
    public String getStringData(int resId) {
        return m_context.getString(resId);
    }

    /**
     * Created on the first getErrMsg call and cleared at the start of each later call, so text
     * from one message never carries into the next; toString copies the contents into a new
     * String, so strings already returned stay unchanged.
     */
    StringBuffer m_stringBuffer =null;
    @Override
    public String getErrMsg(int status, int errCode) {
        if(m_stringBuffer == null){
            m_stringBuffer = new StringBuffer();
        }
        m_stringBuffer.delete(0, m_stringBuffer.length());
        // Status outranks the error code: with status 1 or 2 the errCode is ignored, so a busy
        // machine that also reports errCode 5 still reads as busy.
        if(status == 1) {
            m_stringBuffer.append("机器动作忙");
            return m_stringBuffer.toString();
        }

        if (status == 2) {
            m_stringBuffer.append("请取走商品");
            return m_stringBuffer.toString();
        }
        // Zero with any status other than 1 or 2 means no fault, and the plain word is returned
        // without the fault prefix.
        if(errCode == 0){
            m_stringBuffer.append("正常");
            return m_stringBuffer.toString();
        }
        // Every nonzero code gets the prefix, its number and a space, so errCode 3 gives "异常：3
        // 主柜升降电机超时"; a code with no case, such as 9, ends as "异常：9 " with nothing after the space.
        m_stringBuffer.append("异常：");
        m_stringBuffer.append(String.valueOf(errCode));
        m_stringBuffer.append(" ");
        // Codes are grouped by tens: 1–8 main cabinet lift motor and inverter, 11–17 the secondary
        // cabinet's, 21–23 side door motor, 31–33 and 41–43 the two conveyor belts, 46–47 drop
        // sensors, 51–53 outlet door motor, 80–88 vending and slot faults, and 200 and above item
        // detection, storage, settings and communication.
        switch (errCode) {
            case 0:
                m_stringBuffer.append("正常");
                break;
            case 1:
                m_stringBuffer.append("主柜升降电机断线");
                break;
            case 2:
                m_stringBuffer.append("主柜升降电机过流");
                break;
            case 3:
                m_stringBuffer.append("主柜升降电机超时");
                break;
            case 4:
                m_stringBuffer.append("主柜升降电机堵转");
                break;
            case 5:
                m_stringBuffer.append("主柜升降电机超过最大步数");
                break;
            case 6:
                m_stringBuffer.append("主柜升降电机回不到原点");
                break;
            case 7:
                m_stringBuffer.append("主柜变频器故障");
                break;
            case 8:
                m_stringBuffer.append("主柜变频器故障");
                break;

            case 11:
                m_stringBuffer.append("副柜升降电机断线");
                break;
            case 12:
                m_stringBuffer.append("副柜升降电机过流");
                break;
            case 13:
                m_stringBuffer.append("副柜升降电机超时");
                break;
            case 14:
                m_stringBuffer.append("副柜升降电机堵转");
                break;
            case 15:
                m_stringBuffer.append("副柜升降电机超过最大步数");
                break;
            case 16:
                m_stringBuffer.append("副柜升降电机不能回原点");
                break;
            case 17:
                m_stringBuffer.append("副柜变频器故障");
                break;

            case 21:
                m_stringBuffer.append("侧门电机断线");
                break;
            case 22:
                m_stringBuffer.append("侧门电机过流");
                break;
            case 23:
                m_stringBuffer.append("侧门电机超时");
                break;

            case 31:
                m_stringBuffer.append("主柜传送皮带电机断线");
                break;
            case 32:
                m_stringBuffer.append("主柜传送皮带电机过流");
                break;
            case 33:
                m_stringBuffer.append("主柜传送皮带电机超时");
                break;

            case 41:
                m_stringBuffer.append("副柜传送皮带电机断线");
                break;
            case 42:
                m_stringBuffer.append("副柜传送皮带电机过流");
                break;
            case 43:
                m_stringBuffer.append("副柜传送皮带电机超时");
                break;

            case 51:
                m_stringBuffer.append("出货口门电机断线");
                break;
            case 52:
                m_stringBuffer.append("出货口门电机过流");
                break;
            case 53:
                m_stringBuffer.append("出货口门电机超时");
                break;

            case 80:
                m_stringBuffer.append("售空");
                break;
            case 81:
                m_stringBuffer.append("货物一直挡在出货口");
                break;

            case 84:
                m_stringBuffer.append("货道故障");
                break;
            case 85:
                m_stringBuffer.append("主柜货道板无响应");
                break;
            case 86:
                m_stringBuffer.append("副柜货道板无响应");
                break;
            case 87:
                m_stringBuffer.append("夹手光检被挡住");
                break;
            case 88:
                m_stringBuffer.append("等待取货超时");
                break;

            case 200:
                m_stringBuffer.append("取货口检测到有商品");
                break;
            case 202:
                m_stringBuffer.append("传送皮带上检测到有商品");
                break;
            case 240:
                m_stringBuffer.append("存储器损坏，不能保存数据");
                break;

            case 241:
                m_stringBuffer.append("设置参数有误");
                break;
            case 250:
                // The text for code 250 itself says it is shown on screen when Android cannot get
                // a reply from the lower-level controller.
                m_stringBuffer.append("与下位机通讯异常（安卓查询不到时，在界面上显示此故障）");
                break;
            case 46:
                m_stringBuffer.append("主柜掉货传感器损坏");
                break;
            case 47:
                m_stringBuffer.append("副柜掉货传感器损坏");
                break;

            default:
                break;
        }
        return m_stringBuffer.toString();
    }

    @Override
    public int getDirvesType() {
        // A fixed number that does not depend on any state of the instance.
        return 2054;
    }

    @Override
    public String getBoardType() {
        // Picks entry 34 of the shared control-type table on every call; the table must have at
        // least 35 entries, or this throws ArrayIndexOutOfBoundsException.
        return TcnConstant.DEVICE_CONTROL_TYPE[34];
    }


    @Override
    public byte[] getCmd(int cmd, int args) {
        // Like the two query builders below, this returns a new zero-length array for every input,
        // so the class produces no command bytes and only decodes messages.
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryTemp(int args) {
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryDoorStatus(int args) {
        return new byte[0];
    }

}
