/*
 * Turns a status and an error code into one display message, built from Android string resources
 * of the given Context, and reports fixed board details. getErrMsg checks status first and then
 * errCode, reusing one StringBuffer that is cleared at the start of every call. The other
 * interface methods return constants: a board type looked up in TcnConstant, a fixed type number,
 * and empty byte arrays from the command builders.
 */
package com.tallanor.drive.smoke;

import android.content.Context;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

public class DriveSmokeErrCode implements IErrCode {

    private Context context;
    /**
     * Created on the first getErrMsg call and kept for later calls. Each returned String is a copy
     * made by toString, so clearing the buffer does not change earlier results.
     */
    private StringBuffer m_stringBuffer = null;

    public DriveSmokeErrCode(Context context) {
        this.context = context;
    }

    /**
     * 获取字符串内容
     *
     * @param id 字符串ID
     * @return 字符串内容
     */
    @Override
    public String getStringData(int id) {
        // context must be non-null here, because the constructor stores whatever is passed.
        return context.getString(id);
    }

    @Override
    public String getErrMsg(int status, int errCode) {

        if (null == m_stringBuffer) {
            m_stringBuffer = new StringBuffer();
        }

        // Clearing first keeps the previous message's text out of this one.
        m_stringBuffer.delete(0, m_stringBuffer.length());


        // Status 1 and status 2 take precedence over any errCode. The message is then only the
        // busy text or the take-away text, and errCode is not looked at.
        if (status == 1) {
            m_stringBuffer.append(getStringData(R.string.new_lift_machine_busy));
            return m_stringBuffer.toString();
        } else if (status == 2) {
            m_stringBuffer.append(getStringData(R.string.new_lift_please_take_away_goods));
            return m_stringBuffer.toString();
        }

        // errCode 0 with any other status gives just the normal text.
        if (errCode == 0) {
            m_stringBuffer.append(getStringData(R.string.new_lift_normal));
            return m_stringBuffer.toString();
        } else {
            // A non-zero code starts with the error-code label, the number and a space, and the
            // switch then adds the description. For example, errCode 21 gives the label + "21 " +
            // the err_21 text.
            m_stringBuffer.append(getStringData(R.string.new_lift_error_code));
            m_stringBuffer.append(errCode);
            m_stringBuffer.append(" ");
        }


        switch (errCode) {
            case 0:
                m_stringBuffer.append(context.getString(R.string.new_lift_normal));
                break;
            case 1:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_1));
                break;
            case 2:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_2));
                break;
            case 3:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_3));
                break;
            case 4:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_4));
                break;
            case 5:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_5));
                break;
            case 80:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_80));
                break;
            case 85:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_85));
                break;
            case 200:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_200));
                break;
            case 1000:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_1000));
                break;
            case 1001:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_1001));
                break;
            case 1002:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_1002));
                break;
            case 1009:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_1009));
                break;
            case 1010:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_1010));
                break;
            case 1012:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_1012));
                break;
            case 1022:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_1022));
                break;
            case 1030:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_1030));
                break;
            case 1031:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_1031));
                break;
            case 1032:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_1032));
                break;
            case 21:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_21));
                break;
            case 22:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_22));
                break;
            case 23:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_23));
                break;
            case 31:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_31));
                break;
            case 32:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_32));
                break;
            case 33:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_33));
                break;
            case 41:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_41));
                break;
            case 42:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_42));
                break;
            case 43:
                m_stringBuffer.append(context.getString(R.string.electronicsmoke_err_43));
                break;
            // Codes without a case, such as 6, keep only the label, the number and the trailing
            // space.
            default:
                break;
        }
        return m_stringBuffer.toString();
    }

    @Override
    public String getBoardType() {
        // Index 34 of the shared DEVICE_CONTROL_TYPE array, so the array must hold at least 35
        // entries.
        return TcnConstant.DEVICE_CONTROL_TYPE[34];
    }

    @Override
    public int getDirvesType() {
        return 2585;
    }

    @Override
    public byte[] getCmd(int boardNum, int boardID) {
        // The command builders have no bytes to send for this board and return zero-length arrays,
        // never null, whatever arguments are passed.
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryTemp(int boardId) {
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryDoorStatus(int boardId) {
        return new byte[0];
    }
}
