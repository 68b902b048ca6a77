/*
 * Supplies parameter lists for the check drive. Every getter ignores its index and returns one of
 * three public arrays, which start as null and are not filled in this class.
 */
package com.tallanor.drive.check;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;

public class DriveParamsCheck implements IDriveParams {
	private Context m_context = null;
	public DriveParamsCheck(Context aContext){
		m_context = aContext;
		init();
	}

	private void init(){
		if(m_context == null){
			return;
		}
	}
	
	public String[] PARAMS_QUERY_STAND = null;
	public String[] PARAMS_ACTION_STAND = null;
	public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;

	@Override
	public String[] getQueryParams(int index) {
		return PARAMS_QUERY_STAND;
	}

	@Override
	public String[] getSetParams(int index) {
		// Returns the same query array as getQueryParams.
		return PARAMS_QUERY_STAND;
	}

	@Override
	public String[] getActions(int index) {
		return PARAMS_ACTION_STAND;
	}

	
	@Override
	public String[] getWorkInfo(int index) {
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}

	@Override
	public boolean isMutiCabinet() {
		// Always single-cabinet: the setter below and refreshData do nothing.
		return false;
	}

	@Override
	public void setMutiCabinet(boolean pMuiti) {
	}

	@Override
	public void refreshData() {
	}
}
