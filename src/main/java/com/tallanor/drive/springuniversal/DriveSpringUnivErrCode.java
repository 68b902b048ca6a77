/*
 * Turns drive-board status into Chinese display text and reports fixed identifiers for the spring
 * board. getErrMsg checks kind first and then the code, building its result in one reused buffer
 * that is cleared on each call. The command builders return empty arrays, and getStringData
 * resolves resource ids through the stored context.
 */
package com.tallanor.drive.springuniversal;

import android.content.Context;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;

public class DriveSpringUnivErrCode implements IErrCode
{
	private Context m_context = null;
	StringBuffer m_stringBuffer = null;
	
	public DriveSpringUnivErrCode(Context context)
	{
		m_context = context;
	}

	@Override
	public int getDirvesType()
	{
		return 2575;
	}

	@Override
	public String getBoardType()
	{
		return TcnConstant.DEVICE_CONTROL_TYPE[34];
	}

	@Override
	public byte[] getCmd(int iBoardId, int iQueryType)
	{
		// No command bytes are produced for general, temperature or door queries on this board;
		// callers get a zero-length array, not null.
		return new byte[0];
	}

	@Override
	public byte[] getCmdQueryTemp(int iBoardId)
	{
		return new byte[0];
	}

	@Override
	public byte[] getCmdQueryDoorStatus(int iBoardId)
	{
		return new byte[0];
	}
	
	@Override
	public String getStringData(int resid)
	{
		// Needs the constructor to have received a non-null context; otherwise this throws
		// NullPointerException.
		return m_context.getString(resid) ;
	}

	@Override
	public String getErrMsg(int kind, int code)
	{
		// The buffer is created lazily and shared across calls; toString returns a new String, so
		// later calls do not change earlier results.
		if (null == m_stringBuffer) {
			m_stringBuffer = new StringBuffer();
		}

		// Clearing first keeps text from the previous call out of this result.
		m_stringBuffer.delete(0, m_stringBuffer.length());

		/// 显示
		if (1 == kind) {
			// Kinds 1 and 2 return their fixed message whatever the code is; every other kind goes
			// on to decode the code.
			m_stringBuffer.append("机器动作忙");
			return m_stringBuffer.toString();
		}
		/// 出货中，取走商品
		if (2 == kind) {
			m_stringBuffer.append("请取走商品");
			return m_stringBuffer.toString();
		}

		//// 显示错误提示
		
		// 正常
		if (0 == code) {
			m_stringBuffer.append("正常");
			return m_stringBuffer.toString();
		}
		
		// 异常： 显示错误码
		m_stringBuffer.append("异常：");
		m_stringBuffer.append(String.valueOf(code));
		m_stringBuffer.append(" ");

		// Codes 16, 32, 48 and 64 name a MOS or motor fault, and adding 1 to 3 appends the
		// optical-sensor fault of codes 1 to 3. For example, kind 0 with code 17 yields '异常：17
		// PMOS管短路，并且光检无发射也有输出'. A code with no case, such as 99, leaves just '异常：99 '.
		switch (code) 
		{
			case 0:
			{	
				m_stringBuffer.append("正常");
			}
			break;
			case 1: {
				m_stringBuffer.append("光检无发射也有输出");
			}
			break;
			case 2: {
				m_stringBuffer.append("光检禁能时，无信号输出");
			}
			break;
			case 3: {
				m_stringBuffer.append("光检出货时一直有信号输出");
			}
			break;
			case 4: {
				m_stringBuffer.append("未检测到掉货");
			}
			break;
			case 254: {
				m_stringBuffer.append("过流");
			}
			break;
			case 16: {
				m_stringBuffer.append("PMOS管短路");
			}
			break;
			case 17: {
				m_stringBuffer.append("PMOS管短路，并且光检无发射也有输出");
			}
			break;
			case 18: {
				m_stringBuffer.append("PMOS管短路，并且光检禁能时，无信号输出");
			}
			break;
			case 19: {
				m_stringBuffer.append("PMOS管短路，光检出货时一直有信号输出");
			}
			break;

			case 32: {
				m_stringBuffer.append("NMOS管短路");
			}
			break;
			case 33: {
				m_stringBuffer.append("NMOS管短路，并且光检无发射也有输出");
			}
			break;
			case 34: {
				m_stringBuffer.append("NMOS管短路，并且光检禁能时，无信号输出");
			}
			break;
			case 35: {
				m_stringBuffer.append("NMOS管短路，光检出货时一直有信号输出");
			}
			break;

			case 48: {
				m_stringBuffer.append("电机短路");
			}
			break;
			case 49: {
				m_stringBuffer.append("电机短路，并且光检无发射也有输出");
			}
			break;
			case 50: {
				m_stringBuffer.append("电机短路，并且光检禁能时，无信号输出");
			}
			break;
			case 51: {
				m_stringBuffer.append("电机短路，光检出货时一直有信号输出");
			}
			break;

			case 64: {
				m_stringBuffer.append("电机开路");
			}
			break;
			case 65: {
				m_stringBuffer.append("电机开路，并且光检无发射也有输出");
			}
			break;
			case 66: {
				m_stringBuffer.append("电机开路，并且光检禁能时，无信号输出");
			}
			break;
			case 67: {
				m_stringBuffer.append("电机开路，光检出货时一直有信号输出");
			}
			break;

			case 507: {
				m_stringBuffer.append("驱动板无通讯");
			}
			break;
			case 508: {
				m_stringBuffer.append("欠压");
			}
			break;
			case 509: {
				m_stringBuffer.append("过压");
			}
			break;
			case 510: {
				m_stringBuffer.append("过流");
			}
			break;
			case 511: {
				m_stringBuffer.append("照明灯开路");
			}
			break;
			case 512: {
				m_stringBuffer.append("照明灯短路");
			}
			break;
			case 513: {
				m_stringBuffer.append("玻璃加热开路");
			}
			break;
			case 514: {
				m_stringBuffer.append("玻璃加热短路");
			}
			break;

			default: 
				break;
		}
		return m_stringBuffer.toString();
	}
}
