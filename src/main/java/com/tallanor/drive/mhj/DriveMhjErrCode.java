/*
 * Turns a query status and a board error code into display text. The constructor loads code~text
 * pairs from a resource string array into hashMap, and getErrMsg reads them, giving busy and wait
 * messages for query status 1 and 2 and a normal message for code 0.
 */
package com.tallanor.drive.mhj;

import android.content.Context;
import android.text.TextUtils;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

import java.util.HashMap;

public class DriveMhjErrCode implements IErrCode {
    private Context m_context = null;
    StringBuffer stringBuffer = null;
    HashMap<String, String> hashMap = new HashMap<String, String>();
    public DriveMhjErrCode(Context context)
    {
        m_context = context;


        String[] arrayErrorCode;
        //增加板码数据；

        arrayErrorCode = context.getResources().getStringArray(R.array.background_mhj_errorcode);
        hashMap.clear();
        // Entries are trimmed first. An entry with no ~, with ~ first or with ~ last is skipped,
        // so both key and text are non-empty; for example, 7~abc stores key 7 with text abc, and a
        // later duplicate key replaces the earlier one.
        for (String string : arrayErrorCode) {
            if(TextUtils.isEmpty(string)){
                continue;
            }
            string = string.trim();
            int idx = string.indexOf("~");
            if(idx <= 0 || idx >= string.length()-1){
                continue;
            }
            hashMap.put(string.substring(0, idx),string.substring(idx + 1));
        }
    }
    @Override
    public byte[] getCmdQueryTemp(int index) {
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryDoorStatus(int index) {
        return new byte[0];
    }

    @Override
    public byte[] getCmd(int driveIndex, int cmd) {
        return new byte[0];
    }


    @Override
    public String getStringData(int resId) {
        return m_context.getString(resId);
    }

    /**
     * One StringBuffer is reused and cleared on every call, and toString gives each caller its own
     * String.
     */
    @Override
    public String getErrMsg(int queryStatus, int iErrCode) {
        if(stringBuffer == null){
            stringBuffer = new StringBuffer();
        }else{
            stringBuffer.delete(0, stringBuffer.length());
        }
        if(queryStatus == 1)
        {
            stringBuffer.append(getStringData(R.string.cchldj_err_code_busy));
            return  stringBuffer.toString();
        }
        else if(queryStatus == 2)
        {
            stringBuffer.append(getStringData(R.string.cchldj_err_code_wait));
            return  stringBuffer.toString();
        }
        // 正常返回，返回内为空。
        else if(iErrCode == 0)
        {
            stringBuffer.append(getStringData(R.string.cchldj_err_code_nomar));
            return  stringBuffer.toString();
        }

        // For a code found in the map, the text follows the number after two spaces, for example
        // the prefix, 85, two spaces, then the text.
        stringBuffer.append(getStringData(R.string.board_drive_errcode));
        stringBuffer.append(String.valueOf(iErrCode));
        stringBuffer.append(" ");
        // A code missing from the map appends nothing after the number.
        String errText = hashMap.get(String.valueOf(iErrCode));
        if (errText != null) {
            stringBuffer.append(" "+errText);
        }

        return stringBuffer.toString();
    }

    @Override
    public String getBoardType() {
        return TcnConstant.DEVICE_CONTROL_TYPE[34];
    }
    @Override
    public int getDirvesType() {
        return 2575;
    }

}
