/*
 * Turns board status and error codes into display text for one board type. The constructor loads a
 * string-array resource into a code-to-description table, and getErrMsg builds a message from a
 * status and a code, adding the table's description when there is one. Every command builder
 * returns an empty array.
 */
package com.tallanor.drive.cfssx.syj;

import android.content.Context;
import android.text.TextUtils;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

import java.util.HashMap;

public class DriveSYJErrCode implements IErrCode {
    private Context m_context = null;
    StringBuffer m_stringBuffer = null;
    /**
     * Keys are the text before the first "~" and values the text after it, so "12~motor stalled"
     * maps "12" to "motor stalled". Keys are looked up with String.valueOf(errcode), so they must
     * be plain decimal.
     */
    HashMap<String, String> errCodeHashMap = new HashMap<>();

    public DriveSYJErrCode(Context context) {
        m_context = context;
        String[]errStrArray = context.getResources().getStringArray(R.array.shouyaoji_err_code);
        errCodeHashMap.clear();
        for (String errStr: errStrArray){
            if (TextUtils.isEmpty(errStr)){
                continue;
            }
            errStr=errStr.trim();
            int index = errStr.indexOf("~");
            // index > 0 rejects an empty key and index < length - 1 rejects an empty value.
            // Entries with no "~" are dropped. A repeated key keeps the later entry.
            if (index > 0 && index< errStr.length() - 1){
                errCodeHashMap.put(errStr.substring(0,index),errStr.substring(index+1));
            }
        }
    }

    @Override
    public String getStringData(int pId) {
        return m_context.getResources().getString(pId);
    }

    @Override
    public byte[] getCmdQueryDoorStatus(int slotNo) {
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryTemp(int slotNo) {
        return new byte[0];
    }

    @Override
    public byte[] getCmd(int pCmdTag, int slotNo) {
        return new byte[0];
    }

    @Override
    public String getErrMsg(int status, int errcode) {
        if (m_stringBuffer == null) {
            m_stringBuffer = new StringBuffer();
        }
        // One buffer is reused and cleared on each call. Callers get a separate String from
        // toString, not the buffer itself.
        m_stringBuffer.delete(0, m_stringBuffer.length());
        if (status == 1) {// 货道忙
            m_stringBuffer.append(getStringData(R.string.cchldj_err_code_busy));
        } else if (status == 2) {// 待取货中
            m_stringBuffer.append(getStringData(R.string.cchldj_err_code_wait));
        } else {
            if (errcode == 0) {
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_nomar));
            } else {
                m_stringBuffer.append(getStringData(R.string.cchldj_err_code_fault));
                // For errcode 5 with a table entry, the result is the fault text, then "5 ", then
                // " " and the description. That puts two spaces between the code and the
                // description.
                m_stringBuffer.append(String.valueOf(errcode) +" ");
                // A code missing from the table adds no description after the code.
                String errDesc = errCodeHashMap.get(String.valueOf(errcode));
                if (errDesc != null) {
                    m_stringBuffer.append(" "+errDesc);
                }
            }
        }
        return m_stringBuffer.toString();
    }

    @Override
    public int getDirvesType() {
        return 2065;
    }

    @Override
    public String getBoardType() {
        return TcnConstant.DEVICE_CONTROL_TYPE[34];
    }

}
