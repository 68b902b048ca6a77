/*
 * Error-code source for the coffee machine drive. The constructor reads a string array of
 * "code~description" entries into a map keyed by the code text. getErrMsg builds a readable
 * message from a state label chosen by boxNo, then either a normal-status text or the error code
 * with its mapped description. The command getters return zero-length arrays. getDirvesType and
 * getBoardType report fixed values.
 */
package com.tallanor.drive.coffeecheap;

import android.content.Context;
import android.text.TextUtils;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

import java.util.HashMap;

/**
 * 错误码
 */
public class DriveCoffeeCheapV2ErrCode implements IErrCode {

	private Context m_context = null;
	/**
	 * Created on the first getErrMsg call and reused by every later call, which clear it first.
	 */
	StringBuffer m_stringBuffer = null;

	/**
	 * Keys are decimal code strings, so lookups use String.valueOf(errorcode).
	 */
	HashMap<String,String> errCodeHashMap = new HashMap<>();

	public DriveCoffeeCheapV2ErrCode(Context context){
		this.m_context = context;
		String[] errCodeList = context.getResources().getStringArray(R.array.coffee_v3_err_code);
		errCodeHashMap.clear();

		// 每项格式为 "错误码~描述"
		for(String str:errCodeList){
			// Only the first "~" splits an entry, so "12~Low water" gives key "12" and value "Low
			// water". Entries with no "~", with "~" first or with "~" last are skipped. A later
			// duplicate code replaces the earlier one.
			if(!TextUtils.isEmpty(str)){
				str = str.trim();
				int start = str.indexOf("~");
				if((start > 0) && (start < ( str.length() -1) )){
					errCodeHashMap.put(str.substring(0,start),str.substring(start + 1));
				}
			}
		}
	}

	@Override
	public String getStringData(int resourseId) {
		// Resource ids resolve against the context stored by the constructor.
		return m_context.getResources().getString(resourseId);
	}

	@Override
	public int getDirvesType() {
		return 1540;
	}

	@Override
	public String getBoardType() {
		return TcnConstant.DEVICE_CONTROL_TYPE[34];
	}

	@Override
	public byte[] getCmd(int iCmdType, int selectId) {
		// This drive builds no commands here, whatever the arguments.
		return new byte[0];
	}

	@Override
	public byte[] getCmdQueryTemp(int boxNo) {
		return new byte[0];
	}

	@Override
	public byte[] getCmdQueryDoorStatus(int boxNo) {
		return new byte[0];
	}

	@Override
	public String getErrMsg(int boxNo, int errorcode) {
		if(null == m_stringBuffer){
			m_stringBuffer = new StringBuffer();
		}
		
		// The buffer is emptied first so text from the previous call does not carry over.
		m_stringBuffer.delete(0, m_stringBuffer.length()); 
		// boxNo values 0 to 12 each add one state label; any other value adds no prefix.
		if(boxNo == 0){
			m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_00));
		}
		
		if(boxNo == 1){
			m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_01));
		}
		
		if(boxNo == 2){
			m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_02));
		}
		
		if(boxNo == 3){
			m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_03));
		}
		
		if(boxNo == 4){
			m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_04));
		}
		
		if(boxNo == 5){
			m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_05));
		}
		
		if(boxNo == 6){
			m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_06));
		}
		
		if(boxNo == 7){
			m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_07));
		}
		
		if(boxNo == 8){
			m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_08));
		}
		
		if(boxNo == 9){
			m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_09));
		}
		
		if(boxNo == 10){
			m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_10));
		}
		
		if(boxNo == 11){
			m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_11));
		}
		
		if(boxNo == 12){
			m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_state_12));
		}
		
		// For code 0 the message ends with the normal-status text and nothing from the map is
		// used.
		if(errorcode == 0){
			m_stringBuffer.append(getStringData(R.string.coffee_v2_err_code_normal));
			return m_stringBuffer.toString();
		}
		
		// For errorcode 5 mapped to "X", this appends the label, then "5", then two spaces, then
		// "X". An unmapped code leaves only the two trailing spaces.
		m_stringBuffer.append(getStringData(R.string.board_drive_errcode));
		m_stringBuffer.append(String.valueOf(errorcode)); 
		m_stringBuffer.append(" ");
		
		String strErrText = errCodeHashMap.get(String.valueOf(errorcode));
		m_stringBuffer.append(" " + (strErrText == null ? "" : strErrText));
		return m_stringBuffer.toString();
	}

}
