/*
 * Turns a drive result type and error code into a readable Chinese status line, and reports fixed
 * identifiers for this driver. getErrMsg builds each message in one StringBuffer held by the
 * instance. It clears the buffer on every call and returns a new String, so earlier results stay
 * unchanged.
 */
package com.tallanor.drive.cfssx.boot;

import android.content.Context;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;

public class DriveBootErrCode  implements IErrCode{

	private Context m_context = null;

	/**
	 * Created on the first getErrMsg call and reused afterwards, so its contents hold only the
	 * latest message.
	 */
	StringBuffer m_stringBuffer  = null;
	public DriveBootErrCode(Context context) {
		this.m_context = context;

	}

	@Override
	public String getStringData(int resId) {
		return m_context.getString(resId);
	}
	
	@Override
	public String getErrMsg(int type,int errCode) {
		if (null == m_stringBuffer) {
			m_stringBuffer = new StringBuffer();
		}
		// Clearing first keeps text from the previous message out of this one.
		m_stringBuffer.delete(0, m_stringBuffer.length());
		
		// The type is checked before the code, so type 1 or 2 returns its fixed text whatever
		// errCode holds.
		if (type == 1) {
			m_stringBuffer.append("机器动作忙");
			return m_stringBuffer.toString();
		} else if (type == 2) {
			m_stringBuffer.append("请取走商品");
			return m_stringBuffer.toString();
		}
		
		if (errCode == 0) {
			m_stringBuffer.append("正常");
			return m_stringBuffer.toString();
		}

		// Any nonzero code gets this prefix, then the number and a space, then the description;
		// for example, code 3 gives the prefix, "3 " and the text of case 3.
		m_stringBuffer.append("异常：");
		m_stringBuffer.append(String.valueOf(errCode));
		m_stringBuffer.append(" ");
		/***************完善对应的错误代码********************************/
		switch (errCode) {
		case 0:// 商品正常
			m_stringBuffer.append("正常");
			break;
		case 1:// 升降电机断线
			m_stringBuffer.append("升降电机断线");
			break;
		case 2:// 升降电机过流
			m_stringBuffer.append("升降电机过流");
			break;
		case 3:// 升降电机超时
			m_stringBuffer.append("升降电机超时");
			break;
		case 4:// 升降电机堵转
			m_stringBuffer.append("升降电机堵转");
			break;
		case 5:// 升降电机超过最大步数
			m_stringBuffer.append("升降电机超过最大步数");
			break;
		case 6:// 升降电机回不到原点
			m_stringBuffer.append("升降电机回不到原点");
			break;
		case 11:// 传送带电机断线
			m_stringBuffer.append("传送带电机断线");
			break;
		case 12:// 传送带电机过流
			m_stringBuffer.append("传送带电机过流");
			break;
		case 13: // 传送带电机超时
			m_stringBuffer.append("传送带电机超时");
			break;
		case 21:// 侧门电机断线
			m_stringBuffer.append("侧门电机断线");
			break;
		case 22:// 侧门电机过流
			m_stringBuffer.append("侧门电机过流");
			break;
		case 23:// 侧门电机超时
			m_stringBuffer.append("侧门电机超时");
			break;

		case 31:// 取货口电机断线
			m_stringBuffer.append("取货口电机断线");
			break;
		case 32:// 取货口电机过流
			m_stringBuffer.append("取货口电机过流");
			break;
		case 33:// 取货口电机超时
			m_stringBuffer.append("取货口电机超时");
			break;
		case 80:// 售空
			m_stringBuffer.append("售空");
			break;
		case 81:// 货物卡在侧门
			m_stringBuffer.append("货物卡在侧门");
			break;
		case 84:// 货道故障
			m_stringBuffer.append("货道故障");
			break;
		case 85:// 货道板无响应
			m_stringBuffer.append("货道板无响应");
			break;
		case 88:// 等待取货超时
			m_stringBuffer.append("等待取货超时");
			break;
		case 240://存储器损坏，不能保存数据
			m_stringBuffer.append("存储器损坏，不能保存数据");
			break;
		case 241://设置参数有误
			m_stringBuffer.append("设置参数有误");
			break;
		case 250:
			m_stringBuffer.append("与下位机通讯异常（安卓查询不到时，在界面上显示此故障）");
			break;
		// A code with no case, such as 99, stops after the space, giving only the prefix and "99
		// ".
		default:
			break;
		}

		return m_stringBuffer.toString();
	}
	
	@Override
	public byte[] getCmd(int drvieType, int errCode) {
		// A zero-length array, never null, is returned for every input.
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
		// Fixed identifier for this driver; the CCHLDJ error class returns 2056 instead.
		return 2048;
	}
	
	@Override
	public String getBoardType () {
		// Entry 34 of the shared control-type table, the same entry the CCHLDJ error class uses.
		return TcnConstant.DEVICE_CONTROL_TYPE[34];
	}
}
