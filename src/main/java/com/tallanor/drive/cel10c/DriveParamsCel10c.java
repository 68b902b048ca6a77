/*
 * Loads label arrays from resources for query, action and work-status menus and hands them to
 * callers. The constructor runs init, and refreshData runs it again so the arrays are re-read from
 * resources. In multi-cabinet mode the getters choose an array by index, but the index-1 fields
 * point to the same arrays as the index-0 fields.
 */
package com.tallanor.drive.cel10c;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

/**
 * 参数设置 参数设置
 * 
 */
public class DriveParamsCel10c implements IDriveParams {

	private Context m_context = null;

	public DriveParamsCel10c(Context context) {
		this.m_context = context;
		init();
	}

	/**
	 * If the Context is null, every array stays null, and each getter then returns null.
	 */
	private void init() {
		if (null == m_context) {
			return;
		}

		PARAMS_QUERY_WORK_STATUS_STAND = m_context.getResources().getStringArray(R.array.new_lift_status);
		PARAMS_QUERY_STAND_0 = m_context.getResources().getStringArray(R.array.new_lift_query);
		// This only assigns the reference, so both indices share one array object and a change to
		// an element shows under both.
		PARAMS_QUERY_STAND_1 = PARAMS_QUERY_STAND_0;
		PARAMS_ACTION_STAND_0 = m_context.getResources().getStringArray(R.array.new_lift_action);
		PARAMS_ACTION_STAND_1 = PARAMS_ACTION_STAND_0;
	}

	@Override
	public void refreshData() {
		init();
	}

	public String[] PARAMS_QUERY_STAND_0 = null;
	public String[] PARAMS_ACTION_STAND_0 = null;
	public String[] PARAMS_QUERY_STAND_1 = null;
	public String[] PARAMS_ACTION_STAND_1 = null;
	public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;

	/**
	 * Stays false until setMutiCabinet is called; while it is false, the getters ignore their
	 * index.
	 */
	private boolean m_isMutiCabinet = false;

	@Override
	public String[] getQueryParams(int index) {
		if (m_isMutiCabinet) {
			if (index == 1) {
				return PARAMS_QUERY_STAND_1;
			} else {
				return PARAMS_QUERY_STAND_0;
			}
		} else {
			return PARAMS_QUERY_STAND_0;
		}
	}

	/**
	 * Returns the same query arrays as getQueryParams, chosen by the same index rule.
	 */
	@Override
	public String[] getSetParams(int index) {
		if (m_isMutiCabinet) {
			if (index == 1) {
				return PARAMS_QUERY_STAND_1;
			} else {
				return PARAMS_QUERY_STAND_0;
			}
		} else {
			return PARAMS_QUERY_STAND_0;
		}
	}

	@Override
	public String[] getActions(int index) {
		if (m_isMutiCabinet) {
			if (index == 1) {
				return PARAMS_ACTION_STAND_1;
			} else {
				return PARAMS_ACTION_STAND_0;
			}
		} else {
			return PARAMS_ACTION_STAND_0;
		}
	}

	@Override
	public void setMutiCabinet(boolean isMutiCabinet) {
		this.m_isMutiCabinet = isMutiCabinet;
	}

	/**
	 * Ignores the index and returns the single work-status array.
	 */
	@Override
	public String[] getWorkInfo(int index) {
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}

	@Override
	public boolean isMutiCabinet() {
		return m_isMutiCabinet;
	}

}
