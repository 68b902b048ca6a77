/*
 * Maps this board's status and error codes to Chinese text, and reports its board type (entry 34
 * of DEVICE_CONTROL_TYPE) and drive type 2058. A single StringBuffer is created on first use and
 * cleared on every call, and each call returns a new String built from it. The byte-command
 * builders all return empty arrays.
 */
package com.tallanor.drive.cfssx.bmh;

import android.content.Context;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;

public class DriveBmhErrCode implements IErrCode {

	private Context m_context = null;
	
	StringBuffer m_stringBuffer = null;
	
	public DriveBmhErrCode(Context context) {
		m_context = context;
	}
	
	@Override
	public String getStringData(int rId) {
		return m_context.getString(rId);
	}

	@Override
	public String getErrMsg(int status, int errCode) {
		// The buffer is kept across calls and emptied before use, so text from an earlier call
		// never leaks into the next one.
		if (m_stringBuffer == null) {
			m_stringBuffer = new StringBuffer();
		}
		m_stringBuffer.delete(0, m_stringBuffer.length());
		// A status of 1 ("machine busy") or 2 ("please take the goods") wins over errCode, which
		// is then ignored.
		if (status == 1) {
			m_stringBuffer.append("机器动作忙");
			return m_stringBuffer.toString();
		} else if (status == 2) {
			m_stringBuffer.append("请取走商品");
			return m_stringBuffer.toString();
		}
		// For status 0 or any status other than 1 and 2, a zero code gives "正常" (normal).
		if (errCode == 0) {
			m_stringBuffer.append("正常");
			return m_stringBuffer.toString();
		}
		// Any nonzero code gives the prefix, the number, a space, then the description; for
		// example, 84 gives "异常：84 货道故障". A code with no case, such as 82, keeps only the prefix
		// and the number.
		m_stringBuffer.append("异常：");
		m_stringBuffer.append(String.valueOf(errCode));
		m_stringBuffer.append(" ");
		switch (errCode) {
			case 0:
				m_stringBuffer.append("正常");
				break;
			case 1:
				m_stringBuffer.append("顶门电机断线");
				break;
			case 2:
				m_stringBuffer.append("顶门电机过流");
				break;
			case 3:
				m_stringBuffer.append("顶门电机超时");
				break;
			case 4:
				m_stringBuffer.append("升降电机堵转");
				break;
			case 5:
				m_stringBuffer.append("升降电机超过最大步数");
				break;
			case 6:
				m_stringBuffer.append("升降电机回不到原点");
				break;
			case 11:
				m_stringBuffer.append("底门电机断线");
				break;
			case 12:
				m_stringBuffer.append("底门电机过流");
				break;
			case 13:
				m_stringBuffer.append("底门电机超时");
				break;
			case 21:
				m_stringBuffer.append("侧门电机断线");
				break;
			case 22:
				m_stringBuffer.append("侧门电机过流");
				break;
			case 23:
				m_stringBuffer.append("侧门电机超时");
				break;
			case 31:
				m_stringBuffer.append("1号微波炉未工作");
				break;
			case 32:
				m_stringBuffer.append("2号微波炉未工作");
				break;
			case 33:
				m_stringBuffer.append("3号微波炉未工作");
				break;
			case 34:
				m_stringBuffer.append("4号微波炉未工作");
				break;
			case 35:
				m_stringBuffer.append("1号微波炉粘连");
				break;
			case 36:
				m_stringBuffer.append("2号微波炉粘连");
				break;
			case 37:
				m_stringBuffer.append("3号微波炉粘连");
				break;
			case 38:
				m_stringBuffer.append("4号微波炉粘连");
				break;
			case 39:
				m_stringBuffer.append("顶门电机未关到位");
				break;
			case 40:
				m_stringBuffer.append("底门电机未关到位");
				break;
			case 41:
				m_stringBuffer.append("传送带导货电机断线");
				break;
			case 42:
				m_stringBuffer.append("传送带导货电机过流");
				break;
			case 80:
				m_stringBuffer.append("售空");
				break;
			case 81:
				m_stringBuffer.append("货物粘在底门");
				break;
			case 84:
				m_stringBuffer.append("货道故障");
				break;
			case 85:
				m_stringBuffer.append("货道板无响应");
				break;
			case 88:
				m_stringBuffer.append("等待取货超时");
				break;
			case 240:
				m_stringBuffer.append("存储器损坏，不能保存数据");
				break;
			case 241:
				m_stringBuffer.append("设置参数有误");
				break;
			case 250:
				m_stringBuffer.append("与下位机通讯异常（安卓查询不到时，在界面上显示此故障）");
				break;
			default:
				break;
		}
		return m_stringBuffer.toString();
	}

	@Override
	public String getBoardType() {
		// The board-type name is read from a shared constant table at index 34.
		return TcnConstant.DEVICE_CONTROL_TYPE[34];
	}

	@Override
	public int getDirvesType() {
		return 2058;
	}

	@Override
	public byte[] getCmdQueryDoorStatus(int card) {
		// Door-status, temperature and generic commands come back as empty arrays, so no request
		// bytes are built for them.
		return new byte[0];
	}

	@Override
	public byte[] getCmdQueryTemp(int card) {
		return new byte[0];
	}

	@Override
	public byte[] getCmd(int cmd, int addr) {
		return new byte[0];
	}

}
