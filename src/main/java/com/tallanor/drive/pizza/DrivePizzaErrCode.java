/*
 * Turns board query status and error codes into display text for the pizza drive. The constructor
 * loads "code~message" entries from a string array into a map. getErrMsg returns a busy, wait or
 * normal resource string, or a generic prefix followed by the code and any mapped message. The
 * remaining IErrCode members return fixed values or empty command bytes.
 */
package com.tallanor.drive.pizza;

import android.content.Context;
import android.text.TextUtils;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

import java.util.HashMap;

public class DrivePizzaErrCode implements IErrCode {
    private Context m_context = null;
    StringBuffer m_stringBuffer = null;


    /**
     * Maps code text to its message; filled once in the constructor, and a later duplicate key
     * overwrites an earlier one.
     */
    HashMap<String, String> hashMap = new HashMap();

    public DrivePizzaErrCode(Context context)
    {
        String[] mark_array = context.getResources().getStringArray(R.array.background_pizza_errorcode);

        hashMap.clear();

        for(int i = 0, iLength = mark_array.length; i < iLength; i++)
        {
            String strTemp = mark_array[i];
            if(TextUtils.isEmpty(strTemp) == true)
            {
                continue;
            }
            else
            {
                strTemp = strTemp.trim();
                int iStart = strTemp.indexOf("~");
                // Entries need a "~" that is neither first nor last; "1005~text" has iStart 4 and
                // yields key "1005". Entries without one, or with it at either end, are skipped.
                if((iStart > 0)&&(iStart < (strTemp.length() - 1)))
                {
                    String strKey = strTemp.substring(0, iStart);
                    String strValue = strTemp.substring(iStart + 1);

                    hashMap.put(strKey, strValue);
                }
            }
        }
        m_context = context;
    }

    @Override
    public String getStringData(int id) {
        String strResult = null;

        strResult = m_context.getResources().getString(id);
        return strResult;
    }
    @Override
    public String getErrMsg(int queryStatus, int errorCode) {
        // One buffer is reused for every call and emptied before each message is built.
        if(null == m_stringBuffer)
        {
            m_stringBuffer = new StringBuffer();
        }
        m_stringBuffer.delete(0, m_stringBuffer.length());

        // Status 1 (busy) and 2 (wait) take precedence over any error code.
        if(queryStatus == 1)
        {
            m_stringBuffer.append(getStringData(R.string.cchldj_err_code_busy));
            return m_stringBuffer.toString();
        }
        else if(queryStatus == 2)
        {
            m_stringBuffer.append(getStringData(R.string.cchldj_err_code_wait));
            return m_stringBuffer.toString();
        }
        else
        {
            if(errorCode == 0)
            {
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_nomar));
                return m_stringBuffer.toString();
            }
            else
            {
                // For code 1005 the result is the prefix, "1005", a space, then another space and
                // the mapped text, or nothing if the code has no entry.
                m_stringBuffer.append(getStringData(R.string.board_drive_errcode));
                m_stringBuffer.append(String.valueOf(errorCode));
                m_stringBuffer.append(" ");
                String value = String.valueOf(errorCode);
                m_stringBuffer.append(" " + (hashMap.containsKey(value) ? hashMap.get(value) : ""));
                return m_stringBuffer.toString();
            }
        }
    }

    @Override
    public String getBoardType() {
        return TcnConstant.DEVICE_CONTROL_TYPE[34];
    }

    @Override
    public byte[] getCmd(int cmd, int row) {
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryDoorStatus(int cabinet) {
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryTemp(int cabinet) {
        return new byte[0];
    }

    @Override
    public int getDirvesType() {
        return 2576;
    }
}
