/*
 * Turns a status and error code reported by the lift board into a readable message, using string
 * resources fetched through the stored Context. getErrMsg checks the status first, then the code,
 * and fills one shared buffer that it clears at the start of each call. The other methods return
 * fixed values: a board type taken from a shared table, a driver type number, and empty command
 * arrays.
 */
package com.tallanor.drive.cel10c;

import android.content.Context;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

/***
 * 货道报错码 货道报错码
 * 
 */
public class DriveCel10cErrCode implements IErrCode 
{
	/**
	 * Every message lookup goes through this Context; if it is null, getStringData throws a
	 * NullPointerException.
	 */
	private Context m_context = null;
	
	public DriveCel10cErrCode (Context context)
	{
		this.m_context = context;
	}
	
	/**
	 * Resolves a resource id to its text; all of getErrMsg's wording comes through here.
	 */
	@Override
	public String getStringData (int resource)
	{
		return m_context.getString(resource);
	}
	
	/**
	 * Created on the first getErrMsg call and reused after that. Each returned String is a
	 * separate copy made by toString, so a later call does not change text already returned.
	 */
	StringBuffer m_stringBuffer = null;
	
	/**
	 * The checks run in a fixed order: status 1 returns the busy text, status 2 returns the
	 * take-away-goods text, and error code 0 returns the normal text. Only after those does it
	 * build "prefix, code, space, description". For example, status 0 with code 12 gives the
	 * error-code prefix, then "12 ", then the lock over-current text; status 1 with code 12 gives
	 * only the busy text.
	 */
	@Override
	public String getErrMsg(int errorStatus, int errorCode)
	{
		if (null == m_stringBuffer)
		{
			m_stringBuffer = new StringBuffer();
		}
		
		// Without this delete, the previous call's message would stay at the front of the new one.
		m_stringBuffer.delete(0, m_stringBuffer.length());
		
		if (errorStatus == 1)
		{
			m_stringBuffer.append (getStringData(R.string.new_lift_machine_busy));
			return m_stringBuffer.toString();
		}
		
		if (errorStatus == 2)
		{
			m_stringBuffer.append (getStringData(R.string.new_lift_please_take_away_goods));
			return m_stringBuffer.toString();
		}
		
		if (errorCode == 0)
		{
			m_stringBuffer.append (getStringData(R.string.new_lift_normal));
			return m_stringBuffer.toString();
		}
		
		m_stringBuffer.append (getStringData(R.string.new_lift_error_code));
		m_stringBuffer.append (errorCode);
		m_stringBuffer.append (" ");
			
		// A code with no matching case, such as 99, leaves only the prefix, the number and a
		// trailing space.
		switch (errorCode)
		{
			case 0:
				m_stringBuffer.append (getStringData(R.string.new_lift_normal));
				break;
			case 1:
				m_stringBuffer.append (getStringData(R.string.new_lift_line_broken));
				break;
			case 2:
				m_stringBuffer.append (getStringData(R.string.new_lift_over_current));
				break;
			case 3:
				m_stringBuffer.append (getStringData(R.string.new_lift_over_time));
				break;
			case 4:
				m_stringBuffer.append (getStringData(R.string.new_lift_locked));
				break;
			case 5:
				m_stringBuffer.append (getStringData(R.string.new_lift_steps_exceed));
				break;
			case 6:
				m_stringBuffer.append (getStringData(R.string.new_lift_no_return_2_origin));
				break;
			case 7:
				m_stringBuffer.append (getStringData(R.string.new_lift_no_move));
				break;
			case 80:
				m_stringBuffer.append (getStringData(R.string.new_lift_sold_out));
				break;
			case 31:
				m_stringBuffer.append (getStringData(R.string.suture_lift_open_lock_timeout));
				break;
			case 82:
				m_stringBuffer.append (getStringData(R.string.new_lift_with_goods));
				break;

			case 41:
				m_stringBuffer.append (getStringData(R.string.new_lift_lock_drxm));
				break;
			case 42:
				m_stringBuffer.append (getStringData(R.string.new_lift_lock_golq));
				break;
			case 44:
				m_stringBuffer.append (getStringData(R.string.new_lift_lock_wzdakl));
				break;
			case 45:
				m_stringBuffer.append (getStringData(R.string.new_lift_lock_wzgrdkwz));
				break;
			case 51:
				m_stringBuffer.append (getStringData(R.string.new_lift_lock_xqmo_drxm));
				break;
			case 52:
				m_stringBuffer.append (getStringData(R.string.new_lift_lock_xqmo_golq));
				break;
			case 54:
				m_stringBuffer.append (getStringData(R.string.new_lift_lock_xqmo_wzdakl));
				break;
			case 55:
				m_stringBuffer.append (getStringData(R.string.new_lift_lock_xqmo_wzgrdkwz));
				break;
			case 84:
				m_stringBuffer.append (getStringData(R.string.new_lift_slot_error));
				break;
			case 85:
				m_stringBuffer.append (getStringData(R.string.new_lift_no_response));
				break;
			case 87:
				m_stringBuffer.append (getStringData(R.string.new_lift_door_close_overtime));
				break;
			case 88:
				m_stringBuffer.append (getStringData(R.string.new_lift_pickup_overtime));
				break;

			case 11:
				m_stringBuffer.append (getStringData(R.string.new_lift_lock_broken));
				break;
			case 12:
				m_stringBuffer.append (getStringData(R.string.new_lift_lock_over_current));
				break;
			case 13:
				m_stringBuffer.append (getStringData(R.string.new_lift_lock_overtime));
				break;
			case 14:
				m_stringBuffer.append (getStringData(R.string.new_lift_lock_not_open));
				break;
			case 15:
				m_stringBuffer.append (getStringData(R.string.new_lift_lock_not_close_properly));
				break;
			case 16:
				m_stringBuffer.append (getStringData(R.string.new_lift_lock_not_close_goods));
				break;
			
			case 21:
				m_stringBuffer.append (getStringData(R.string.new_lift_door_broken));
				break;
			case 22:
				m_stringBuffer.append (getStringData(R.string.new_lift_door_over_current));
				break;
			case 23:
				m_stringBuffer.append (getStringData(R.string.new_lift_door_over_time));
				break;
		
			case 240:
				m_stringBuffer.append (getStringData(R.string.new_lift_storage_broken));
				break;
			case 241:
				m_stringBuffer.append (getStringData(R.string.new_lift_param_error));
				break;	
		}
		
		return m_stringBuffer.toString();
	}

	/**
	 * Returns entry 34 of the shared DEVICE_CONTROL_TYPE table as this board's type.
	 */
	@Override
	public String getBoardType() 
	{
		return TcnConstant.DEVICE_CONTROL_TYPE[34];
	}

	/**
	 * This and the two query builders below return zero-length arrays whatever type or address
	 * they are given.
	 */
	@Override
	public byte[] getCmd(int cmdtype, int address) 
	{
		return new byte[0];
	}

	@Override
	public byte[] getCmdQueryDoorStatus(int address) 
	{
		return new byte[0];
	}

	@Override
	public byte[] getCmdQueryTemp(int address) 
	{
		return new byte[0];
	}

	/**
	 * A fixed driver type number that is independent of any input.
	 */
	@Override
	public int getDirvesType() 
	{
		return 2060;
	}
	
	
}
