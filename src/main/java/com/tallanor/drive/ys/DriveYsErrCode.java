/*
 * Turns a board status into a readable message built from Android string resources. The
 * constructor parses a string array of "code~message" entries into a map. getErrMsg checks the
 * type first (1 busy, 2 wait), then errorId 0 for the normal text, and otherwise joins a prefix,
 * the code and any mapped message. The command builders return empty byte arrays.
 */
package com.tallanor.drive.ys;

import android.content.Context;
import android.text.TextUtils;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

import java.util.HashMap;

public class DriveYsErrCode implements IErrCode {

	private Context m_context = null;

	/**
	 * Created on the first getErrMsg call and cleared on each later one; only its toString copy is
	 * returned.
	 */
	StringBuffer m_stringBuffer = null;

	/**
	 * Keyed by the code text exactly as written before "~"; a later duplicate code replaces the
	 * earlier one.
	 */
	HashMap<String, String> hashMap = new HashMap<String, String>();

	public DriveYsErrCode(Context context) {
		String[] arr = context.getResources().getStringArray(R.array.ys_spring_err_code);

		hashMap.clear();

		// entries have the form "code~message"
		for(String item: arr) {
			if(!TextUtils.isEmpty(item)) {
				item = item.trim();
				int nIndex = item.indexOf("~");
				// Keeps entries with a non-empty code and message: "7~Stuck" stores key "7", value
				// "Stuck", while "~x" and "7~" are skipped.
				if((nIndex > 0) && (nIndex < (item.length() - 1))) {
					hashMap.put(item.substring(0, nIndex), item.substring(nIndex + 1));
				 }
			}
		}
		m_context = context;
	}

	@Override
	public String getStringData(int nId) {
		return m_context.getResources().getString(nId);
	}
	
	@Override
	public String getErrMsg(int type, int errorId) {
		if(m_stringBuffer == null) {
			m_stringBuffer = new StringBuffer(); // 新建一个 buffer
		}else {
			m_stringBuffer.delete(0, m_stringBuffer.length()); // 清空 buffer
		}
		
		// The type takes precedence, so type 1 or 2 hides the error code.
		if(type == 1){
			m_stringBuffer.append(getStringData(R.string.cchldj_err_code_busy));
			return m_stringBuffer.toString();
		}else if(type == 2){
			m_stringBuffer.append(getStringData(R.string.cchldj_err_code_wait));
			return m_stringBuffer.toString();
		}

		if(errorId == 0){
			m_stringBuffer.append(getStringData(R.string.cchldj_err_code_nomar));
			
			return m_stringBuffer.toString();
		}
		
		m_stringBuffer.append(getStringData(R.string.board_drive_errcode));
		m_stringBuffer.append(String.valueOf(errorId));
		m_stringBuffer.append(" ");

		// errorId 7 with "7~Stuck" gives prefix + "7" + "  Stuck". An unknown code appends nothing
		// further, leaving one trailing space.
		String errText = hashMap.get(String.valueOf(errorId));
		if (errText != null) {
			m_stringBuffer.append(" " + errText);
		}
		
		return m_stringBuffer.toString();
	}

	@Override
	public String getBoardType() {
		return TcnConstant.DEVICE_CONTROL_TYPE[34];
	}

	@Override
	public byte[] getCmd(int type, int val) {
		return new byte[0];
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
	public int getDirvesType() {
		return 768;
	}
}
