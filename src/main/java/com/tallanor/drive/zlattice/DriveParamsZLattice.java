/*
 * Provides fixed label lists from string resources for a single-cabinet drive. init fills the
 * work-status (4), query (43) and action (9) arrays once, in the constructor. All getters ignore
 * their index. The multi-cabinet flag is fixed at false and refreshData does nothing, so labels
 * keep the values resolved at construction.
 */
package com.tallanor.drive.zlattice;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

public class DriveParamsZLattice implements IDriveParams {

	private Context m_context = null;

	/**
	 * Assigned only in init; stays null if the Context was null, and then the getters return null.
	 */
	public String[] PARAMS_QUERY_STAND_0 = null;
	public String[] PARAMS_ACTION_STAND_0 = null ;
	
	public String[] PARAMS_QUERY_STAND_1 = null ;
	public String[] PARAMS_ACTION_STAND_1 = null ;
	
	public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;

	public DriveParamsZLattice(Context context) {
		m_context = context;
		init();
	}
	
	/**
	 * Reports false whatever was passed to setMutiCabinet.
	 */
	@Override
	public boolean isMutiCabinet() {
		return false;
	}

	@Override
	public void setMutiCabinet(boolean muiti) {
	}

	@Override
	public void refreshData() {
	}
	
	@Override
	public String[] getQueryParams(int index) {
		// The index is ignored; every cabinet gets the same 43-entry list.
		return PARAMS_QUERY_STAND_0;
	}

	@Override
	public String[] getSetParams(int index) {
		// Returns the same array object as getQueryParams.
		return PARAMS_QUERY_STAND_0;
	}

	@Override
	public String[] getActions(int index) {
		return PARAMS_ACTION_STAND_0;
	}

	@Override
	public String[] getWorkInfo(int index) {
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}

	/**
	 * Resolves every label through m_context.getString, reading the strings once.
	 */
	private void init() {
		// Without a Context no array is built, so all getters return null.
		if(m_context == null) {
			return;
		}

		PARAMS_QUERY_WORK_STATUS_STAND = new String[] {
				m_context.getString(R.string.drivers_query_zllattice_100),
				m_context.getString(R.string.drivers_query_zllattice_101),
				m_context.getString(R.string.drivers_query_zllattice_102),
				m_context.getString(R.string.drivers_query_zllattice_103),
		};
		
		// The resource name numbers are not contiguous. Each label's position comes from its order
		// in this list, not from its resource name.
		PARAMS_QUERY_STAND_0 = new String[] {
				m_context.getString(R.string.drivers_query_zllattice_01),
				m_context.getString(R.string.drivers_query_zllattice_02),
				m_context.getString(R.string.drivers_query_zllattice_03),
				m_context.getString(R.string.drivers_query_zllattice_04),
				m_context.getString(R.string.drivers_query_zllattice_05),
				m_context.getString(R.string.drivers_query_zllattice_06),
				m_context.getString(R.string.drivers_query_zllattice_07),
				m_context.getString(R.string.drivers_query_zllattice_08),
				m_context.getString(R.string.drivers_query_zllattice_09),
				m_context.getString(R.string.drivers_query_zllattice_10),
				
				m_context.getString(R.string.drivers_query_zllattice_111),
				m_context.getString(R.string.drivers_query_zllattice_112),
				m_context.getString(R.string.drivers_query_zllattice_113),
				m_context.getString(R.string.drivers_query_zllattice_114),
				m_context.getString(R.string.drivers_query_zllattice_115),
				m_context.getString(R.string.drivers_query_zllattice_116),
				m_context.getString(R.string.drivers_query_zllattice_117),
				m_context.getString(R.string.drivers_query_zllattice_118),
				m_context.getString(R.string.drivers_query_zllattice_119),
				m_context.getString(R.string.drivers_query_zllattice_120),
				m_context.getString(R.string.drivers_query_zllattice_121),
				
				m_context.getString(R.string.drivers_query_zllattice_23),
				m_context.getString(R.string.drivers_query_zllattice_30),
				m_context.getString(R.string.drivers_query_zllattice_31),
				m_context.getString(R.string.drivers_query_zllattice_32),
				m_context.getString(R.string.drivers_query_zllattice_33),
				m_context.getString(R.string.drivers_query_zllattice_34),
				m_context.getString(R.string.drivers_query_zllattice_139),
				m_context.getString(R.string.drivers_query_zllattice_140),
				m_context.getString(R.string.drivers_query_zllattice_141),
				m_context.getString(R.string.drivers_query_zllattice_43),
				m_context.getString(R.string.drivers_query_zllattice_44),
				m_context.getString(R.string.drivers_query_zllattice_45),
				m_context.getString(R.string.drivers_query_zllattice_147),
				m_context.getString(R.string.drivers_query_zllattice_148),
				m_context.getString(R.string.drivers_query_zllattice_149),
				m_context.getString(R.string.drivers_query_zllattice_150),
				m_context.getString(R.string.drivers_query_zllattice_53),
				m_context.getString(R.string.drivers_query_zllattice_54),
				m_context.getString(R.string.drivers_query_zllattice_55),
				m_context.getString(R.string.drivers_query_zllattice_56),
				m_context.getString(R.string.drivers_query_zllattice_98),
				m_context.getString(R.string.drivers_query_zllattice_99),
		};

		// Nine action labels. As with the query list, positions follow this order rather than the
		// resource numbering.
		PARAMS_ACTION_STAND_0 = new String[] {
				m_context.getString(R.string.drivers_action_zllattice_01),
				m_context.getString(R.string.drivers_action_zllattice_02),
				m_context.getString(R.string.drivers_action_zllattice_03),
				
				m_context.getString(R.string.drivers_action_zllattice_32),
				m_context.getString(R.string.drivers_action_zllattice_33),
				m_context.getString(R.string.drivers_action_zllattice_34),
				m_context.getString(R.string.drivers_action_zllattice_35),
				m_context.getString(R.string.drivers_action_zllattice_36),

				m_context.getString(R.string.drivers_action_zllattice_37),
		};
	}
}
