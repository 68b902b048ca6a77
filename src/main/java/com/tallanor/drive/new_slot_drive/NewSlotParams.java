/*
 * Supplies the command lists that the drive layer reads. These are query lists, which also serve
 * set requests, action lists and one work-status list, all loaded from string-array resources at
 * construction and again by refreshData. With a null context nothing is loaded, and every getter
 * returns null.
 */
package com.tallanor.drive.new_slot_drive;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

/**
 * init fills the _0 and work-status arrays, and the _1 arrays are the _0 ones. The _1 arrays are
 * returned for cabinet 1 when multi-cabinet is on.
 */
public class NewSlotParams implements IDriveParams {
	// 查询参数命令数组
	public String[] PARAMS_QUERY_STAND_0 = null;
	// 查询工作状态
	public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;
	// 动作测试数组
	public String[] PARAMS_ACTION_STAND_0 = null;
	// 查询参数命令数组
	public String[] PARAMS_QUERY_STAND_1 = null;
	// 动作测试数组
	public String[] PARAMS_ACTION_STAND_1 = null;
	private boolean m_isMutiCabinet = false;

	public NewSlotParams(Context context) {
		this.context = context;
        init();
	}


	private void init(){
        if(context == null){
            return;
        }
        PARAMS_QUERY_WORK_STATUS_STAND = context.getResources().getStringArray(R.array.new_slot_drive_status);
        PARAMS_QUERY_STAND_0 = context.getResources().getStringArray(R.array.new_slot_drive_query_info);
        // Both names share one array, so cabinet 1 and cabinet 0 get the same contents.
        PARAMS_QUERY_STAND_1 = PARAMS_QUERY_STAND_0;
        PARAMS_ACTION_STAND_0 = context.getResources().getStringArray(R.array.new_slot_drive_action);
        PARAMS_ACTION_STAND_1 = PARAMS_ACTION_STAND_0;
	}

	/**
	 * Field initializers run before the constructor body, so this null default does not overwrite
	 * the context assigned there.
	 */
	private Context context = null;
	@Override
	public void refreshData() {
		init();
	}

	@Override
	public String[] getQueryParams(int nWichCabinet) {
		if (m_isMutiCabinet) {
			if (nWichCabinet == 1) {
				return PARAMS_QUERY_STAND_1;
			} else {
				return PARAMS_QUERY_STAND_0;
			}
		}
		return PARAMS_QUERY_STAND_0;
	}

	@Override
	public String[] getSetParams(int nWichCabinet) {
		// Set requests get the query lists, not a separate set list.
		if (m_isMutiCabinet) {
			if (nWichCabinet == 1) {
				return PARAMS_QUERY_STAND_1;
			} else {
				return PARAMS_QUERY_STAND_0;
			}
		}
		return PARAMS_QUERY_STAND_0;
	}

	@Override
	public String[] getActions(int nWichCabinet) {
		if (m_isMutiCabinet) {
			if (nWichCabinet == 1) {
				return PARAMS_ACTION_STAND_1;
			} else {
				return PARAMS_ACTION_STAND_0;
			}
		}
		return PARAMS_ACTION_STAND_0;
	}

	@Override
	public String[] getWorkInfo(int nWichCabinet) {
		// The cabinet number and multi-cabinet setting are ignored here.
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}

	@Override
	public void setMutiCabinet(boolean isMoreCabinet) {
		m_isMutiCabinet = isMoreCabinet;
	}

	@Override
	public boolean isMutiCabinet() {
		return m_isMutiCabinet;
	}
}
