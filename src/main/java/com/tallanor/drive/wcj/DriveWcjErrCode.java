/*
 * Turns a board status into a readable message built from Android string resources. The
 * constructor parses a string array of "code~message" entries into a map. getErrMsg checks the
 * type first (1 busy, 2 wait), then errorId 0 for the normal text, and otherwise joins a prefix,
 * the code and the mapped message. The command builders return empty byte arrays.
 */
package com.tallanor.drive.wcj;

import android.content.Context;
import android.text.TextUtils;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

import java.util.HashMap;

public class DriveWcjErrCode implements IErrCode {

	private Context m_context = null;

	/**
	 * Created on the first getErrMsg call and emptied on each later one; callers only ever receive
	 * the toString copy.
	 */
	StringBuffer m_stringBuffer = null;

	/**
	 * Keys are the code text before "~" as written, so a code stored as "05" is not found for
	 * errorId 5. For duplicate codes the later entry wins.
	 */
	HashMap<String, String> hashMap = new HashMap<String, String>();

	public DriveWcjErrCode(Context context) {
		String[] arr = context.getResources().getStringArray(R.array.background_mhj_errorcode);

		hashMap.clear();

		// entries have the form "code~message"
		for(String item: arr) {
			if(!TextUtils.isEmpty(item)) {
				item = item.trim();
				int nIndex = item.indexOf("~");
				// Requires a non-empty code and message: "12~Jam" gives nIndex 2, key "12", value
				// "Jam", while "~x" and "12~" are skipped. Only the first "~" splits, so a message
				// may itself contain "~".
				if((nIndex > 0) && (nIndex < (item.length() - 1))) {
					hashMap.put(item.substring(0, nIndex), item.substring(nIndex + 1));
				 }
			}
		}
		// Assigned after parsing; getStringData needs it, so no message method works before
		// construction finishes.
		m_context = context;
	}

	@Override
	public String getStringData(int nId) {
		return m_context.getString(nId);
	}
	
	@Override
	public String getErrMsg(int nType, int errorId) {
		if(m_stringBuffer == null) {
			m_stringBuffer = new StringBuffer(); // 新建一个 buffer
		}else {
			m_stringBuffer.delete(0, m_stringBuffer.length()); // 清空 buffer
		}
		
		// The type is checked before errorId, so type 1 or 2 hides any error code.
		if(nType == 1){
			m_stringBuffer.append(getStringData(R.string.cchldj_err_code_busy));
			return m_stringBuffer.toString();
		}else if(nType == 2){
			m_stringBuffer.append(getStringData(R.string.cchldj_err_code_wait));
			return m_stringBuffer.toString();
		}
		
		if(errorId == 0){
			m_stringBuffer.append(getStringData(R.string.cchldj_err_code_nomar));
			
			return m_stringBuffer.toString();
		}
		
		// With errorId 12 and entry "12~Jam" the result is prefix + "12" + "  Jam" (two spaces).
		// For an unknown code it ends in two spaces.
		m_stringBuffer.append(getStringData(R.string.board_drive_errcode));
		m_stringBuffer.append(String.valueOf(errorId));
		m_stringBuffer.append(" ");
		String msg = hashMap.get(String.valueOf(errorId));
		m_stringBuffer.append(" " + (msg != null ? msg : ""));
		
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
		return 2582;
	}
}
