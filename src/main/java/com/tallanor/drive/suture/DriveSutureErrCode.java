/*
 * Builds the display text for a board error report from Android string resources, and supplies
 * fixed board and drive type values plus empty command arrays. getErrMsg is the main path. It
 * clears a single reused StringBuffer and returns a fixed message for report types 1 and 2, or the
 * normal message for code 0. Otherwise it writes a localized prefix, then the code in decimal,
 * then a description chosen by the switch. Every string lookup goes through getStringData, so the
 * Context given to the constructor must be non-null before any message is built.
 */
package com.tallanor.drive.suture;

import android.content.Context;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

/** 
 * 主板错误代码解析 
 *
 */
public class DriveSutureErrCode implements IErrCode{
	/**
	 * Context used only for string resource lookups; if it is null, getStringData throws a
	 * NullPointerException.
	 */
	private Context m_context = null;
	/**
	 * Created on the first getErrMsg call and reused afterwards, so each result is copied out with
	 * toString before the next call clears it.
	 */
	StringBuffer m_stringBuffer = null; 
	
	public DriveSutureErrCode(Context context) {
		m_context = context;
	}
	
	@Override
	public String getStringData(int slotNo){
		// The argument is treated as a string resource id, since every caller in getErrMsg passes
		// an R.string value.
		return m_context.getString(slotNo);
	}
	
	@Override
	public String getBoardType() {
		return TcnConstant.DEVICE_CONTROL_TYPE[34];
	}
	
	@Override
	public int getDirvesType() {
		return 2061;
	}
	
	@Override
	public byte[] getCmd(int boardId, int slotNo) {
		// No command bytes are built for this board: getCmd and the two query methods return
		// zero-length arrays for any board or slot number.
		byte[] cmd = new byte[0];
		
		return cmd;
	}
	
	@Override
	public byte[] getCmdQueryTemp(int boardNo){
		return new byte[0];
	}
	
	@Override
	public byte[] getCmdQueryDoorStatus(int boardNo){
		return new byte[0];
	}
	
	/**
	 * 获取错误信息
	 * 
	 * @param  type
	 * @param  errCode 
	 * @return
	 */
	@Override
	public String getErrMsg(int type, int errCode){
		
		if (m_stringBuffer == null) {
			m_stringBuffer = new StringBuffer();
		}
		// Clearing first is required because the buffer still holds the previous message; without
		// it each result would be appended to the last one.
		m_stringBuffer.delete(0, m_stringBuffer.length());
		// The type check runs before errCode is read, so for type 1 or 2 the code is ignored; for
		// example, getErrMsg(2, 0x55) yields only the take-away-goods text.
		if (type == 1) {
			m_stringBuffer.append(getStringData(R.string.new_lift_machine_busy));
			return m_stringBuffer.toString();
		}
		else if (type == 2) {
			m_stringBuffer.append(getStringData(R.string.new_lift_please_take_away_goods));
			return m_stringBuffer.toString();
		}
		
		// Code 0 returns here with just the normal text, without the prefix or the number.
		if (errCode == 0x00) {
			m_stringBuffer.append(getStringData(R.string.new_lift_normal));
			return m_stringBuffer.toString();
		}
		else {
			m_stringBuffer.append(getStringData(R.string.new_lift_error_code));
			// The code is appended as a decimal int, so 0x2A shows as 42.
			m_stringBuffer.append(errCode);
			m_stringBuffer.append(" ");
		}
		
	    // Worked example: getErrMsg(0, 0x2A) gives the error-code prefix, then "42 ", then the
	    // flip over-current text. A code with no case here, such as 0x08, leaves only the prefix,
	    // the number and the trailing space.
	    switch (errCode)
	    {
	    case 0x0:
	    	m_stringBuffer.append(getStringData(R.string.new_lift_normal));
            break;
        case 0x1:
        	m_stringBuffer.append(getStringData(R.string.new_lift_line_broken));
            break;
        case 0x2:
        	m_stringBuffer.append(getStringData(R.string.new_lift_over_current));
            break;
        case 0x3:
        	m_stringBuffer.append(getStringData(R.string.new_lift_over_time));
            break;
        case 0x4:
        	m_stringBuffer.append(getStringData(R.string.new_lift_locked));
            break;
        case 0x5:
        	m_stringBuffer.append(getStringData(R.string.new_lift_steps_exceed));
            break;
        case 0x6:
        	m_stringBuffer.append(getStringData(R.string.new_lift_no_return_2_origin));
            break;
        case 0x07:
        	m_stringBuffer.append(getStringData(R.string.new_lift_no_move));
        	break;
        	
        // The cases are not in numeric order, but a switch matches by value, so reordering or
        // inserting cases does not change any result.
        case 0x50:
        	m_stringBuffer.append(getStringData(R.string.new_lift_sold_out));
        	break;
        case 0xF0:
        	m_stringBuffer.append(getStringData(R.string.new_lift_storage_broken));
        	break;
        case 0xF1:
        	m_stringBuffer.append(getStringData(R.string.new_lift_param_error));
        	break;
        case 0x54:
        	m_stringBuffer.append(getStringData(R.string.new_lift_slot_error));
        	break;
        case 0x55:
        	m_stringBuffer.append(getStringData(R.string.suture_lift_no_response));
        	break;
        case 0x57:
        	m_stringBuffer.append(getStringData(R.string.new_lift_door_close_overtime));
        	break;
        case 0x58:
        	m_stringBuffer.append(getStringData(R.string.new_lift_pickup_overtime));
        	break;
        	
        case 0x0B:
	    	m_stringBuffer.append(getStringData(R.string.new_lift_lock_broken));
	        break;
        case 0x0C:
	    	m_stringBuffer.append(getStringData(R.string.new_lift_lock_over_current));
	        break;
        case 0x0D:
	    	m_stringBuffer.append(getStringData(R.string.new_lift_lock_overtime));
	        break;
        case 0x0E:
	    	m_stringBuffer.append(getStringData(R.string.new_lift_lock_not_open));
	        break;
        case 0x0F:
	    	m_stringBuffer.append(getStringData(R.string.new_lift_lock_not_close_properly));
	        break;
        case 0x10:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_open_lock_timeout));
	        break;
	        
        case 0x15:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_belt_broken));
	        break;
        case 0x16:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_belt_over_current));
	        break;
        case 0x17:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_belt_over_time));
	        break;
	        
        case 0x1F:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_lower_belt_broken));
	        break;
        case 0x20:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_lower_belt_over_current));
	        break;
        case 0x21:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_lower_belt_over_time));
	        break;
	        
        case 0x29:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_flip_broken));
	        break;
        case 0x2A:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_flip_over_current));
	        break;
        case 0x2B:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_flip_over_time));
	        break;
        case 0x2C:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_flip_stuck));
	        break;
	        
        case 0x33:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_pickup_broken));
	        break;
        case 0x34:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_pickup_over_current));
	        break;
        case 0x35:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_pickup_over_time));
	        break;
	        
        case 0x47:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_pickup_distance_sensor));
	        break;
	        
        case 0x38:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_pickup_avoid_pinch));
	        break;
	        
        case 0x3D:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_box_broken));
	        break;
        case 0x3E:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_box_over_current));
	        break;
        case 0x3F:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_box_over_time));
	        break;
	        
        case 0x49:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_guangjian_communication));
	        break;
        case 0x4A:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_slot_no_signal));
	        break;
        case 0x4B:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_guangjian_blocked));
	        break;
        case 0x4C:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_belt_guangjian_blocked_no_signal));
	        break;
        case 0x4D:
	    	m_stringBuffer.append(getStringData(R.string.suture_lift_belt_guangjian_blocked));
	        break;
	        
	    }
	    
		return m_stringBuffer.toString();
	}
}
