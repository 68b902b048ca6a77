/*
 * Implements IErrCode for this board. It turns a status and error-code pair into Chinese text in a
 * reused StringBuffer, reports fixed board-type values, and returns empty arrays from every
 * command builder. Status 1 or 2 takes priority over the error code. Any other status yields "正常"
 * for error code 0, or "异常：" plus the code plus a known description.
 */
package com.tallanor.drive.cfssx.mht;

import android.content.Context;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;

/**
 * @ClassName : DriveMhtErrCode
 */
public class DriveMhtErrCode implements IErrCode {

    private Context m_context = null;
    StringBuffer m_stringBuffer = null;

    public DriveMhtErrCode(Context context) {
        m_context = context;
    }

    @Override
    public String getStringData(int resid) {
        return m_context.getString(resid);
    }


    /**
     * 返回查询状态的错误信息
     */
    @Override
    public String getErrMsg(int iStatus, int iErrCode) {
        // The buffer is created on first use and cleared on every call. toString returns a
        // separate String, so earlier results are not changed by later calls.
        if (m_stringBuffer == null) {
            m_stringBuffer = new StringBuffer();
        }
        m_stringBuffer.delete( 0, m_stringBuffer.length());

        // Status wins over the error code: iStatus 1 returns "机器动作忙" even when iErrCode is
        // non-zero.
        if (iStatus == 1) {
            m_stringBuffer.append("机器动作忙");
            return m_stringBuffer.toString();
        } else if (iStatus == 2) {
            m_stringBuffer.append("请取走商品");
            return m_stringBuffer.toString();
        }

        if (iErrCode == 0) {
            m_stringBuffer.append("正常");
            return m_stringBuffer.toString();
        } else {
            // A code with no case, such as 777, ends as "异常：777 " with its trailing space. Known
            // codes such as 502 get their description appended after the space.
            m_stringBuffer.append("异常：");
            m_stringBuffer.append(String.valueOf(iErrCode));
            m_stringBuffer.append(" ");
        }

        switch (iErrCode) {
            case 0:
                m_stringBuffer.append("正常");
                break;
            case 1000:
                m_stringBuffer.append("湿度异常或缺水");
                break;
            case 1001:
                m_stringBuffer.append("湿度模块异常");
                break;
            case 500:
                m_stringBuffer.append("电机异常-堵转、开路、找不到原点");
                break;
            case 501:
                m_stringBuffer.append("未检测到落签");
                break;
            case 502:
                m_stringBuffer.append("签没抽出来");
                break;
            case 503:
                m_stringBuffer.append("炉头没加热或温度达不到");
                break;
            case 504:
                m_stringBuffer.append("炉头温度模块异常");
                break;
            case 505:
                m_stringBuffer.append("无防盗门电机或故障");
                break;
            case 506:
                m_stringBuffer.append("防盗门电机过流");
                break;
            case 507:
                m_stringBuffer.append("无出货门电机或故障");
                break;
            case 508:
                m_stringBuffer.append("出货门电机过流");
                break;
            case 509:
                m_stringBuffer.append("门光检异常");
                break;
            default:
                break;
        }
        return m_stringBuffer.toString();
    }

    /**
     * 说明：					设备货道控制板类型
     **/
    @Override
    public int getDirvesType() {
        return 3088;
    }

    /**
     * 说明：					设备货道控制板类型
     **/
    @Override
    public String getBoardType() {
        return TcnConstant.DEVICE_CONTROL_TYPE[34];
    }

    /**
     * 基础命令
     */
    @Override
    public byte[] getCmd(int iAddr, int iCommandType) {
        // The command builders return zero-length arrays, so no query bytes are built here.
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryDoorStatus(int addr) {
        // 没有温度门状态板卡
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryTemp(int addr) {
        // 没有温度门状态板卡
        return new byte[0];
    }
}
