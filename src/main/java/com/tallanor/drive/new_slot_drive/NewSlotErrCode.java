/*
 * Builds error texts for the slot drive from a string-array resource of "code~text" entries,
 * loaded into a map once at construction. getErrMsg checks the status first and then the code,
 * building the text in one reused StringBuffer. The command getters return empty byte arrays.
 */
package com.tallanor.drive.new_slot_drive;

import android.content.Context;
import android.text.TextUtils;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

import java.util.HashMap;

public class NewSlotErrCode implements IErrCode {
    private Context m_context = null;
    private StringBuffer m_stringBuffer = null;

    HashMap<String, String> hashMap = new HashMap<>();

    public NewSlotErrCode(Context context) {
        // 错误码表：每项格式为 "码~描述"
        String[] ret = context.getResources().getStringArray(R.array.new_slot_error_code);
        hashMap.clear();
        for (String _cmd : ret) {
            if (TextUtils.isEmpty(_cmd)) {
                continue;
            }
            _cmd = _cmd.trim();
            int index = _cmd.indexOf("~");
            // The separator must be neither the first nor the last character, so "~text" and "12~"
            // are skipped. A repeated code keeps the later text.
            if (index > 0 && index < _cmd.length() - 1) {
                hashMap.put(_cmd.substring(0, index), _cmd.substring(index + 1));
            }
        }
        m_context = context;
    }

    @Override
    public String getStringData(int id) {
        return m_context.getResources().getString(id);
    }

    @Override
    public String getErrMsg(int iStatus, int iErrCode) {
        if (m_stringBuffer == null) {
            m_stringBuffer = new StringBuffer();
        }
        // Clearing the buffer on each call lets it be reused. Each toString returns a new String,
        // so earlier results are not changed.
        m_stringBuffer.delete(0, m_stringBuffer.length());

        // 货道忙
        if (iStatus == 1) {
            m_stringBuffer.append(getStringData(R.string.new_lift_machine_busy));
            return m_stringBuffer.toString();
        } else if (iStatus == 2) {
            // 请取走货物
            m_stringBuffer.append(getStringData(R.string.new_lift_please_take_away_goods));
            return m_stringBuffer.toString();
        }
        // Code 0 gives the normal text. A code missing from the table appends nothing.
        if (iErrCode == 0) {
            m_stringBuffer.append(getStringData(R.string.new_lift_normal));
        } else {
            // Keys are decimal text, so code 0x50 looks up the entry "80".
            String strErrText = hashMap.get(String.valueOf(iErrCode));
            m_stringBuffer.append(strErrText == null ? "" : strErrText);
        }
        return m_stringBuffer.toString();
    }

    @Override
    public int getDirvesType() {
        return 5001;
    }

    @Override
    public byte[] getCmdQueryDoorStatus(int para) {
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryTemp(int para) {
        return new byte[0];
    }

    @Override
    public byte[] getCmd(int queryCmd, int para) {
        return new byte[0];
    }

    @Override
    public String getBoardType() {
        return TcnConstant.DEVICE_CONTROL_TYPE[34];
    }

}
