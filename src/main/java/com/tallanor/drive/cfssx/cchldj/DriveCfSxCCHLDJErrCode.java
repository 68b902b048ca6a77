/*
 * Turns a drive result type and error code into a status message whose text comes from the app's
 * string resources, so the wording follows the device locale. getErrMsg composes each message in
 * one StringBuffer kept by the instance. It empties the buffer on each call and returns a new
 * String. Unlike the boot error class, it also describes codes 34, 41 and 42, and it reports
 * driver type 2056 while returning the same board-type entry.
 */
package com.tallanor.drive.cfssx.cchldj;

import android.content.Context;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

public class DriveCfSxCCHLDJErrCode  implements IErrCode{

	private Context m_context = null;

	/**
	 * Allocated lazily by getErrMsg and shared by every later call on this instance.
	 */
	StringBuffer m_stringBuffer  = null;
	public DriveCfSxCCHLDJErrCode(Context context) {
		this.m_context = context;

	}

	@Override
	public String getStringData(int resId) {
		// Resolves the id through the constructor's context; getErrMsg fetches every piece of its
		// text this way.
		return m_context.getResources().getString(resId);
	}
	
	@Override
	public String getErrMsg(int type,int errCode) {
		if (null == m_stringBuffer) {
			m_stringBuffer = new StringBuffer();
		}
		// Emptying the reused buffer keeps the previous message's text out of the result.
		m_stringBuffer.delete(0, m_stringBuffer.length());
		
		// Type 1 and type 2 return their single resource string before errCode is read, so a code
		// passed with them is ignored.
		if (type == 1) {
			m_stringBuffer.append(getStringData(R.string.cchldj_err_code_busy));
			return m_stringBuffer.toString();
		} else if (type == 2) {
			m_stringBuffer.append(getStringData(R.string.cchldj_err_code_wait));
			return m_stringBuffer.toString();
		}
		
		// Code 0 also returns early, with only the cchldj_err_code_nomar text and no prefix.
		if (errCode == 0) {
			m_stringBuffer.append(getStringData(R.string.cchldj_err_code_nomar));
			return m_stringBuffer.toString();
		}

		// Nonzero codes start with the fault prefix resource, then the number and a space; for
		// example, code 41 gives the prefix, "41 " and the cchldj_err_code_41 text.
		m_stringBuffer.append(getStringData(R.string.cchldj_err_code_fault));
		m_stringBuffer.append(String.valueOf(errCode));
		m_stringBuffer.append(" ");
		/***************完善对应的错误代码********************************/
		switch (errCode) {
			case 0://商品正常
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_nomar));
				break;
			case 1://升降电机断线
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_01));
				break;
			case 2://升降电机过流
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_02));
				break;
			case 3://升降电机超时
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_03));
				break;
			case 4://升降电机堵转
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_04));
				break;
			case 5://升降电机超过最大步数
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_05));
				break;
			case 6://升降电机回不到原点
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_06));
				break;
			case 11://传送带电机断线
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_11));
				break;
			case 12://传送带电机过流
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_12));
				break;
			case 13: //传送带电机超时
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_13));
				break;
			case 21://侧门电机断线
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_21));
				break;
			case 22://侧门电机过流
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_22));
				break;
			case 23://侧门电机超时
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_23));
				break;
			case 31://取货口电机断线
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_31));
				break;
			case 32://取货口电机过流
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_32));
				break;
			case 33://取货口电机超时
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_33));
				break;
			// Only this class describes codes 34, 41 and 42; the boot error class gives them no
			// text.
			case 34:
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_34));
				break;
			case 41:
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_41));
				break;
			case 42:
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_42));
				break;
			case 80://售空
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_80));
				break;
			case 81://货物卡在侧门
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_81));
				break;
			case 84://货道故障
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_84));
				break;
			case 85://货道板无响应
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_85));
				break;
			case 88://等待取货超时
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_88));
				break;
			case 250://与下位机通讯异常（安卓查询不到时，在界面上显示此故障）
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_250));
				break;
			case 240://存储器损坏，不能保存数据
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_240));
				break;
			case 241://设置参数有误
				m_stringBuffer.append(getStringData(R.string.cchldj_err_code_241));
				break;
			// A code with no case, such as 99, stops after the space, giving the prefix followed
			// by "99 ".
			default:
				break;
		}

		return m_stringBuffer.toString();
	}
	
	@Override
	public byte[] getCmd(int drvieType, int errCode) {
		// Every command builder here returns a zero-length array rather than null.
		return new byte[0];
	}

	@Override
	public byte[] getCmdQueryTemp(int drvieType) {
		return new byte[0];
	}

	@Override
	public byte[] getCmdQueryDoorStatus(int drvieType) {
		return new byte[0];
	}
	
	@Override
	public int getDirvesType() {
		// Fixed identifier for this driver, distinct from the 2048 reported by the boot error
		// class.
		return 2056;
	}
	
	@Override
	public String getBoardType () {
		// Entry 34 of the shared control-type table, matching the boot error class.
		return TcnConstant.DEVICE_CONTROL_TYPE[34];
	}
}
