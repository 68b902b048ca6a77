/*
 * Builds localized error messages for this board. Instead of a switch, it looks up code-specific
 * text in a map parsed once from a "key~text" string-array resource in the constructor. getErrMsg
 * checks the state first, then code 0, and otherwise adds the prefix, the number and the mapped
 * text, all in one StringBuffer that it reuses and empties on each call.
 */
package com.tallanor.drive.zlsj;

import android.content.Context;
import android.text.TextUtils;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

import java.util.HashMap;

/**
 * 错误码辅助类
 */
public class DriveZlsjErrCode implements IErrCode {
	private Context m_context = null;
	StringBuffer m_stringBuffer = null;
	/**
	 * Keys are the text before the first '~' in each resource entry, and values are the text after
	 * it. getErrMsg matches keys against the decimal form of the code.
	 */
	HashMap<String, String> hashMap = new HashMap<String, String>();

	public DriveZlsjErrCode(Context context) {
		// 载入错误码的解析字符串
		String[] strErrorCode = context.getResources().getStringArray(R.array.background_zlsj_errorcode);
		hashMap.clear(); // 清空原有记录
		int iKey = 0;
		String strDisplay = "";
		for (String str : strErrorCode) {
			if (TextUtils.isEmpty(str)) {
				continue;
			}
			// Trimmed before the '~' is searched for, so padding around an entry does not become
			// part of its key or text.
			str = str.trim();
			iKey = str.indexOf("~");// 找标志位，获取关键字
			// Both sides of the first '~' must be non-empty: "~x" (iKey 0) and "12~" (iKey at the
			// last index) are dropped. "12~Door open" gives key "12" and text "Door open". The
			// text may hold more '~' characters, and a repeated key overwrites the earlier entry.
			if (iKey > 0 && iKey < (str.length() - 1)) {
				strDisplay = str.substring(0, iKey);
				hashMap.put(strDisplay, str.substring(iKey + 1));
			}
		}

		// Stored only after parsing, since the loop reads resources through the parameter.
		m_context = context;
	}

	@Override
	public String getStringData(int stringResId) {
		return m_context.getResources().getString(stringResId);
	}

	@Override
	public String getErrMsg(int state, int errorCode) {
		if (m_stringBuffer == null) {
			m_stringBuffer = new StringBuffer();
		}

		m_stringBuffer.delete(0, m_stringBuffer.length());

		if (state == 1) {
			m_stringBuffer.append(getStringData(R.string.cchldj_err_code_busy));
			return m_stringBuffer.toString();
		} else if (state == 2) {
			m_stringBuffer.append(getStringData(R.string.cchldj_err_code_wait));
			return m_stringBuffer.toString();
		}

		if (errorCode == 0) {
			m_stringBuffer.append(getStringData(R.string.cchldj_err_code_nomar));
			return m_stringBuffer.toString();
		}

		m_stringBuffer.append(getStringData(R.string.board_drive_errcode));
		m_stringBuffer.append(String.valueOf(errorCode));
		m_stringBuffer.append(" ");
		// The key must match String.valueOf exactly, so an entry written "05" would not match code
		// 5. Codes with no entry get empty text.
		String strErrText = hashMap.get(String.valueOf(errorCode));
		// Together with the space appended before it, this leaves two spaces between the number
		// and the text.
		m_stringBuffer.append(" " + (strErrText == null ? "" : strErrText));

		return m_stringBuffer.toString();
	}

	@Override
	public String getBoardType() {
		return TcnConstant.DEVICE_CONTROL_TYPE[34];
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
	public byte[] getCmd(int slotNo, int cmdType) {
		return new byte[0];
	}

	@Override
	public int getDirvesType() {
		return 2059;
	}
}
