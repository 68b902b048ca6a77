/*
 * Maps SXXY board error codes to display text taken from a string-array resource of "key~text"
 * entries, which the constructor loads once into hashMap. getErrMsg builds each text in one reused
 * StringBuffer, and the command builders return empty arrays.
 */
package com.tallanor.drive.sxxy;

import android.content.Context;
import android.text.TextUtils;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

import java.util.HashMap;

public class DriveSXXYErrCode implements IErrCode {

    StringBuffer m_stringBuffer = null;
    HashMap<String, String> hashMap = new HashMap<String, String>();
    private Context m_context = null;

    public DriveSXXYErrCode(Context context) {
        // Entries are trimmed and split at the first "~". An entry with no separator, or with it
        // first or last, is skipped, and a repeated key keeps its later text.
        String[] items = context.getResources().getStringArray(R.array.background_sxxy_errorcode);

        hashMap.clear();
        for (String item : items) {
            if (!TextUtils.isEmpty(item)) {
                item = item.trim();

                int iIndex = item.indexOf("~");
                if ((iIndex > 0) && (iIndex < item.length() - 1)) {

                    String errKey = item.substring(0, iIndex);
                    String errInfo = item.substring(iIndex + 1);
                    hashMap.put(errKey, errInfo);
                }
            }

        }

        m_context = context;
    }

    @Override
    public byte[] getCmd(int param, int err) {
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryTemp(int param) {
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryDoorStatus(int param) {
        return new byte[0];
    }

    @Override
    public int getDirvesType() {
        return 2577;
    }

    @Override
    public String getStringData(int resId) {
        return m_context.getString(resId);
    }

    @Override
    public String getErrMsg(int isStatus, int errorCode) {
        // The buffer is created on first use and cleared on each call; toString copies it out, so
        // later calls do not change returned text.
        if (null == m_stringBuffer) {
            m_stringBuffer = new StringBuffer();
        }

        m_stringBuffer.delete(0, m_stringBuffer.length());

        // Status 1 and 2 take precedence over the error code; only other statuses reach the code
        // check.
        if (isStatus == 1) {
            m_stringBuffer.append(getStringData(R.string.cchldj_err_code_busy));
            return m_stringBuffer.toString();
        } else if (isStatus == 2) {
            m_stringBuffer.append(getStringData(R.string.cchldj_err_code_wait));
            return m_stringBuffer.toString();
        }

        if (errorCode == 0) {
            m_stringBuffer.append(getStringData(R.string.cchldj_err_code_nomar));
            return m_stringBuffer.toString();
        }

        // Example: code 52 with mapped text T gives the board prefix, "52", a space, then " T". An
        // unmapped code ends with two spaces.
        m_stringBuffer.append(getStringData(R.string.board_drive_errcode));
        m_stringBuffer.append(errorCode);
        m_stringBuffer.append(" ");

        String strErrText = hashMap.get(String.valueOf(errorCode));
        m_stringBuffer.append(" " + (strErrText == null ? "" : strErrText));

        return m_stringBuffer.toString();
    }

    @Override
    public String getBoardType() {
        return TcnConstant.DEVICE_CONTROL_TYPE[34];
    }

}
