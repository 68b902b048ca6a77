/*
 * Loads query and action parameter arrays from Android string-array resources and returns them by
 * device index. init runs in the constructor and again on refreshData. With a null context, init
 * returns at once and every array stays null. The stand-1 fields reference the same arrays as
 * stand 0, so a multi-cabinet lookup with index 1 gives the same contents.
 */
package com.tallanor.drive.temp2;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

public class DriveParams2Temp implements IDriveParams {
	private Context m_context = null;
	
	public String[] PARAMS_QUERY_STAND_0 = null;
	public String[] PARAMS_ACTION_STAND_0 = null;

	public String[] PARAMS_QUERY_STAND_1 = null;
	public String[] PARAMS_ACTION_STAND_1 = null;

	public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;
	
	/**
	 * Set through setMutiCabinet. Only when it is true can deviceIndex 1 pick the stand-1 fields,
	 * and every other index still falls back to stand 0.
	 */
	private boolean m_isMutiCabinet = false;

	public DriveParams2Temp(Context context) {
		this.m_context = context;
		init();
	}

	private void init() {
		if (null == m_context) {
			return;
		}
		
		PARAMS_QUERY_WORK_STATUS_STAND = new String[]{
		};
		
		PARAMS_QUERY_STAND_0 = m_context.getResources().getStringArray(R.array.new_temp_query_params);
		PARAMS_QUERY_STAND_1 = PARAMS_QUERY_STAND_0;
		PARAMS_ACTION_STAND_0 = m_context.getResources().getStringArray(R.array.new_temp_action_params);	
		PARAMS_ACTION_STAND_1 = PARAMS_ACTION_STAND_0;
	}

	@Override
	public void refreshData() {
		init();
	}

	@Override
	public String[] getQueryParams(int deviceIndex) {
		if (m_isMutiCabinet) {
			if (deviceIndex == 1) {
				return PARAMS_QUERY_STAND_1;
			} else {
				return PARAMS_QUERY_STAND_0;
			}
		} else {
			return PARAMS_QUERY_STAND_0;
		}
	}

	public String getString(int id) {
		return m_context.getString(id);
	}

	@Override
	public String[] getSetParams(int deviceIndex) {
		if (m_isMutiCabinet) {
			if (deviceIndex == 1) {
				return PARAMS_QUERY_STAND_1;
			} else {
				return PARAMS_QUERY_STAND_0;
			}
		} else {
			return PARAMS_QUERY_STAND_0;
		}
	}

	@Override
	public String[] getActions(int deviceIndex) {
		if (m_isMutiCabinet) {
			if (deviceIndex == 1) {
				return PARAMS_ACTION_STAND_1;
			} else {
				return PARAMS_ACTION_STAND_0;
			}
		} else {
			return PARAMS_ACTION_STAND_0;
		}
	}

	@Override
	public void setMutiCabinet(boolean bIsMutiCabinet) {
		m_isMutiCabinet = bIsMutiCabinet;
	}

	@Override
	public boolean isMutiCabinet() {
		return m_isMutiCabinet;
	}

	@Override
	public String[] getWorkInfo(int type) {
		// The type argument is ignored, and after init this is an empty array.
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}
	
}
