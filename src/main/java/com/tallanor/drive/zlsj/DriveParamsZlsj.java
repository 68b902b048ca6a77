/*
 * Holds the label lists that the drive's parameter screens use for this board: four work-status
 * labels built from single strings, plus query/set and action lists loaded from string arrays.
 * init fills them in the constructor and again on refreshData. The getters choose set 1 or set 0
 * by the multi-cabinet flag and paramId, but init assigns each set 1 the same array as its set 0.
 */
package com.tallanor.drive.zlsj;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

public class DriveParamsZlsj implements IDriveParams {
	private Context m_context = null;
	
	/**
	 * Public and null until init runs. They stay null when the instance is built with a null
	 * context.
	 */
	public String[] PARAMS_QUERY_STAND_0 = null;
	public String[] PARAMS_ACTION_STAND_0 = null;
	
	public String[] PARAMS_QUERY_STAND_1 = null;
	public String[] PARAMS_ACTION_STAND_1 = null;

	public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;
	
	private boolean m_isMutiCabinet = false;
	
	public DriveParamsZlsj(Context context) {
		m_context = context;

		init();
	}

	private void init() {
		// With a null context every list stays null, so all getters return null.
		if (m_context == null) {
			return;
		}

		//----------工作状态相关参数
		PARAMS_QUERY_WORK_STATUS_STAND = new String[] {
			getString(R.string.drivers_version_01),
			getString(R.string.drivers_version_21),
			getString(R.string.drivers_query_zllattice_103),
			getString(R.string.drivers_version_22),
		};
		
		//----------标准
		PARAMS_QUERY_STAND_0 = m_context.getResources().getStringArray(R.array.background_zlsj_query_and_set);
		// Both names refer to one array, so changing an element through either name shows in both.
		PARAMS_QUERY_STAND_1 = PARAMS_QUERY_STAND_0;
		PARAMS_ACTION_STAND_0 = m_context.getResources().getStringArray(R.array.background_zlsj_action);
		PARAMS_ACTION_STAND_1 = PARAMS_ACTION_STAND_0;
	}
	
	/**
	 * 更新配置
	 */
	@Override
	public void refreshData() {
		init();
	}
	
	/**
	 * 获取查询参数
	 */
	@Override
	public String[] getQueryParams(int paramId) {
		// Set 1 is returned only when multi-cabinet is on and paramId is exactly 1. Every other
		// id, including 0 and negative ones, gets set 0.
		if (m_isMutiCabinet) {
			if (paramId == 1) {
				return PARAMS_QUERY_STAND_1;
			}
		}
		return PARAMS_QUERY_STAND_0;
	}
	
	public String getString(int resId) {
		return m_context.getString(resId);
	}

	/**
	 * 获取设置参数
	 */
	@Override
	public String[] getSetParams(int paramId) {
		if (m_isMutiCabinet) {
			if (paramId == 1) {
				return PARAMS_QUERY_STAND_1;
			}
		}
		return PARAMS_QUERY_STAND_0;
	}

	/**
	 * 获取动作参数
	 */
	@Override
	public String[] getActions(int paramId) {
		if (m_isMutiCabinet) {
			if (paramId == 1) {
				return PARAMS_ACTION_STAND_1;
			}
		}
		return PARAMS_ACTION_STAND_0;
	}
	
	/**
	 * 获取工作信息参数设置
	 */
	@Override
	public String[] getWorkInfo(int paramId) {
		// paramId is ignored, so one work-status list serves every id.
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}
	
	@Override
	public void setMutiCabinet(boolean isMutiCabinet) {
		// Only affects later getter calls; the lists are not reloaded here.
		m_isMutiCabinet = isMutiCabinet;
	}
	
	@Override
	public boolean isMutiCabinet() {
		return m_isMutiCabinet;
	}
}
