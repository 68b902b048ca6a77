/*
 * Produces localized error text for this board, with code-specific wording taken from a map that
 * the constructor fills from the zphf2 error-code string array. Each entry is split at its first
 * '~' into a decimal key and display text. getErrMsg checks the state, then code 0, then assembles
 * prefix, number and mapped text in a StringBuffer that it keeps and clears on every call.
 */
package com.tallanor.drive.zphf2;

import android.content.Context;
import android.text.TextUtils;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

import java.util.HashMap;

/**
 * 错误码辅助类
 */
public class DriveIceZPHF2ErrCode implements IErrCode {
	private Context m_context = null;
	StringBuffer m_stringBuffer = null;
	/**
	 * Maps the decimal code string to its display text. It is filled once here and never changed
	 * afterwards.
	 */
	HashMap<String, String> hashMap = new HashMap<String, String>();

	public DriveIceZPHF2ErrCode(Context context) {
		// 载入错误码的解析字符串
		String[] strErrorCode = context.getResources().getStringArray(R.array.background_zphf2_errorcode);
		hashMap.clear(); // 清空原有记录
		int iKey = 0;
		String strDisplay = "";
		for (String str : strErrorCode) {
			if (TextUtils.isEmpty(str)) {
				continue;
			}
			// Whitespace is removed first, so " 7~Jam " becomes key "7" and text "Jam".
			str = str.trim();
			iKey = str.indexOf("~");// 找标志位，获取关键字
			// Entries with nothing before or nothing after the first '~', or with no '~' at all
			// (iKey -1), are skipped. When two entries share a key, the last one read is kept.
			if (iKey > 0 && iKey < (str.length() - 1)) {
				strDisplay = str.substring(0, iKey);
				hashMap.put(strDisplay, str.substring(iKey + 1));
			}
		}

		m_context = context;
	}

	@Override
	public String getStringData(int stringResId) {
		return m_context.getString(stringResId);
	}

	@Override
	public String getErrMsg(int state, int errorCode) {
		if (m_stringBuffer == null) {
			m_stringBuffer = new StringBuffer();
		}

		m_stringBuffer.delete(0, m_stringBuffer.length());

		// State 1 or 2 returns the busy or wait text and ignores the error code.
		if (state == 1) {
			m_stringBuffer.append(getStringData(R.string.cchldj_err_code_busy));
			return m_stringBuffer.toString();
		} else if (state == 2) {
			m_stringBuffer.append(getStringData(R.string.cchldj_err_code_wait));
			return m_stringBuffer.toString();
		}

		// Code 0 returns the normal text on its own.
		if (errorCode == 0) {
			m_stringBuffer.append(getStringData(R.string.cchldj_err_code_nomar));
			return m_stringBuffer.toString();
		}

		m_stringBuffer.append(getStringData(R.string.board_drive_errcode));
		m_stringBuffer.append(String.valueOf(errorCode));
		m_stringBuffer.append(" ");
		// Looked up by the plain decimal form, so code 12 needs key "12". A missing key adds only
		// the space, which ends the message in two spaces after the number.
		String strErrText = hashMap.get(String.valueOf(errorCode));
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
		return 2070;
	}
}
