/*
 * Loads the noodle cooker's status, query and action name arrays from Android array resources and
 * returns them by command number. The stand-1 fields point to the same arrays as stand 0, so
 * neither the multi-cabinet flag nor cmd changes what is returned.
 */
package com.tallanor.drive.noodlecooker;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

/**
 * 煮面机
 */
public class DriveParamsNoodleCooker implements IDriveParams {
	private Context m_context = null;

	public String[] PARAMS_QUERY_STAND_0 = null;
	public String[] PARAMS_ACTION_STAND_0 = null;
	public String[] PARAMS_QUERY_STAND_1 = null;
	public String[] PARAMS_ACTION_STAND_1 = null;
	public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;
	private boolean m_isMutiCabinet = false;

	public DriveParamsNoodleCooker(Context context) {
		m_context = context;
		init();
	}

	private void init() {
		// With no context, init leaves all the arrays null, and every getter then returns null.
		if (null == m_context) {
			return;
		}
		PARAMS_QUERY_WORK_STATUS_STAND = m_context.getResources()
				.getStringArray(R.array.noodle_cooker_status);
		PARAMS_QUERY_STAND_0 = m_context.getResources().getStringArray(
				R.array.noodle_cooker_query);
		// Both stand-1 fields alias the stand-0 arrays rather than loading separate resources.
		PARAMS_QUERY_STAND_1 = PARAMS_QUERY_STAND_0;
		PARAMS_ACTION_STAND_0 = m_context.getResources().getStringArray(
				R.array.noodle_cooker_action);
		PARAMS_ACTION_STAND_1 = PARAMS_ACTION_STAND_0;
	}

	@Override
	public void refreshData() {
		// Reloads every array from the resources, replacing the earlier references.
		init();

	}

	@Override
	public String[] getQueryParams(int cmd) {
		if (m_isMutiCabinet) {
			if (cmd == 1) {
				return PARAMS_QUERY_STAND_1;
			} else {
				return PARAMS_QUERY_STAND_0;
			}
		} else {
			return PARAMS_QUERY_STAND_0;
		}
	}

	/**
	 * Returns the query arrays, so it gives the same result as getQueryParams for the same input.
	 */
	@Override
	public String[] getSetParams(int cmd) {
		if (m_isMutiCabinet) {
			if (cmd == 1) {
				return PARAMS_QUERY_STAND_1;
			} else {
				return PARAMS_QUERY_STAND_0;
			}
		} else {
			return PARAMS_QUERY_STAND_0;
		}
	}

	@Override
	public String[] getActions(int cmd) {
		if (m_isMutiCabinet) {
			if (cmd == 1) {
				return PARAMS_ACTION_STAND_1;
			} else {
				return PARAMS_ACTION_STAND_0;
			}
		} else {
			return PARAMS_ACTION_STAND_0;
		}
	}

	/**
	 * The cmd argument is ignored, and the single status array is always returned.
	 */
	@Override
	public String[] getWorkInfo(int cmd) {
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}

	@Override
	public void setMutiCabinet(boolean flag) {
		m_isMutiCabinet = flag;
	}

	@Override
	public boolean isMutiCabinet() {
		return m_isMutiCabinet;
	}
}
