/*
 * Builds this board's error text. The constructor loads code-to-text pairs from a string-array
 * resource, and getErrMsg combines the query status and error code into a localized message. The
 * command hooks return empty arrays, so nothing extra is appended.
 */
package com.tallanor.drive.zqhf;

import android.content.Context;
import android.text.TextUtils;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

import java.util.HashMap;

public class DriveZQHFErrCode implements IErrCode {


    StringBuffer m_stringBuffer =null;

    /**
     * Maps the error code, as decimal text, to its description; the constructor fills it once.
     */
    HashMap<String, String> hashMap = new HashMap<String, String>();

    private Context m_context = null;

    public DriveZQHFErrCode(Context context) {

        String[] defaultGoodsList = context.getResources().getStringArray(R.array.background_zqhf_errorcode);

        hashMap.clear();
        // Entries are trimmed and split at the first '~', so "80~text" maps key "80". Entries
        // without '~', or with it as the first or last char, are skipped, and a repeated key keeps
        // the later text.
        for (String value : defaultGoodsList) {
            if (!TextUtils.isEmpty(value)) {
                value = value.trim();
                int index = value.indexOf("~");
                if (index > 0 && index < value.length() - 1) {
                    String key = value.substring(0, index);
                    String v = value.substring(index + 1);
                    hashMap.put(key, v);
                }
            }
        }
        m_context = context;
    }

    @Override
    public String getStringData(int id) {
        return m_context.getString(id);
    }


    @Override
    public String getErrMsg(int queryStatus, int iErrCode) {


        // One buffer is reused and emptied on each call; each returned string is a separate String
        // from toString.
        if(m_stringBuffer == null){
            m_stringBuffer = new StringBuffer();
        }
        m_stringBuffer.delete(0,m_stringBuffer.length());

        // Busy (1) and wait (2) statuses take priority over any error code, and error 0 gives the
        // normal text. Otherwise the text is the prefix, the code and its mapped description,
        // which is empty when the code is not in the map.
        if(1 == queryStatus){
            m_stringBuffer.append(getStringData(R.string.cchldj_err_code_busy));
            return m_stringBuffer.toString();
        }else if (2 == queryStatus) {
            m_stringBuffer.append(getStringData(R.string.cchldj_err_code_wait));
            return m_stringBuffer.toString();
        } else if (0 == iErrCode) {
            m_stringBuffer.append(getStringData(R.string.cchldj_err_code_nomar));
            return m_stringBuffer.toString();
        }
        m_stringBuffer.append(getStringData(R.string.board_drive_errcode));
        m_stringBuffer.append(iErrCode);
        m_stringBuffer.append(" ");
        String value = hashMap.get(String.valueOf(iErrCode));
        m_stringBuffer.append(" "+(value == null ? "" : value));

        return  m_stringBuffer.toString();
    }

    @Override
    public byte[] getCmd(int driveIndex, int cmdType) {
        //默认不附加
        return new byte[0];
    }

    @Override
    public int getDirvesType() {
        return  3075;
    }

    @Override
    public byte[] getCmdQueryDoorStatus(int driveIndex) {
        //默认不附加
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryTemp(int driveIndex) {
        //默认不附加
        return new byte[0];
    }

    @Override
    public String getBoardType() {
        // The board type is entry 34 of the shared control-type table.
        return TcnConstant.DEVICE_CONTROL_TYPE[34];
    }

}
