/*
 * Turns a status and fault number from a drive board into a localized message by reading Android
 * string resources, and reports fixed board identifiers along with empty command arrays. getErrMsg
 * checks status first and errCode second. It builds its text in one reused buffer through
 * getStringData, which reads from the Context given at construction.
 */
package com.tallanor.drive.cfssx.cchldjv2;

import android.content.Context;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

public class DriveCfSxCCHLDJV2ErrCode implements IErrCode {

    /**
     * Source of every message text. It is set once in the constructor and never changed here, so a
     * null Context makes each getStringData call throw NullPointerException.
     */
    private Context m_context = null;

    /**
     * Created on the first getErrMsg call and emptied at the start of each later one, so one
     * instance keeps reusing the same buffer. Each result is a separate String made by toString,
     * so later calls do not change a message already returned.
     */
    StringBuffer m_stringBuffer = null;

    public DriveCfSxCCHLDJV2ErrCode(Context context) {
        this.m_context = context;
    }

    @Override
    public String getStringData(int id) {
        // Looks the id up in the Context's current resources, so the text follows the active
        // configuration. An id with no matching resource makes the resource lookup throw rather
        // than return null.
        return m_context.getResources().getString(id);
    }


    @Override
    public String getErrMsg(int status, int errCode) {
        if (m_stringBuffer == null) {
            m_stringBuffer = new StringBuffer();
        }

        // The buffer still holds the previous call's message. Without this clear, each new message
        // would be appended after the old text.
        m_stringBuffer.delete(0, m_stringBuffer.length());
        // Statuses 1 and 2 are checked before errCode, so for these statuses errCode is ignored.
        if (status == 1) {
            m_stringBuffer.append(getStringData(R.string.cchldj_err_code_busy));
            return m_stringBuffer.toString();
        }

        if (status == 2) {
            m_stringBuffer.append(getStringData(R.string.cchldj_err_code_wait));
            return m_stringBuffer.toString();
        }

        // For any other status, an errCode of 0 gives only the plain message, with no fault prefix
        // or number.
        if (errCode == 0) {
            m_stringBuffer.append(getStringData(R.string.cchldj_err_code_nomar));
            return m_stringBuffer.toString();
        }
        // Result is the fault text, the number, a space, then the text for that number. errCode 11
        // gives fault text + "11 " + the text for 11. A number not listed below, such as 7 or -1,
        // gives the fault text and "7 " and nothing after it.
        m_stringBuffer.append(getStringData(R.string.cchldj_err_code_fault));
        // The number is written in decimal with no padding, so errCode 240 gives "240 " and a
        // negative code such as -3 gives "-3 ".
        m_stringBuffer.append(String.valueOf(errCode));
        m_stringBuffer.append(" ");
        // The listed numbers come in sparse groups: 1 to 6, 11 to 13, 21 to 23, 31 to 34, 41 and
        // 42, 80, 81, 84, 85, 88, and 240 to 250 with gaps. Values such as 82 or 243 reach the
        // default branch.
        switch (errCode) {
            case 0:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_nomar));
                break;
            case 1:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_01));
                break;
            case 2:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_02));
                break;
            case 3:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_03));
                break;
            case 4:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_04));
                break;
            case 5:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_05));
                break;
            case 6:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_06));
                break;
            case 11:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_11));
                break;
            case 12:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_12));
                break;
            case 13:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_13));
                break;
            case 21:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_21));
                break;
            case 22:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_22));
                break;
            case 23:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_23));
                break;
            case 31:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_31));
                break;
            case 32:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_32));
                break;
            case 33:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_33));
                break;
            case 34:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_34));
                break;
            case 41:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_41));
                break;
            case 42:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_42));
                break;
            case 80:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_80));
                break;
            case 81:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_81));
                break;
            case 84:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_84));
                break;
            case 85:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_85));
                break;
            case 88:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_88));
                break;
            case 240:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_240));
                break;
            case 241:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_241));
                break;
            case 242:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_242));
                break;
            case 244:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_244));
                break;
            case 245:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_245));
                break;
            case 250:
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_250));
                break;

            default:
                break;
        }

        return m_stringBuffer.toString();
    }


    @Override
    public String getBoardType() {
        // The board name is the entry at index 34 of the shared constant table. The call throws
        // ArrayIndexOutOfBoundsException if that table has fewer than 35 entries.
        return TcnConstant.DEVICE_CONTROL_TYPE[34];
    }

    @Override
    public int getDirvesType() {
        // Returns the same constant for every instance, whatever the status or messages.
        return 2066;
    }

    @Override
    public byte[] getCmd(int type, int cmd) {
        // Each call returns a new zero-length array, so callers get no bytes to send for any type
        // or cmd value.
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryTemp(int type) {
        // Same as getCmd: an empty array for every type.
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryDoorStatus(int type) {
        // Same as getCmd: an empty array for every type.
        return new byte[0];
    }
}
