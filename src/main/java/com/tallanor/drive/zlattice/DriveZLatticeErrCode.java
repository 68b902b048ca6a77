/*
 * Turns a drive state and numeric error code into a localized message from Android string
 * resources through the IErrCode interface, picking code-specific text with a fixed switch.
 * getErrMsg builds every message in one StringBuffer that it keeps between calls and empties
 * first. The command getters return empty arrays, and getDirvesType returns a fixed number.
 */
package com.tallanor.drive.zlattice;

import android.content.Context;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

public class DriveZLatticeErrCode implements IErrCode {
	private Context m_context = null;
	/**
	 * Created on the first getErrMsg call and then reused, so each call must empty it before
	 * appending.
	 */
	StringBuffer m_stringBuffer = null;

	public DriveZLatticeErrCode(Context context) {
		m_context = context;
	}

	@Override
	public String getStringData(int stringResId) {
		return m_context.getString(stringResId);
	}

	@Override
	public String getErrMsg(int state, int errorCode) {
		if (m_stringBuffer == null) {
			m_stringBuffer = new StringBuffer();
		}

		m_stringBuffer.delete(0, m_stringBuffer.length());

		// State wins over the error code: state 1 always yields the busy text and state 2 the wait
		// text, whatever errorCode holds.
		if (state == 1) {
			m_stringBuffer.append(m_context
					.getString(R.string.cchldj_err_code_busy));
			return m_stringBuffer.toString();
		} else if (state == 2) {
			m_stringBuffer.append(m_context
					.getString(R.string.cchldj_err_code_wait));
			return m_stringBuffer.toString();
		}

		// With any other state, code 0 returns only the normal text, without the fault prefix or
		// number.
		if (errorCode == 0) {
			m_stringBuffer.append(m_context
					.getString(R.string.cchldj_err_code_nomar));
			return m_stringBuffer.toString();
		}

		// The prefix and decimal number come before the specific text. For example, errorCode 3
		// gives the fault text, then "3", a space and the zlattice_error_code3 text.
		m_stringBuffer.append(m_context
				.getString(R.string.cchldj_err_code_fault));
		m_stringBuffer.append(String.valueOf(errorCode));
		m_stringBuffer.append(" ");

		// The resource numbering runs in sequence, not by value: 0x10 (16) maps to code9, 0x50
		// (80) to code13 and 0x1FB (507) to code14. A code not listed here, such as 9, falls to
		// default and ends with the number and a trailing space.
		switch (errorCode) {
		case 0x00:
			m_stringBuffer
					.append(m_context.getString(R.string.cchldj_err_code_nomar));
			break;
		case 0x01:
			m_stringBuffer
					.append(m_context.getString(R.string.zlattice_error_code1));
			break;
		case 0x02:
			m_stringBuffer
					.append(m_context.getString(R.string.zlattice_error_code2));
			break;
		case 0x03:
			m_stringBuffer
					.append(m_context.getString(R.string.zlattice_error_code3));
			break;
		case 0x04:
			m_stringBuffer
					.append(m_context.getString(R.string.zlattice_error_code4));
			break;
		case 0x05:
			m_stringBuffer
					.append(m_context.getString(R.string.zlattice_error_code5));
			break;
		case 0x06:
			m_stringBuffer
					.append(m_context.getString(R.string.zlattice_error_code6));
			break;
		case 0x07:
			m_stringBuffer
					.append(m_context.getString(R.string.zlattice_error_code7));
			break;
		case 0x08:
			m_stringBuffer
					.append(m_context.getString(R.string.zlattice_error_code8));
			break;
		case 0x10:
			m_stringBuffer
					.append(m_context.getString(R.string.zlattice_error_code9));
			break;
		case 0x20:
			m_stringBuffer
					.append(m_context.getString(R.string.zlattice_error_code10));
			break;
		case 0x30:
			m_stringBuffer
					.append(m_context.getString(R.string.zlattice_error_code11));
			break;
		case 0x40:
			m_stringBuffer
					.append(m_context.getString(R.string.zlattice_error_code12));
			break;
		case 0x50:
			m_stringBuffer
					.append(m_context.getString(R.string.zlattice_error_code13));
			break;
		case 0x1FB:
			m_stringBuffer
					.append(m_context.getString(R.string.zlattice_error_code14));
			break;
		default:
			break;
		}

		return m_stringBuffer.toString();
	}
	
	@Override
    public String getBoardType() {
        return TcnConstant.DEVICE_CONTROL_TYPE[34];
    }

	/**
	 * All three command builders return a new empty array instead of command bytes.
	 */
	@Override
	public byte[] getCmdQueryDoorStatus(int slotNo) {
		return new byte[0];
	}

	@Override
	public byte[] getCmdQueryTemp(int slotNo) {
		return new byte[0];
	}

	@Override
	public byte[] getCmd(int slotNo, int cmdType) {
		return new byte[0];
	}

	@Override
	public int getDirvesType() {
		return 2516;
	}
}
