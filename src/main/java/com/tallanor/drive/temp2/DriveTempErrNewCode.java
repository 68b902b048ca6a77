/*
 * Builds readable error text for the temperature board from a state and an error code. The
 * constructor fills hashMap from a string-array resource of "code~text" entries. getErrMsg uses
 * that map to append a description after the code. The command getters return empty byte arrays.
 */
package com.tallanor.drive.temp2;

import android.content.Context;
import android.text.TextUtils;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

import java.util.HashMap;

public class DriveTempErrNewCode implements IErrCode {

	private Context m_context = null;
	StringBuffer m_stringBuffer = null;

	public DriveTempErrNewCode(Context context) {
		String[] strings = context.getResources().getStringArray(R.array.background_temp_errorcode);

		// hashMap already exists here because field initializers run before the constructor body,
		// even though the field is declared below.
		hashMap.clear();
		for (String data : strings) {
			if (TextUtils.isEmpty(data)) {
				
			} else {
				data = data.trim();
				int idx = data.indexOf("~");
				// Entries split at the first '~', so "12~text" stores key "12" with value "text".
				// Entries with '~' first, last or absent are skipped, and a repeated key keeps the
				// later text.
				if (idx > 0 && idx < (data.length()-1) ) {
					String skey = data.substring(0, idx);
					hashMap.put(skey, data.substring(idx + 1) );
				}
			}
		}


		m_context = context;

	}




	HashMap<String, String> hashMap = new HashMap<>();


	@Override
	public String getStringData(int resId) {
		return m_context.getResources().getString(resId);
	}

	@Override
	public String getErrMsg(int state, int errcode) {
		if (null == m_stringBuffer) {
			m_stringBuffer = new StringBuffer();
		}

		// The buffer is reused across calls, so it is emptied first.
		m_stringBuffer.delete(0, m_stringBuffer.length());

		if (state == 1) {
			m_stringBuffer.append(getStringData(R.string.cchldj_err_code_busy));
			return m_stringBuffer.toString();
		} else if (state == 2) {
			m_stringBuffer.append(getStringData(R.string.cchldj_err_code_wait));
			return m_stringBuffer.toString();
		}

		if (0 == errcode) {
			m_stringBuffer.append(getStringData(R.string.cchldj_err_code_nomar));
			return m_stringBuffer.toString();
		} else{
			m_stringBuffer.append(getStringData(R.string.board_drive_errcode) );
			m_stringBuffer.append(String.valueOf(errcode));
			m_stringBuffer.append(" ");

			// An unknown code gets an empty description, so the result ends with the code followed
			// by two spaces.
			m_stringBuffer.append(" " + (hashMap.containsKey(String.valueOf(errcode)) ? hashMap.get(String.valueOf(errcode)) : "") );
		}

		return m_stringBuffer.toString();
	}

	@Override
	public String getBoardType() {
		return TcnConstant.DEVICE_CONTROL_WS_TYPE[3];
	}

	@Override
	public byte[] getCmd(int index, int funId) {
		return new byte[0];
	}

	@Override
	public byte[] getCmdQueryDoorStatus(int index) {
		return new byte[0];
	}

	@Override
	public byte[] getCmdQueryTemp(int index) {
		return new byte[0];
	}

	@Override
	public int getDirvesType() {
		return 3608; //0x0E18
	}
}
