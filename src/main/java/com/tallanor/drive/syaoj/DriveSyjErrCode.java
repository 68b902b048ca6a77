/*
 * Turns a pair of result values from a lift-style vending driver into a readable, localized
 * message, and answers the IErrCode queries for this driver type. getErrMsg checks the status
 * value first and then the error code, building the text in one reused buffer through
 * getStringData. getStringData resolves each resource id through the Context given to the
 * constructor. The remaining methods return fixed values: a type number, a board-type entry from a
 * shared table, or empty command arrays.
 */
package com.tallanor.drive.syaoj;

import android.content.Context;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

public class DriveSyjErrCode implements IErrCode {
	
	/**
	 * Held only to resolve string resources; the constructor stores it as given, and it is first
	 * used when a message is built.
	 */
	private Context m_context = null;
	public DriveSyjErrCode(Context ctx) {
		m_context = ctx;
	}
	
	@Override
	public String getStringData(int idString) {
		// Any message needs this lookup, so a null context from the constructor only shows up on
		// the first getErrMsg call.
		return this.m_context.getString(idString);
	}

	/**
	 * Created on first use and reused by every call to getErrMsg; each call returns its own String
	 * copy of the buffer's contents.
	 */
	StringBuffer m_stringBuffer = null;
	
	@Override
	public String getErrMsg(int cmd_result_status, int cmd_result_err_code) {
		if (null == m_stringBuffer) {
			m_stringBuffer = new StringBuffer();
		}
		
		// Clearing first keeps text from the previous message out of this one.
		m_stringBuffer.delete(0, m_stringBuffer.length());
		
		// Status is checked before the error code, so status 1 or 2 returns its fixed text
		// whatever the error code is.
		if(cmd_result_status == 0x01){ //客户端返回该指令正忙
			m_stringBuffer.append(getStringData(R.string.new_lift_machine_busy));
			return m_stringBuffer.toString();
		}
		
		if(cmd_result_status == 0x02){ //客户端当前有未拿走的商品
			m_stringBuffer.append(getStringData(R.string.new_lift_please_take_away_goods));
			return m_stringBuffer.toString();
		}
		
		//正常出货
		if (cmd_result_err_code == 0) {
			m_stringBuffer.append(getStringData(R.string.new_lift_normal));
			return m_stringBuffer.toString();
		}
		
		// Every non-zero code gets the prefix, the number and a space; code 3, for example, yields
		// the prefix, "3 " and the timeout text.
		m_stringBuffer.append(getStringData(R.string.new_lift_error_code));
		m_stringBuffer.append(cmd_result_err_code);
		m_stringBuffer.append(" ");
		
		switch (cmd_result_err_code)
		{
			case 0: //出货
				m_stringBuffer.append(getStringData(R.string.new_lift_normal));
				break;
			case 1: //线路故障
				m_stringBuffer.append(getStringData(R.string.new_lift_line_broken));
				break;
			case 2: //过流
				m_stringBuffer.append(getStringData(R.string.new_lift_over_current));
				break;
			case 3: //超时
				m_stringBuffer.append(getStringData(R.string.new_lift_over_time));
				break;
			case 4: //锁紧
				m_stringBuffer.append(getStringData(R.string.new_lift_locked));
				break;
			case 5: //步数溢出
				m_stringBuffer.append(getStringData(R.string.new_lift_steps_exceed));
				break;
			case 6: //电机未返回原位
				m_stringBuffer.append(getStringData(R.string.new_lift_no_return_2_origin));
				break;
			case 7: //不能移动
				m_stringBuffer.append(getStringData(R.string.new_lift_no_move));
				break;
			case 11: //减速电机故障
				m_stringBuffer.append(getStringData(R.string.new_lift_lock_broken));
				break;
			case 12: //过流
				m_stringBuffer.append(getStringData(R.string.new_lift_lock_over_current));
				break;
			case 13:
				m_stringBuffer.append(getStringData(R.string.new_lift_lock_overtime));
				break;
			case 14:
				m_stringBuffer.append(getStringData(R.string.new_lift_lock_not_open));
				break;
			case 15: //没有关好
				m_stringBuffer.append(getStringData(R.string.new_lift_lock_not_close_properly));
				break;
			case 16: //未关好(有商品)
				m_stringBuffer.append(getStringData(R.string.new_lift_lock_not_close_goods));
				break;
			case 21: //电机故障
				m_stringBuffer.append(getStringData(R.string.new_lift_door_broken));
				break;
			case 22: //过流
				m_stringBuffer.append(getStringData(R.string.new_lift_door_over_current));
				break;
			case 23: //超时
				m_stringBuffer.append(getStringData(R.string.new_lift_door_over_time));
				break;
			case 31: //开锁超时
				m_stringBuffer.append(getStringData(R.string.suture_lift_open_lock_timeout));
				break;
			case 41:
				m_stringBuffer.append(getStringData(R.string.new_lift_lock_drxm));
				break;
			case 42:
				m_stringBuffer.append(getStringData(R.string.new_lift_lock_golq));
				break;
			case 44:
				m_stringBuffer.append(getStringData(R.string.new_lift_lock_wzdakl));
				break;
			case 45:
				m_stringBuffer.append(getStringData(R.string.new_lift_lock_wzgrdkwz));
				break;
			case 51:
				m_stringBuffer.append(getStringData(R.string.new_lift_lock_xqmo_drxm));
				break;
			case 52:
				m_stringBuffer.append(getStringData(R.string.new_lift_lock_xqmo_golq));
				break;
			case 54:
				m_stringBuffer.append(getStringData(R.string.new_lift_lock_xqmo_wzdakl));
				break;
			case 55:
				m_stringBuffer.append(getStringData(R.string.new_lift_lock_xqmo_wzgrdkwz));
				break;
			case 80: //无货（空货道）
				m_stringBuffer.append(getStringData(R.string.new_lift_sold_out));
				break;
			case 82: //有货
				m_stringBuffer.append(getStringData(R.string.new_lift_with_goods));
				break;
			case 84:
				m_stringBuffer.append(getStringData(R.string.new_lift_slot_error));
				break;
			case 85: //无响应
				m_stringBuffer.append(getStringData(R.string.new_lift_no_response));
				break;
			case 87: //关闭超时
				m_stringBuffer.append(getStringData(R.string.new_lift_door_close_overtime));
				break;
			case 88: //取走超时
				m_stringBuffer.append(getStringData(R.string.new_lift_pickup_overtime));
				break;
			case 240:
				m_stringBuffer.append(getStringData(R.string.new_lift_storage_broken));
				break;
			case 241: //参数错误
				m_stringBuffer.append(getStringData(R.string.new_lift_param_error));
				break;
			// Codes not listed, such as 99, leave only the prefix and "99 " in the result.
			default:
				break;
		}

		return m_stringBuffer.toString();
	}

	@Override
	public int getDirvesType() {
		// Fixed number identifying this driver's type to callers of the interface.
		return 2586;
	}
	
	@Override
	public byte[] getCmdQueryDoorStatus(int door) {
		// This driver builds no door-query command here; callers get a zero-length array, not
		// null.
		return new byte[0];
	}
	
	@Override
	public byte[] getCmdQueryTemp(int tempType_0_1) {
		// No temperature-query command is built for either sensor type; the result is always
		// empty.
		return new byte[0];
	}

	@Override
	public String getBoardType() {
		// Board type comes from the shared device-control table at a fixed index.
		return TcnConstant.DEVICE_CONTROL_TYPE[34];
	}
	
	@Override
	public byte[] getCmd(int cmd, int para) {
		// Generic commands are likewise not built here, whatever cmd and para are.
		return new byte[0];
	}
	
}
