/*
 * Error-code provider for the check drive. It only resolves string resources through the context;
 * commands are empty arrays, error messages are empty strings, and the drive type is -1.
 */
package com.tallanor.drive.check;

import android.content.Context;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;

public class DriveCheckErrCode implements IErrCode {
	private Context m_context = null;
	StringBuffer m_stringBuffer = null;
	
	public DriveCheckErrCode(Context aContext) {
		m_context = aContext;
	}

	@Override
	public String getStringData(int pId) {
		// An unknown resource id makes Context.getString throw Resources.NotFoundException.
		return m_context.getString(pId);
	}

	@Override
	public byte[] getCmdQueryDoorStatus(int slotNo) {
		return new byte[0];
	}

	@Override
	public byte[] getCmdQueryTemp(int slotNo) {
		return new byte[0];
	}

	/**
	 * 获取命令
	 */
	@Override
	public byte[] getCmd(int pCmdTag, int slotNo) {
		return new byte[0];
	}


	@Override
	public String getErrMsg(int status, int errcode) {
		return "";
	}
	
	@Override
	public int getDirvesType() {
		return -1;
	}

	@Override
	public String getBoardType() {
		return TcnConstant.DEVICE_CONTROL_TYPE[34];
	}
}
