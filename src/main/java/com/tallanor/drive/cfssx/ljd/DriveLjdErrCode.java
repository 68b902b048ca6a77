/*
 * Turns a board status and error code into a Chinese text message and reports fixed type
 * identifiers for the board. Its command builders return empty arrays. getErrMsg reuses one
 * StringBuffer, created on first use and cleared at the start of every call, so results depend
 * only on the current arguments.
 */
package com.tallanor.drive.cfssx.ljd;

import android.content.Context;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;

public class DriveLjdErrCode implements IErrCode {
    private Context m_context = null;
    /**
     * Shared by all getErrMsg calls. Its contents are only meaningful until the next call, while
     * the String returned by toString stays as it was.
     */
    StringBuffer m_stringBuffer = null;

    public DriveLjdErrCode(Context context) {
        this.m_context = context;
    }

    @Override
    public String getStringData(int id) {
        // id must be an Android string resource id. Context.getString throws
        // Resources.NotFoundException for an id that does not exist.
        return this.m_context.getString(id);
    }

    @Override
    public String getErrMsg(int status, int error) {
        if (m_stringBuffer == null) {
            m_stringBuffer = new StringBuffer();
        }
        // Emptying the reused buffer keeps text from the previous call out of this result.
        m_stringBuffer.delete(0, m_stringBuffer.length());
        // Status 1 and 2 win over the error code, which is then ignored. Any other status gives 正常
        // for error 0. Otherwise it gives 异常：, the number and a space, then a description when the
        // switch has one.
        if (status == 1) {
            m_stringBuffer.append("机器动作忙");
        } else if (status == 2) {
            m_stringBuffer.append("请取走商品");
        } else {
            if (error == 0) {
                m_stringBuffer.append("正常");
            } else {
                m_stringBuffer.append("异常：");
                m_stringBuffer.append(String.valueOf(error));
                m_stringBuffer.append(" ");
                // Codes with no case, such as 7 or 82, leave only the prefix, number and trailing
                // space. For example, error 82 with status 0 yields "异常：82 ".
                switch (error) {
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
                    case 6:
                        m_stringBuffer.append("升降电机回不到原点");
                        break;
                    case 11:
                        m_stringBuffer.append("传送带电机断线");
                        break;
                    case 12:
                        m_stringBuffer.append("传送带电机过流");
                        break;
                    case 13:
                        m_stringBuffer.append("传送带电机超时");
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
                        m_stringBuffer.append("取货口电机断线");
                        break;
                    case 32:
                        m_stringBuffer.append("取货口电机过流");
                        break;
                    case 33:
                        m_stringBuffer.append("取货口电机超时");
                        break;
                    case 34:
                        m_stringBuffer.append("防手光检被挡住");
                        break;
                    case 41:
                        m_stringBuffer.append("传送带导货电机断线");
                        break;
                    case 42:
                        m_stringBuffer.append("传送带导货电机过流");
                        break;
                    case 80:
                        m_stringBuffer.append("售空");
                        break;
                    case 81:
                        m_stringBuffer.append("货物卡在侧门");
                        break;
                    case 84:
                        m_stringBuffer.append("货道故障");
                        break;
                    case 85:
                        m_stringBuffer.append("货道板无响应");
                        break;
                    case 88:
                        m_stringBuffer.append("等待取货超时");
                        break;
                    case 240:
                        m_stringBuffer.append("存储器损坏，不能保存数据");
                        break;
                    case 241:
                        m_stringBuffer.append("设置参数有误");
                        break;
                    case 250:
                        m_stringBuffer.append("与下位机通讯异常（安卓查询不到时，在界面上显示此故障）");
                        break;
                }
            }
        }
        return m_stringBuffer.toString();
    }

    @Override
    public String getBoardType() {
        return TcnConstant.DEVICE_CONTROL_TYPE[34];
    }

    @Override
    public int getDirvesType() {
        // A fixed drive type number, returned the same for every call.
        return 2057;
    }

    @Override
    public byte[] getCmd(int goodsNo, int cmd) {
        // Every command builder in this class returns an empty array for any input, so callers get
        // no bytes to send from here.
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryDoorStatus(int doorNo) {
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryTemp(int tempNo) {
        return new byte[0];
    }
}
