/*
 * Supplies this board's error texts. The constructor reads a string array of "code~text" entries
 * into hashMap. getErrMsg builds a message from status first and error code second, reusing one
 * buffer. The remaining members return fixed board type values and empty command arrays.
 */
package com.tallanor.drive.icehb;

import android.content.Context;
import android.text.TextUtils;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

import java.util.HashMap;

public class DriveIceHBErrCode implements IErrCode {
    private Context m_context = null;
    StringBuffer m_stringBuffer = null;
    HashMap<String, String> hashMap = new HashMap<String, String>();// 错误码与描述的对应表

    public DriveIceHBErrCode(Context context) {
        // 得到所有的关于错误码的描述
        String[] errCodeArray = context.getResources().getStringArray(R.array.background_icehb_errorcode);
        hashMap.clear();
        for (int index = 0; index < errCodeArray.length; index++) {
            if (TextUtils.isEmpty(errCodeArray[index])) {
                continue;
            }
            String temp = errCodeArray[index].trim();
            // * 截取字符"#DEBUG#~1,2,3" 为 => 1,2,3
            int indexInt = temp.indexOf("~");
            // Entries with no "~", a "~" as the first char, or a "~" as the last char are skipped,
            // so each key and text is non-empty.
            if (indexInt <= 0 || indexInt >= (temp.length() - 1)) {
                continue;
            }
            // A repeated code overwrites the earlier text.
            hashMap.put(temp.substring(0, indexInt), temp.substring(indexInt + 1));
        }
        this.m_context = context;
    }

    @Override
    public String getStringData(int resourcesId) {
        return m_context.getString(resourcesId);
    }

    @Override
    public String getErrMsg(int status, int errCode) {
        // The buffer is created on first use and emptied on every call. Each call returns a new
        // String, but concurrent calls share the buffer.
        if (m_stringBuffer == null) {
            m_stringBuffer = new StringBuffer();
        }
        m_stringBuffer.delete(0, m_stringBuffer.length());
        // Status 1 or 2 returns the busy or wait text whatever errCode is.
        if (status == 1) {
            m_stringBuffer.append(getStringData(R.string.cchldj_err_code_busy));
            return m_stringBuffer.toString();
        } else if (status == 2) {
            m_stringBuffer.append(getStringData(R.string.cchldj_err_code_wait));
            return m_stringBuffer.toString();
        }
        if (errCode == 0) {
            m_stringBuffer.append(getStringData(R.string.cchldj_err_code_nomar));
        } else {
            // The message is the prefix text, the code, two spaces and then the mapped text. A
            // code with no entry ends in two spaces with no description.
            m_stringBuffer.append(getStringData(R.string.board_drive_errcode));
            m_stringBuffer.append(String.valueOf(errCode)).append(" ");
            String strErrText = hashMap.get(String.valueOf(errCode));
            m_stringBuffer.append(" " + (strErrText == null ? "" : strErrText));
        }
        return m_stringBuffer.toString();
    }

    @Override
    public String getBoardType() {
        return TcnConstant.DEVICE_CONTROL_TYPE[34];
    }

    @Override
    public int getDirvesType() {
        return 3073;
    }

    @Override
    public byte[] getCmd(int nCmd, int model) {
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryTemp(int currentIndex) {
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryDoorStatus(int currentIndex) {
        return new byte[0];
    }
}
