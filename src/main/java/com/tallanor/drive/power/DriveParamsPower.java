/*
 * Supplies the power board's parameter-name lists from Android string resources, loading them at
 * construction and again on refreshData. Query and set both return the same query list whatever
 * cabinet is asked for, and multi-cabinet mode is not supported.
 */
package com.tallanor.drive.power;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

public class DriveParamsPower implements IDriveParams
{
	private Context	m_context	= null;

	public DriveParamsPower(Context context)
	{
		m_context = context;

		init();
	}

	private void init()
	{
		// With no context the lists stay null, so every getter returns null.
		if (m_context == null)
		{
			return;
		}

		PARAMS_QUERY_WORK_STATUS_STAND = new String[1];
		// The work-status list holds just this one resource string.
		PARAMS_QUERY_WORK_STATUS_STAND[0] = getString(R.string.drivers_version_09);

		PARAMS_QUERY_STAND = m_context.getResources().getStringArray(R.array.background_power_action);
		PARAMS_ACTION_STAND = m_context.getResources().getStringArray(R.array.background_zlsj_action);
	}

	public String getString(int iRid)
	{
		return m_context.getString(iRid);
	}

	@Override
	public void refreshData()
	{
		init();
	}

	public String[] PARAMS_QUERY_STAND						= null;
	public String[] PARAMS_ACTION_STAND						= null;
	public String[] PARAMS_QUERY_WORK_STATUS_STAND			= null; // 查询状态

	private boolean	m_isMutiCabinet	= false;

	@Override
	public String[] getQueryParams(int iCabinet)
	{
		return PARAMS_QUERY_STAND;
	}

	@Override
	public String[] getSetParams(int iCabinet)
	{
		return PARAMS_QUERY_STAND;
	}

	@Override
	public String[] getActions(int iCabinet)
	{
		return PARAMS_ACTION_STAND;
	}

	@Override
	public String[] getWorkInfo(int iCabinet)
	{
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}

	/**
	 * The flag is ignored; isMutiCabinet always reports false.
	 */
	@Override
	public void setMutiCabinet(boolean isMuti)
	{
	}

	@Override
	public boolean isMutiCabinet()
	{
		return false;
	}
}
