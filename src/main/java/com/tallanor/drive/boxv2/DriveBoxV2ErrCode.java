/*
 * Turns BOXv2 board status and error codes into display text. The constructor loads a string-array
 * resource of "code~text" entries into a map. getErrMsg then builds a message from a busy or wait
 * status, from the normal state, or from the code plus its mapped text. The temperature, door and
 * generic command builders return empty arrays.
 */
package com.tallanor.drive.boxv2;

import android.content.Context;
import android.text.TextUtils;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

import java.util.HashMap;

public class DriveBoxV2ErrCode implements IErrCode{

    private Context m_context = null;
    StringBuffer m_stringBuffer = null;
    /**
     * Maps the code part of each resource entry (the text before the first "~") to the text after
     * it. If a code appears twice, the later entry wins.
     */
    HashMap<String, String> hashMap = new HashMap<String, String>();

    /**BOXv2错误码*/
    public DriveBoxV2ErrCode(Context context) {

        // 每项格式为 错误码~错误码内容
        String[] err_code_text = context.getResources().getStringArray(R.array.background_boxv2_errorcode);
        hashMap.clear();
        for(String keyStr : err_code_text){
            if(TextUtils.isEmpty(keyStr)){
                continue;
            }
            keyStr = keyStr.trim();
            // 错误码内容
            int index = keyStr.indexOf("~");
            // index > 0 rejects entries with no "~" (-1) or one that starts with "~". index <
            // length-1 rejects entries that end with "~", so key and text are both non-empty. For
            // example, "12~Motor jam" gives key "12" and text "Motor jam".
            if(index > 0 && index < keyStr.length() - 1){
                hashMap.put(keyStr.substring(0,index), keyStr.substring(index + 1));
            }
        }

        this.m_context = context;
    }

    @Override
    public String getStringData(int resId) {

        // Relies on the context stored by the constructor.
        return m_context.getResources().getString(resId);
    }

    @Override
    public int getDirvesType() {
        return 2576;
    }

    @Override
    public String getBoardType() {

		return TcnConstant.DEVICE_CONTROL_TYPE[34];
    }

    @Override
    public String getErrMsg(int status,int errorCode) {

        // The buffer is created on the first call, then cleared and refilled on each call. Each
        // return is a new String built from it.
        if (m_stringBuffer == null) {
            m_stringBuffer = new StringBuffer();
        }

        m_stringBuffer.delete(0, m_stringBuffer.length());
        // Status is checked before errorCode, so busy (1) or wait (2) hides any code.
        if(status == 1){
            m_stringBuffer.append(getStringData(R.string.cchldj_err_code_busy));
            return m_stringBuffer.toString();
        }else if(status == 2){
            m_stringBuffer.append(getStringData(R.string.cchldj_err_code_wait));
            return m_stringBuffer.toString();
        }
        
        if(errorCode == 0) {
            m_stringBuffer.append(getStringData(R.string.cchldj_err_code_nomar));
            return m_stringBuffer.toString();
        }
        m_stringBuffer.append(getStringData(R.string.board_drive_errcode));
        m_stringBuffer.append(String.valueOf(errorCode));

        // 错误码内容
        m_stringBuffer.append(" ");
        // The key is the decimal string of errorCode, so 12 looks up "12". An unmapped code ends
        // with only spaces after the number.
        String strErrText = hashMap.get(String.valueOf(errorCode));
        m_stringBuffer.append(" " + (strErrText == null ? "" : strErrText));

        return m_stringBuffer.toString();
    }


    /**发送查询温度指令*/
	@Override
	public byte[] getCmdQueryTemp(int grpNo) {
        return new byte[0];
	}

    /**发送查询门状态指令*/
	@Override
	public byte[] getCmdQueryDoorStatus(int grpNo) {
        return new byte[0];
	}

	@Override
	public byte[] getCmd(int type, int param) {
        return new byte[0];
	}
}
