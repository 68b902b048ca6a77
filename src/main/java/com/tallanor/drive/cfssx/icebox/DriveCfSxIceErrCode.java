/*
 * Turns the status and error codes reported by this ice box controller into Chinese display text,
 * and supplies fixed identifiers for the drive and board type. Its query-command builders return
 * empty arrays. getErrMsg reuses one StringBuffer across calls and returns a fresh String each
 * time.
 */
package com.tallanor.drive.cfssx.icebox;

import android.content.Context;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;

/**
 * Desc
 * 1、售空返回的是 80 50
 * 2、等待取货超时返回的是 88 58
 * 3、设置参数有误返回的是 241 F1
 * 4、存储器损坏返回的是 240 F0
 * 5、货道板无响应返回的是 85 55
 */
public class DriveCfSxIceErrCode implements IErrCode {
    /**
     * Kept only so getStringData can resolve string resource ids. A null context passed to the
     * constructor fails there on first use.
     */
    private Context m_context = null;
    /**
     * Created lazily on the first getErrMsg call and cleared on each later call, so no text
     * carries over between messages.
     */
    StringBuffer m_stringBuffer = null;

    public DriveCfSxIceErrCode(Context mContext){
        this.m_context = mContext;
    }
    @Override
    public String getStringData(int id) {
        return m_context.getString(id);
    }
    @Override
    public String getErrMsg(int status, int errCode) {
        if(m_stringBuffer == null){
            m_stringBuffer = new StringBuffer();
        }
        // The buffer is emptied before building, so each call starts from an empty buffer.
        m_stringBuffer.delete(0, m_stringBuffer.length());

        // Status 1 (busy) and status 2 (take the item) return their fixed text and ignore errCode
        // entirely.
        if(status == 1){ //忙状态
            m_stringBuffer.append("机器动作忙");
        }else if(status == 2){ //提示取走
            m_stringBuffer.append("请取走商品");
        }else{
            // A zero code returns early, so the switch never sees 0.
            if(errCode == 0){
                m_stringBuffer.append("正常");
                return m_stringBuffer.toString();
            }
            // The numeric code is written in decimal before the description. For example, status 0
            // with errCode 85 gives "异常：85 货道板无响应".
            m_stringBuffer.append("异常：");
            m_stringBuffer.append(String.valueOf(errCode));
            m_stringBuffer.append(" ");
            switch (errCode) {
                case 0://00
                    m_stringBuffer.append("正常");
                    break;
                case 1://01
                    m_stringBuffer.append("升降电机断线");
                    break;
                case 2://02
                    m_stringBuffer.append("升降电机过流");
                    break;
                case 3://03
                    m_stringBuffer.append("升降电机超时");
                    break;
                case 4://04
                    m_stringBuffer.append("升降电机堵转");
                    break;
                case 5://05
                    m_stringBuffer.append("升降电机超过最大步数");
                    break;
                case 6://06
                    m_stringBuffer.append("升降电机回不到原点");
                    break;
                case 7://07
                    m_stringBuffer.append("主柜变频器故障");
                    break;
                case 80://0x50
                    m_stringBuffer.append("售空");
                    break;
                case 84://0x54
                    m_stringBuffer.append("货道故障");
                    break;
                case 85://0x55
                    m_stringBuffer.append("货道板无响应");
                    break;
                case 88://0x58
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
                // Unknown codes keep only the prefix and the number, for example "异常：99 ".
                default:
                    break;
            }
        }
        return m_stringBuffer.toString();
    }

    @Override
    public int getDirvesType() {
        // A fixed drive type id that does not depend on any input.
        return 2055;
    }

    @Override
    public String getBoardType() {
        // Reads a fixed entry of a shared constant table. The table must hold at least 35 entries,
        // or this call throws.
        return TcnConstant.DEVICE_CONTROL_TYPE[34];
    }

    @Override
    public byte[] getCmdQueryTemp(int slotNo) {
        // This driver sends no temperature query, so the method returns a zero-length command.
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryDoorStatus(int slotNo) {
        return new byte[0];
    }

    @Override
    public byte[] getCmd(int cmdType, int slotNo) {
        return new byte[0];
    }
}
