/*
 * Builds the display text for IceHF board errors from the board status and error code. It uses
 * string resources and a code-to-text table. The constructor fills that table once from a resource
 * array of "key~text" entries and keeps the context for later string lookups. getErrMsg picks the
 * text by checking board status first, then whether the code is zero, then the table. It reuses
 * one StringBuffer held by the instance. The command builders all return empty arrays.
 */
package com.tallanor.drive.icehf;

import android.content.Context;
import android.text.TextUtils;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

import java.util.HashMap;

public class DriveIceHFErrCode implements IErrCode {

	private Context m_context = null;

	StringBuffer m_stringBuffer = null;
	
	HashMap<String, String> hashMap = new HashMap<String, String>();
	
	public DriveIceHFErrCode(Context context) {
		String[] str = context.getResources().getStringArray(R.array.background_icehf_errorcode);
		hashMap.clear();
		for(int index = 0; index < str.length; index++){
			String config = str[index];
			if(!TextUtils.isEmpty(config)){
				config = config.trim();
				int m = config.indexOf("~");
				// The entry is kept only if "~" has text on both sides: "12~jam" becomes key "12"
				// and text "jam", while "~jam" and "12~" are dropped. A repeated key keeps the
				// later entry.
				if( 0 < m && m < config.length() - 1){
					hashMap.put(config.substring(0, m), config.substring(m + 1));
				}
			}
		}
		
		m_context = context;
	}

	@Override
	public String getStringData(int resid) {
		return m_context.getString(resid);
	}

	@Override
	public String getErrMsg(int boardstatus, int errcode) {
		if (m_stringBuffer == null) {
			m_stringBuffer = new StringBuffer();
		}
		// The buffer is emptied first because every call shares it.
		m_stringBuffer.delete(0, m_stringBuffer.length());

		// A status of 1 or 2 returns its own text and ignores errcode.
		if (boardstatus == 1) {
			// 被占用
			m_stringBuffer
					.append(getStringData(R.string.cchldj_err_code_busy));
			return m_stringBuffer.toString();
		} else if (boardstatus == 2) {
			m_stringBuffer.append(getStringData(R.string.cchldj_err_code_wait));
			return m_stringBuffer.toString();
		}

		if (errcode == 0) {
			// 正常状态
			m_stringBuffer
					.append(getStringData(R.string.cchldj_err_code_nomar));
			return m_stringBuffer.toString();
		}

		// 有错误
		m_stringBuffer.append(getStringData(R.string.board_drive_errcode));
		m_stringBuffer.append(String.valueOf(errcode));
		m_stringBuffer.append(" ");
		// The lookup key is the decimal string of the code: errcode 7 looks up "7". A code not in
		// the table gives only the prefix, the number and a space.
		String errText = hashMap.get(String.valueOf(errcode));
		if (errText != null) {
			m_stringBuffer.append(" " + errText);
		}

		return m_stringBuffer.toString();
	}

	@Override
	public int getDirvesType() {
		return 3076;
	}

	@Override
	public String getBoardType() {
		return TcnConstant.DEVICE_CONTROL_TYPE[34];
	}

	@Override
	public byte[] getCmdQueryTemp(int cabinetno) {
		return new byte[0];
	}

	@Override
	public byte[] getCmdQueryDoorStatus(int cabinetno) {
		return new byte[0];
	}

	@Override
	public byte[] getCmd(int cmd, int pos) {
		return new byte[0];
	}
}
