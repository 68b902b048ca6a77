/*
 * Maps a board state and an error code to Chinese display text, and supplies fixed board-type and
 * drive-type identifiers. getErrMsg builds each message in one shared StringBuffer that is cleared
 * on every call. The text is returned through toString, which copies the buffer, so a returned
 * string is unaffected by later calls. The three command getters return zero-length arrays rather
 * than null.
 */
package com.tallanor.drive.temp;

import android.content.Context;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;

public class DriveTempErrCode implements IErrCode {
    /**
     * Holds the context passed at construction; getStringData depends on it being non-null.
     */
    private Context m_context = null;
    public DriveTempErrCode(Context context){
        m_context = context;
    }
    /**
     * Created lazily on the first getErrMsg call and reused afterwards; the field is
     * package-private.
     */
    StringBuffer m_stringBuffer = null;
    @Override
    public String getStringData(int resId) {
        // Context.getString throws Resources.NotFoundException when resId names no string
        // resource.
        return m_context.getString(resId);
    }

    @Override
    public String getErrMsg(int iBoardState, int iErrCode) {
        if (null == m_stringBuffer) {
            m_stringBuffer = new StringBuffer();
        }
        // Clearing the buffer before each use keeps text from the previous message out of the new
        // one.
        m_stringBuffer.delete(0, m_stringBuffer.length());

        // Board state is checked before the error code. State 1 ("machine busy") or state 2
        // ("please take the goods") returns its fixed text whatever iErrCode holds; for example
        // (2, 4) gives the pickup prompt, not the motor error.
        if(iBoardState == 1){
            m_stringBuffer.append("机器动作忙");
            return m_stringBuffer.toString();
        }else if(iBoardState == 2){
            m_stringBuffer.append("请取走商品");
            return m_stringBuffer.toString();
        }

        // Zero returns "正常" early, so only non-zero codes reach the prefix and switch below.
        if (iErrCode == 0) {
            m_stringBuffer.append("正常");
            return m_stringBuffer.toString();
        }
        // The result is formed as prefix, code, space, then description; for example code 6 gives
        // "异常：6 升降电机过载".
        m_stringBuffer.append("异常：");
        m_stringBuffer.append(String.valueOf(iErrCode));
        m_stringBuffer.append(" ");
        // There is no default branch. A code with no case, such as 1016, yields just "异常：1016 "
        // with a trailing space and no description.
        switch (iErrCode) {
            case 0:
                m_stringBuffer.append("正常");
                break;
            case 4:
                m_stringBuffer.append("升降电机堵转");
                break;
            case 6:
                m_stringBuffer.append("升降电机过载");
                break;
            case 14:
                m_stringBuffer.append("平移电机堵转");
                break;
            case 16:
                m_stringBuffer.append("平移电机通讯故障");
                break;
            case 17:
                m_stringBuffer.append("平移电机过载");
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
            case 24:
                m_stringBuffer.append("取货门防夹手光检被挡住");
                break;
            case 31:
                m_stringBuffer.append("防盗推杆电机断线");
                break;
            case 32:
                m_stringBuffer.append("防盗推杆电机过流");
                break;
            case 33:
                m_stringBuffer.append("防盗推杆电机超时");
                break;
            case 41:
                m_stringBuffer.append("左电磁锁断线");
                break;
            case 42:
                m_stringBuffer.append("左电磁锁过流");
                break;
            case 43:
                m_stringBuffer.append("左电磁锁超时");
                break;
            case 51:
                m_stringBuffer.append("右电磁锁断线");
                break;
            case 52:
                m_stringBuffer.append("右电磁锁过流");
                break;
            case 53:
                m_stringBuffer.append("右电磁锁超时");
                break;
            case 61:
                m_stringBuffer.append("取货电机断线");
                break;
            case 62:
                m_stringBuffer.append("取货电机过流");
                break;
            case 63:
                m_stringBuffer.append("取货电机超时");
                break;
            case 80:
                m_stringBuffer.append("售空");
                break;
            case 85:
                m_stringBuffer.append("等待取货中");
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
                m_stringBuffer.append("平台有货");
                break;
            case 1004:
                m_stringBuffer.append("防夹手被挡住");
                break;
            case 1005:
                m_stringBuffer.append("防夹手光电失效");
                break;
            case 1006:
                m_stringBuffer.append("平台光电失效");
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
            case 1011:
                m_stringBuffer.append("485网络不通");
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
                m_stringBuffer.append("层高学习失败，最底层高度或X,Y原点偏差 立柱蓝子不平行");
                break;
            case 1017:
                m_stringBuffer.append("找不到激光");
                break;
            case 1018:
                m_stringBuffer.append("平台电路板重启");
                break;
            case 1019:
                m_stringBuffer.append("平台电路板无法到达");
                break;
            case 1022:
                m_stringBuffer.append("防盗锁失效");
                break;
            case 1025:
                m_stringBuffer.append("摆臂未收回");
                break;
        }
        return m_stringBuffer.toString();
    }

    @Override
    public String getBoardType() {
        // Returns entry 34 of the shared device-control type table as this board's type name.
        return TcnConstant.DEVICE_CONTROL_TYPE[34];
    }

    @Override
    public int getDirvesType() {
        // Fixed drive type identifier reported for this error-code provider, independent of the
        // context.
        return 2575;
    }

    @Override
    public byte[] getCmd(int iBoardIndex, int iCmdNo) {
        // Zero-length arrays rather than null are returned from each getter, so a caller receives
        // an empty command instead of a null reference.
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryDoorStatus(int iBoardIndex) {
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryTemp(int iBoardIndex) {
        return new byte[0];
    }
}
