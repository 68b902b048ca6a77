/*
 * Supplies this board's parameter name lists, read once from Android string resources when the
 * object is built. Each board-id lookup ignores the id and returns the same shared arrays, so all
 * boards see one query list, one action list and one work-status entry.
 */
package com.tallanor.drive.zphf2;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

public class DriveParamsZPHF2  implements IDriveParams {

	private Context m_context = null;

	public String[] PARAMS_QUERY_STAND_0 = null;
	public String[] PARAMS_ACTION_STAND_0 = null;

	public String[] PARAMS_QUERY_STAND_1 = null;
	public String[] PARAMS_ACTION_STAND_1 = null;

	public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;
	
	public DriveParamsZPHF2(Context context){
			m_context = context;		
			// init reads resources through m_context, so the context must be stored first; a null
			// context leaves every array null.
			init();											
	}	
	
	@Override
	public boolean isMutiCabinet() {
		return false;
	}

	@Override
	public void setMutiCabinet(boolean muti) {
			
	}

	@Override
	public String[] getQueryParams(int boardId) {
		return PARAMS_QUERY_STAND_0;
	}

	@Override
	public String[] getSetParams(int boardId) {
		// Returns the query array, so the settable names are exactly the queryable ones.
		return PARAMS_QUERY_STAND_0;
	}

	@Override
	public String[] getActions(int boardId) {
		return PARAMS_ACTION_STAND_0;
	}

	@Override
	public String[] getWorkInfo(int boardId) {
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}

	@Override
	public void refreshData() {
			
	}

	
	private void init() {
		if (m_context == null) {
			return;
		}
		PARAMS_QUERY_WORK_STATUS_STAND = new String[] { m_context.getResources().getString(R.string.query_drive_five_id) };
		
		PARAMS_QUERY_STAND_0 = m_context.getResources().getStringArray(R.array.background_zphf2_query_and_set);
		PARAMS_ACTION_STAND_0 = m_context.getResources().getStringArray(R.array.background_zphf2_action);
	}
	
	
}
