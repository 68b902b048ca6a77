/*
 * Turns status and error codes into display text, using a code-to-message table read from a
 * string-array resource when the object is built. The command builders return empty byte arrays,
 * so this class supplies only text, the board type and the driver type number.
 */
package com.tallanor.drive.selfyst;

import android.content.Context;
import android.text.TextUtils;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

import java.util.HashMap;

/**
 * 错误码
 */
public class DriveSelfYSTErrCode implements IErrCode {

    private Context m_context = null;
    StringBuffer m_stringBuffer = null;
    HashMap<String, String> hashMap = new HashMap<>();

    public DriveSelfYSTErrCode(Context context) {
        String[] strArray = context.getResources().getStringArray(R.array.background_pizza_errorcode);
        hashMap.clear();
        // After trimming, each entry must have the form "key~text": for "12~Jam" the key is "12"
        // and the text is "Jam". The tilde can be neither first nor last, and only the first tilde
        // splits, so "a~b~c" stores "b~c"; a later duplicate key replaces the earlier one.
        for (String str : strArray) {
            if (!TextUtils.isEmpty(str)) {
                str = str.trim();
                int s = str.indexOf("~");
                if (s > 0 && s < (str.length() - 1)) {
                    hashMap.put(str.substring(0, s), str.substring(s + 1));
                }
            }
        }
        m_context = context;
    }

    @Override
    public String getStringData(int strId) {
        return m_context.getResources().getString(strId);
    }

    @Override
    public String getErrMsg(int status, int errCode) {
        // One buffer is created on first use and cleared at the start of each call; the String
        // returned does not change when the buffer is reused.
        if (null == m_stringBuffer) {
            m_stringBuffer = new StringBuffer();
        }
        m_stringBuffer.delete(0, m_stringBuffer.length());

        // 提示是正在出货中...
        if (status == 1) {
            m_stringBuffer.append(getStringData(R.string.cchldj_err_code_busy));
            return m_stringBuffer.toString();
        }

        if (status == 2) {
            m_stringBuffer.append(getStringData(R.string.cchldj_err_code_wait));
            return m_stringBuffer.toString();
        }

        // Reached only when status is neither 1 nor 2, so a busy or waiting status hides any error
        // code.
        if (errCode == 0) {
            m_stringBuffer.append(getStringData(R.string.cchldj_err_code_nomar));
            return m_stringBuffer.toString();
        }
        // Example: errCode 12 with table text "Jam" gives the label, "12", two spaces and "Jam"; a
        // code missing from the table ends with the two spaces.
        m_stringBuffer.append(getStringData(R.string.board_drive_errcode));
        m_stringBuffer.append(String.valueOf(errCode));
        m_stringBuffer.append(" ");
        String strErrText = hashMap.get(String.valueOf(errCode));
        m_stringBuffer.append(" " + (strErrText == null ? "" : strErrText));
        return m_stringBuffer.toString();
    }

    @Override
    public String getBoardType() {
        return TcnConstant.DEVICE_CONTROL_TYPE[34];
    }

    @Override
    public byte[] getCmd(int cmd, int leftOrRight) {
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryDoorStatus(int leftOrRight) {
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryTemp(int lefrOrRight) {
        return new byte[0];
    }

    @Override
    public int getDirvesType() {
        return 2576;
    }
}
