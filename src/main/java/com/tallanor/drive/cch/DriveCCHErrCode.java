/*
 * Turns motor status and error codes from a vending-machine drive board into Chinese text
 * messages, and supplies the board's type values. The error-message path reuses one buffer held in
 * a field: it clears the buffer, returns a fixed message for the three known busy states, then
 * either the normal message or an abnormal prefix followed by the numeric code and its
 * description. The command builders return empty arrays, and the type getters return fixed values.
 * The Context passed to the constructor is used only for resource string lookups.
 */
package com.tallanor.drive.cch;

import android.content.Context;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;

public class DriveCCHErrCode implements IErrCode {
    /**
     * Set once by the constructor; getStringData reads every string through it.
     */
    private Context m_context = null;
    /**
     * Created on the first getErrMsg call and reused by later calls, so each call's result is
     * copied out with toString before the next call clears it.
     */
    StringBuffer m_stringBuffer = null;

    public DriveCCHErrCode(Context context) {
        m_context = context;
    }

    @Override
    public String getStringData(int res) {
        // Looks up an Android string resource by id through the stored Context.
        return m_context.getString(res);
    }

    @Override
    public String getErrMsg(int motorstatus, int errcode) {

        // Creates the buffer lazily, so a DriveCCHErrCode that never formats a message never
        // allocates one.
        if(m_stringBuffer == null){
            m_stringBuffer = new StringBuffer();
        }

        // Empties text left over from the previous call, so messages never pile up in the shared
        // buffer.
        m_stringBuffer.delete(0,m_stringBuffer.length());

        // motor status: 1 busy, 2 waiting for pickup, 4 heating
        if (motorstatus == 1){
            m_stringBuffer.append("机器动作忙");

            return m_stringBuffer.toString();
        }else if (motorstatus == 2){
            m_stringBuffer.append("请取走商品");

            return m_stringBuffer.toString();
        }else if (motorstatus == 4){
            m_stringBuffer.append("正在加热");

            return m_stringBuffer.toString();
        }

        // A motor status that is not 1, 2 or 4 falls through to here, so the error code decides
        // the message only when the motor is in none of those states.
        if (errcode == 0){

            m_stringBuffer.append("正常");

            return m_stringBuffer.toString();
        }else{
            // Every non-zero code, including negative ones, gets this prefix; the code number and
            // a space follow it.
            m_stringBuffer.append("异常：");
        }

        // For example, errcode 12 yields the prefix, then "12 ", then the matching description.
        m_stringBuffer.append(String.valueOf(errcode));
        m_stringBuffer.append(" ");
        // The switch has no default, so a code with no case, such as 6, gives only the prefix, the
        // number and a trailing space.
        switch (errcode){

            case 0:
                m_stringBuffer.append("正常");
                break;
            case 1:
                m_stringBuffer.append("升降电机断线");
                break;
            case 2:
                m_stringBuffer.append("升降电机过流");
                break;
            case 3:
                m_stringBuffer.append("升降电机超时");
                break;
            case 4:
                m_stringBuffer.append("升降电机堵转");
                break;
            case 5:
                m_stringBuffer.append("升降电机超过最大步数");
                break;
            case 11:
                m_stringBuffer.append("平移电机断线");
                break;
            case 12:
                m_stringBuffer.append("平移电机过流");
                break;
            case 13:
                m_stringBuffer.append("平移电机超时");
                break;
            case 14:
                m_stringBuffer.append("平移电机堵转");
                break;
            case 15:
                m_stringBuffer.append("平移电机超过最大步数");
                break;
            case 21:
                m_stringBuffer.append("取货门电机断线");
                break;
            case 22:
                m_stringBuffer.append("取货门电机过流");
                break;
            case 23:
                m_stringBuffer.append("取货门电机运行超时");
                break;
            case 51:
                m_stringBuffer.append("卷货电机断线");
                break;
            case 52:
                m_stringBuffer.append("卷货推出电机过流");
                break;
            case 53:
                m_stringBuffer.append("卷货推出电机超时");
                break;
            case 80:
                m_stringBuffer.append("售空");
                break;
            case 85:
                m_stringBuffer.append("等待取货中");
                break;
            case 200:
                m_stringBuffer.append("移动干涉");
                break;
            case 1020:
                m_stringBuffer.append("字板1电机板重启");
                break;
            case 1021:
                m_stringBuffer.append("字板1电机板无法到达");
                break;
            case 1024:
                m_stringBuffer.append("卷货卷子无法收回");
                break;
            case 1026:
                m_stringBuffer.append("斗内异物");
                break;
            case 1000:
                m_stringBuffer.append("通道错误");
                break;
            case 1001:
                m_stringBuffer.append("超出擦除次数限制");
                break;
            case 1002:
                m_stringBuffer.append("错误升级包号");
                break;
            case 1003:
                m_stringBuffer.append("筒子有货或开关失效");
                break;
            case 1007:
                m_stringBuffer.append("CAN网络不通");
                break;
            case 1008:
                m_stringBuffer.append("CAN网络超时");
                break;
            case 1009:
                m_stringBuffer.append("层号错误");
                break;
            case 1010:
                m_stringBuffer.append("命令不支持");
                break;
            case 1012:
                m_stringBuffer.append("动作干涉");
                break;
            case 1013:
                m_stringBuffer.append("超范围");
                break;
            case 1014:
                m_stringBuffer.append("层内学习失败,可能该层未装平,或层高偏差");
                break;
            case 1015:
                m_stringBuffer.append("层高学习失败，最底层高度不对");
                break;
            case 1016:
                m_stringBuffer.append("起始货道学习失败，最底层高度或X,Y原点偏差");
                break;

        }
        // Returns a new String copy, so later reuse of the buffer does not change text already
        // returned.
        return m_stringBuffer.toString();
    }

    @Override
    public byte[] getCmd(int row, int col) {
        // Returns a zero-length array rather than null, so callers get no command bytes from this
        // class.
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryDoorStatus(int boardId) {
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryTemp(int boardId) {
        return new byte[0];
    }

    @Override
    public int getDirvesType() {
        // Fixed drive type value that is the same for every instance.
        return 2571;
    }

    @Override
    public String getBoardType() {
        // Reads entry 34 of the shared constant table as this board's type name.
        return TcnConstant.DEVICE_CONTROL_TYPE[34];
    }
}
