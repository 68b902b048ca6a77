/*
 * Turns a coffee board's state and error numbers into display text. The constructor reads the
 * coffee_v3_err_code string array into a map from code to text. getErrMsg joins a state phrase
 * with either the normal text or the error label, number and mapped text, using one reused buffer.
 * The remaining overrides return fixed identifiers and empty command arrays.
 */
package com.tallanor.drive.coffee;

import android.content.Context;
import android.text.TextUtils;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

import java.util.HashMap;

/**
 * @Description: coffee board errCode
 */
public class DriveCoffeeV2ErrCode implements IErrCode {
    private Context m_context = null;
    StringBuffer m_stringBuffer = null;

    HashMap<String, String> errCodeHashMap = new HashMap<String, String>();

    public DriveCoffeeV2ErrCode(Context context) {
        m_context = context;
        // Each entry has the form "code~text", and both sides are trimmed. Entries with no "~", or
        // with it first or last, are skipped, and a repeated code keeps the last text. Example: "
        // 12 ~ Grinder jam " maps "12" to "Grinder jam".
        String[] errCodeStr = context.getResources().getStringArray(R.array.coffee_v3_err_code);
        errCodeHashMap.clear();
        for (String value : errCodeStr) {
            if (!TextUtils.isEmpty(value)) {
                value = value.trim();
                int index = value.indexOf("~");
                if (index > 0 && index < value.length() - 1) {
                    errCodeHashMap.put(value.substring(0, index).trim(), value.substring(index + 1).trim());
                }
            }
        }
    }

    @Override
    public String getStringData(int resId) {
        return m_context.getResources().getString(resId);
    }

    @Override
    public String getErrMsg(int state, int errCode) {
        // The buffer is created once and emptied at the start of each call, so each result is a
        // new String built from it.
        if (m_stringBuffer == null) {
            m_stringBuffer = new StringBuffer();
        }
        m_stringBuffer.delete(0, m_stringBuffer.length());

        // Only states 0x00 to 0x0C add a phrase, and any other state leaves just the error part.
        if (state == 0x00) {
            m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_00));
        }
        if (state == 0x01) {
            m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_01));
        }
        if (state == 0x02) {
            m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_02));
        }
        if (state == 0x03) {
            m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_03));
        }
        if (state == 0x04) {
            m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_04));
        }
        if (state == 0x05) {
            m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_05));
        }
        if (state == 0x06) {
            m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_06));
        }
        if (state == 0x07) {
            m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_07));
        }
        if (state == 0x08) {
            m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_08));
        }
        if (state == 0x09) {
            m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_09));
        }
        if (state == 0x0A) {
            m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_10));
        }
        if (state == 0x0B) {
            m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_11));
        }
        if (state == 0x0C) {
            m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_12));
        }
        if (errCode == 0) {
            m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_normal));
        } else {
            // The lookup key is errCode in decimal, so the map keys must be decimal too. Example:
            // errCode 12 gives the label, then "12", a space, another space and the mapped text.
            // Nothing follows the spaces when no entry exists.
            m_stringBuffer.append(getStringData(R.string.board_drive_errcode));
            m_stringBuffer.append(String.valueOf(errCode));
            m_stringBuffer.append(" ");
            String errText = errCodeHashMap.get(String.valueOf(errCode));
            m_stringBuffer.append(" " + (errText == null ? "" : errText));
        }
        return m_stringBuffer.toString();
    }

    @Override
    public int getDirvesType() {
        return 1538;
    }

    @Override
    public String getBoardType() {
        return TcnConstant.DEVICE_CONTROL_TYPE[34];
    }

    @Override
    public byte[] getCmd(int serialPort, int status) {
        // Returns an empty array, not null, for any port and status, and the two query methods
        // below do the same.
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryTemp(int serialPort) {
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryDoorStatus(int serialPort) {
        return new byte[0];
    }
}
