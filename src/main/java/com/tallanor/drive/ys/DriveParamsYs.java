/*
 * Supplies label lists from string resources for a drive's query, set, action and work-status
 * screens. init resolves all arrays from the Context, once in the constructor and again on
 * refreshData, so new resource values show only after refreshData. The multi-cabinet flag chooses
 * between the cabinet-1 and cabinet-0 fields. The cabinet-1 fields reference the same arrays as
 * cabinet 0, so every index yields the same labels.
 */
package com.tallanor.drive.ys;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

public class DriveParamsYs implements IDriveParams {
	
	private Context m_context = null;

	/**
	 * These public fields are assigned only by init; with a null Context they stay null and every
	 * getter returns null.
	 */
	public String[] PARAMS_QUERY_STAND_0 = null;
	public String[] PARAMS_ACTION_STAND_0 = null;
	
	public String[] PARAMS_QUERY_STAND_1 = null;
	public String[] PARAMS_ACTION_STAND_1 = null;
	
	public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;

	/**
	 * Only changes which field the getters pick; it does not rebuild any array.
	 */
	private boolean m_isMutiCabinet = false; //是否多柜

	public DriveParamsYs(Context context) {
		m_context = context;
		init();
	}
	
	private void init() {
		// A null Context leaves every array at its previous value, null on first construction.
		if(m_context == null) {
			return;
		}

		// A one-entry list, built through getString, which needs m_context to be non-null.
		PARAMS_QUERY_WORK_STATUS_STAND = new String[] {
				getString(R.string.background_ys_status_param_1),
		};
		
		// Thirty-two labels; their order here is the position callers index into.
		PARAMS_QUERY_STAND_0 = new String[] {
				m_context.getResources().getString(R.string.background_ys_param_1),
				m_context.getResources().getString(R.string.background_ys_param_2),
				m_context.getResources().getString(R.string.background_ys_param_3),
				m_context.getResources().getString(R.string.background_ys_param_4),
				m_context.getResources().getString(R.string.background_ys_param_5),
				m_context.getResources().getString(R.string.background_ys_param_6),
				m_context.getResources().getString(R.string.background_ys_param_7),
				m_context.getResources().getString(R.string.background_ys_param_8),
				m_context.getResources().getString(R.string.background_ys_param_9),
				m_context.getResources().getString(R.string.background_ys_param_10),
				m_context.getResources().getString(R.string.background_ys_param_11),
				m_context.getResources().getString(R.string.background_ys_param_12),
				m_context.getResources().getString(R.string.background_ys_param_13),
				m_context.getResources().getString(R.string.background_ys_param_14),
				m_context.getResources().getString(R.string.background_ys_param_15),
				m_context.getResources().getString(R.string.background_ys_param_16),
				m_context.getResources().getString(R.string.background_ys_param_17),
				m_context.getResources().getString(R.string.background_ys_param_18),
				m_context.getResources().getString(R.string.background_ys_param_19),
				m_context.getResources().getString(R.string.background_ys_param_20),
				m_context.getResources().getString(R.string.background_ys_param_21),
				m_context.getResources().getString(R.string.background_ys_param_22),
				m_context.getResources().getString(R.string.background_ys_param_23),
				m_context.getResources().getString(R.string.background_ys_param_24),
				m_context.getResources().getString(R.string.background_ys_param_25),
				m_context.getResources().getString(R.string.background_ys_param_26),
				m_context.getResources().getString(R.string.background_ys_param_27),
				m_context.getResources().getString(R.string.background_ys_param_28),
				m_context.getResources().getString(R.string.background_ys_param_29),
				m_context.getResources().getString(R.string.background_ys_param_30),
				m_context.getResources().getString(R.string.background_ys_param_31),
				m_context.getResources().getString(R.string.background_ys_param_32),
		};
		// Shares the reference, not a copy: changing an element through either field changes both.
		// Each init call reassigns both fields together.
		PARAMS_QUERY_STAND_1 = PARAMS_QUERY_STAND_0;

		PARAMS_ACTION_STAND_0 = new String[] {
				m_context.getResources().getString(R.string.background_ys_action_param_1),
				m_context.getResources().getString(R.string.background_ys_action_param_2),
				m_context.getResources().getString(R.string.background_ys_action_param_3),
				m_context.getResources().getString(R.string.background_ys_action_param_4),
		};
		// Same sharing as the query lists.
		PARAMS_ACTION_STAND_1 = PARAMS_ACTION_STAND_0;
	}
	
	@Override
	public void refreshData() {
		init();
	}
	
	@Override
	public String[] getQueryParams(int index) {
		// Only index 1 selects the cabinet-1 field; any other index, negatives included, falls
		// back to cabinet 0. With the flag off the index is ignored.
		if(m_isMutiCabinet) {
			if (index == 1) {
				return PARAMS_QUERY_STAND_1;
			} else {
				return PARAMS_QUERY_STAND_0;
			}
		}
		return PARAMS_QUERY_STAND_0;
	}
	
	/**
	 * Resolves through the stored Context, so calling it with a null Context throws
	 * NullPointerException.
	 */
	public String getString(int nID) {
		return m_context.getString(nID);
	}

	@Override
	public String[] getSetParams(int index) {
		// Uses the same index rule as getQueryParams and returns the same query arrays.
		if(m_isMutiCabinet) {
			if (index == 1) {
				return PARAMS_QUERY_STAND_1;
			} else {
				return PARAMS_QUERY_STAND_0;
			}
		}
		return PARAMS_QUERY_STAND_0;
	}

	@Override
	public String[] getActions(int index) {
		if(m_isMutiCabinet) {
			if (index == 1) {
				return PARAMS_ACTION_STAND_1;
			} else {
				return PARAMS_ACTION_STAND_0;
			}
		}
		return PARAMS_ACTION_STAND_0;
	}

	@Override
	public String[] getWorkInfo(int index) {
		// The index is ignored; every caller gets the single-entry work-status list.
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}

	@Override
	public void setMutiCabinet(boolean is) { //是否多柜机
		m_isMutiCabinet = is;
	}

	@Override
	public boolean isMutiCabinet() {
		return m_isMutiCabinet;
	}
}
