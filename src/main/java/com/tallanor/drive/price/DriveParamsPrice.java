/*
 * Loads the price board's query and action name lists from string resources and picks one list per
 * cabinet. Cabinet 1's lists are the same array objects as cabinet 0's, so a change to one shows
 * in the other. Any cabinet number other than 1 gets cabinet 0's lists.
 */
package com.tallanor.drive.price;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

/**
 * Parameter lists for the price board. Cabinet 1's lists, the same as cabinet 0's, are returned
 * only in multi-cabinet mode.
 */
public class DriveParamsPrice implements IDriveParams
{
	private Context	m_context	= null;

	public DriveParamsPrice(Context context)
	{
		m_context = context;
		init();
	}

	private void init()
	{
		// With no context all lists stay null and the getters return null.
		if (m_context == null)
		{
			return;
		}

		// The price board has no work-status entries, so once a context exists this list is empty
		// rather than null.
		PARAMS_QUERY_WORK_STATUS_STAND = new String[0];
		PARAMS_QUERY_STAND_0 = m_context.getResources().getStringArray(R.array.new_price_query_params);
		PARAMS_QUERY_STAND_1 = PARAMS_QUERY_STAND_0;
		PARAMS_ACTION_STAND_0 = m_context.getResources().getStringArray(R.array.new_price_action_params);
		PARAMS_ACTION_STAND_1 = PARAMS_ACTION_STAND_0;
	}

	@Override
	public void refreshData()
	{
		init();
	}

	public String[]	PARAMS_QUERY_STAND_0					= null;
	public String[]	PARAMS_ACTION_STAND_0					= null;
	public String[]	PARAMS_QUERY_STAND_1					= null;
	public String[]	PARAMS_ACTION_STAND_1					= null;

	public String[]	PARAMS_QUERY_WORK_STATUS_STAND			= null; // 查询状态

	private boolean	m_isMutiCabinet	= false;

	@Override
	public String[] getQueryParams(int iCabinet)
	{
		if (m_isMutiCabinet)
		{
			if (iCabinet == 1)
			{
				return PARAMS_QUERY_STAND_1;
			}
		}
		return PARAMS_QUERY_STAND_0;
	}

	public String getString(int iRid)
	{
		return m_context.getString(iRid);
	}

	/**
	 * Set parameters use the same names as query parameters.
	 */
	@Override
	public String[] getSetParams(int iCabinet)
	{
		if (m_isMutiCabinet)
		{
			if (iCabinet == 1)
			{
				return PARAMS_QUERY_STAND_1;
			}
		}
		return PARAMS_QUERY_STAND_0;
	}

	@Override
	public String[] getActions(int iCabinet)
	{
		if (m_isMutiCabinet)
		{
			if (iCabinet == 1)
			{
				return PARAMS_ACTION_STAND_1;
			}
		}
		return PARAMS_ACTION_STAND_0;
	}

	@Override
	public String[] getWorkInfo(int iCabinet)
	{
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}

	/**
	 * Only this flag changes which lists the getters return, and refreshData does not reset it.
	 */
	@Override
	public void setMutiCabinet(boolean isMuti)
	{
		m_isMutiCabinet = isMuti;
	}

	@Override
	public boolean isMutiCabinet()
	{
		return m_isMutiCabinet;
	}
}
