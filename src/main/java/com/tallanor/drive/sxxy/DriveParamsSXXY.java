/*
 * Holds the text arrays returned for query, set, action and work-info requests, loaded once from
 * Android resources in the constructor. Every getter ignores its type argument, and query and set
 * return the same array. If the Context is null, init returns early and every getter returns null.
 */
package com.tallanor.drive.sxxy;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

public class DriveParamsSXXY implements IDriveParams {
	
	private Context					m_context								= null;
	
	public DriveParamsSXXY(Context context) {
		m_context = context;
		
		// init has to run here because the getters return the fields directly and refreshData does
		// nothing to fill them later.
		init();
	}
	
	// 设置和查询参数
	public String[]					PARAMS_QUERY_STAND_0					= null;
	// 动作测试
	public String[]					PARAMS_ACTION_STAND_0					= null;
	/**
	 * The STAND_1 arrays are never assigned in this class, so they stay null.
	 */
	public String[] 				PARAMS_QUERY_STAND_1					= null;
	public String[] 				PARAMS_ACTION_STAND_1					= null;
	// 工作状态
	public String[] 				PARAMS_QUERY_WORK_STATUS_STAND			= null;
	
	@Override
	public String[] getQueryParams(int type) {
		return PARAMS_QUERY_STAND_0;
	}

	@Override
	public String[] getSetParams(int type) {
		return PARAMS_QUERY_STAND_0;
	}

	@Override
	public String[] getActions(int type) {
		return PARAMS_ACTION_STAND_0;
	}

	@Override
	public String[] getWorkInfo(int type) {
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}
	
	private void init() {
		if (null == m_context) {
			return;
		}
		
		PARAMS_QUERY_WORK_STATUS_STAND 			= new String[] {
				m_context.getResources().getString(R.string.drivers_version_01),
				m_context.getResources().getString(R.string.drivers_sxxy_version_02),
				m_context.getResources().getString(R.string.drivers_sxxy_version_03),
				m_context.getResources().getString(R.string.drivers_sxxy_version_04),
		};
		
		PARAMS_QUERY_STAND_0 					= m_context.getResources().getStringArray(R.array.background_sxxy_query_and_set);
		PARAMS_ACTION_STAND_0 					= m_context.getResources().getStringArray(R.array.background_sxxy_action);
	}
	
	@Override
	public boolean isMutiCabinet() {
		return false;
	}
	
	@Override
	public void setMutiCabinet(boolean isMuti)
	{
	}

	@Override
	public void refreshData()
	{
	}
}
