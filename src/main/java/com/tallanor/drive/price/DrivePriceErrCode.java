/*
 * Maps price-board status and error codes to display text, using a table from the
 * background_price_errorcode resource array. It reports type 3608 and entry 5 of
 * TcnConstant.DEVICE_CONTROL_WS_TYPE as its board type, and its three command builders return
 * empty arrays.
 */
package com.tallanor.drive.price;

import android.content.Context;
import android.text.TextUtils;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

import java.util.HashMap;

public class DrivePriceErrCode implements IErrCode
{
	private Context			m_context		= null;
	StringBuffer			m_stringBuffer	= null;
	HashMap<String, String>	hashMap			= new HashMap<String, String>();

	public DrivePriceErrCode(Context context)
	{
		String[] errCodeArray = context.getResources().getStringArray(R.array.background_price_errorcode);

		hashMap.clear();
		for (String item : errCodeArray)
		{
			// Entries are read as code~text after trimming, e.g. "7~text" maps "7" to "text".
			// Blank entries and entries with '~' first, last or absent are left out, and a
			// repeated code keeps its later text.
			if (!TextUtils.isEmpty(item))
			{
				item = item.trim();
				int iIndex = item.indexOf("~");
				if ((iIndex > 0) && (iIndex < item.length() - 1))
				{
					hashMap.put(item.substring(0, iIndex), item.substring(iIndex + 1));
				}
			}
		}

		// The context is stored only after the table is built; getErrMsg reads its labels through
		// it.
		m_context = context;
	}

	@Override
	public String getStringData(int iRid)
	{
		return m_context.getResources().getString(iRid);
	}

	@Override
	public int getDirvesType()
	{
		return 3608;
	}

	@Override
	public String getBoardType()
	{
		return TcnConstant.DEVICE_CONTROL_WS_TYPE[5];
	}

	@Override
	public byte[] getCmdQueryDoorStatus(int iTemp)
	{
		return new byte[0];
	}

	@Override
	public byte[] getCmdQueryTemp(int iParam)
	{
		return new byte[0];
	}

	@Override
	public byte[] getCmd(int index, int iSn)
	{
		return new byte[0];
	}

	@Override
	public String getErrMsg(int iStatus, int iErrCode)
	{
		if (m_stringBuffer == null)
		{
			m_stringBuffer = new StringBuffer();
		}
		else
		{
			m_stringBuffer.delete(0, m_stringBuffer.length());
		}

		// Status 1 (busy) and 2 (waiting) take priority over the error code, and code 0 gives the
		// normal text.
		if (iStatus == 1)
		{
			// 忙碌
			m_stringBuffer.append(getStringData(R.string.cchldj_err_code_busy));
			return m_stringBuffer.toString();
		}
		else if (iStatus == 2)
		{
			// 等待
			m_stringBuffer.append(getStringData(R.string.cchldj_err_code_wait));
			return m_stringBuffer.toString();
		}

		if (iErrCode == 0)
		{
			// 正常
			m_stringBuffer.append(getStringData(R.string.cchldj_err_code_nomar));
			return m_stringBuffer.toString();
		}

		// 驱动板故障码
		m_stringBuffer.append(getStringData(R.string.board_drive_errcode));// 驱动板错误码：
		m_stringBuffer.append(String.valueOf(iErrCode));
		m_stringBuffer.append(" ");

		String strValue = hashMap.get(String.valueOf(iErrCode));
		// A code missing from the table gives the label and number with trailing spaces only.
		m_stringBuffer.append(" " + (strValue == null ? "" : strValue));

		return m_stringBuffer.toString();
	}
}
