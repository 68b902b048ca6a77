/*
 * Supplies this board's parameter, action and work-info name lists from three resource string
 * arrays, loaded in the constructor and again by refreshData. Every getter ignores driverIndex,
 * and multi-cabinet support is always off because the setter does nothing.
 */
package com.tallanor.drive.mhj;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

public class DriveParamsMhj implements IDriveParams {
    private Context m_context = null;
    private boolean m_isMutiCabinet = false;
    public String[] PARAMS_QUERY_STAND = null;
    public String[] PARAMS_ACTION_STAND = null;
    public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;

    public DriveParamsMhj(Context content) {
        m_context = content;
        init();
    }

    private void init()
    {
        // With a null context the arrays stay null, and each getter returns null.
        if(null == m_context){
            return;
        }

        PARAMS_QUERY_STAND = m_context.getResources().getStringArray(R.array.background_mhj_query_and_set);
        PARAMS_ACTION_STAND = m_context.getResources().getStringArray(R.array.background_mhj_action);
        PARAMS_QUERY_WORK_STATUS_STAND = m_context.getResources().getStringArray(R.array.background_mhj_info_data);

    }

    @Override
    public void setMutiCabinet(boolean mutiCabinet) {

    }

    @Override
    public boolean isMutiCabinet() {
        return false;
    }

    @Override
    public void refreshData() {
        init();
    }

    /**
     * Query and set share one array, which is returned as the public field itself, so a caller
     * that changes it changes what later callers get.
     */
    @Override
    public String[] getQueryParams(int driverIndex) {
        return PARAMS_QUERY_STAND;
    }

    @Override
    public String[] getSetParams(int driverIndex) {
        return PARAMS_QUERY_STAND;
    }

    @Override
    public String[] getActions(int driverIndex) {
        return PARAMS_ACTION_STAND;
    }

    @Override
    public String[] getWorkInfo(int driverIndex) {
        return PARAMS_QUERY_WORK_STATUS_STAND;
    }
}
