/*
 * Hands the drive layer its command parameter tables by cabinet index, each getter returning one
 * of the arrays read from the app's string-array resources.
 */
package com.tallanor.drive.suture;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

/**
 * Parameter tables read from string-array resources. init loads the cabinet 0 and work-status
 * arrays, and the cabinet 1 arrays are the cabinet 0 ones.
 */
public class DriveParamsSuture implements IDriveParams {

    //上下货梯
    private Context m_context                      	        = null;

	public String[] PARAMS_QUERY_STAND_0                    = null; // 查询0货柜
    public String[] PARAMS_ACTION_STAND_0                   = null; // 动作0货柜
    public String[] PARAMS_QUERY_STAND_1                    = null; // 查询1货柜
    public String[] PARAMS_ACTION_STAND_1                   = null; // 动作1货柜
    public String[] PARAMS_QUERY_WORK_STATUS_STAND   		= null; // 出货工作状态

    private boolean m_isMutiCabinet                         = false;

    public DriveParamsSuture(Context context) {
        m_context = context;

		init();
	}

	private void init() {

        // Without a context the arrays stay null at construction, or keep their earlier values on
        // refreshData, and the getters then return those.
        if (m_context == null) return;

        PARAMS_QUERY_WORK_STATUS_STAND = m_context.getResources().getStringArray(R.array.new_lift_status);
        PARAMS_QUERY_STAND_0 = m_context.getResources().getStringArray(R.array.suture_lift_query);
        PARAMS_QUERY_STAND_1 = PARAMS_QUERY_STAND_0;
        PARAMS_ACTION_STAND_0 = m_context.getResources().getStringArray(R.array.suture_lift_action);
        PARAMS_ACTION_STAND_1 = PARAMS_ACTION_STAND_0;
    }	

	@Override
	public void refreshData() {
		// Rereads the resources; the cabinet 1 fields are reassigned as well, so they still point
		// at the cabinet 0 arrays.
		init();
	}

    @Override
    public String[] getQueryParams(int index) {
        // Index 1 selects cabinet 1 only in multi-cabinet mode; every other case gives cabinet 0,
        // and since the arrays are shared the same array comes back either way.
        if (m_isMutiCabinet){
            if (index == 1){
                return PARAMS_QUERY_STAND_1;
            }
            return PARAMS_QUERY_STAND_0;
        }
        return PARAMS_QUERY_STAND_0;
    }

	@Override
	public String[] getSetParams(int index) {
        // Set params are served from the query tables, not from an array of their own.
        if (m_isMutiCabinet){
            if (index == 1){
                return PARAMS_QUERY_STAND_1;
            }
            return PARAMS_QUERY_STAND_0;
        }
		return PARAMS_QUERY_STAND_0;
	}

	@Override
	public String[] getActions(int index) {
        if (m_isMutiCabinet){
            if (index == 1){
                return PARAMS_ACTION_STAND_1;
            }
            return PARAMS_ACTION_STAND_0;
        }
		return PARAMS_ACTION_STAND_0;
	}

	@Override
	public String[] getWorkInfo(int index) {
		// index is ignored; one work-status table serves every cabinet.
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}

    @Override
    public void setMutiCabinet(boolean isMutiCabinet) {
        // Changes only which field the getters read; nothing is reloaded.
        m_isMutiCabinet = isMutiCabinet;
    }

    @Override
    public boolean isMutiCabinet() {
        return m_isMutiCabinet;
    }
}
