/*
 * Holds the parameter-name tables for the SYAOJ drive, loaded from string-array resources. Lookups
 * by cabinet number choose between cabinet-0 and cabinet-1 tables according to the multi-cabinet
 * flag set through setMutiCabinet, and refreshData reloads every table.
 */
package com.tallanor.drive.syaoj;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

public class DriveParamsSyj implements IDriveParams {

    private Context m_context = null;
    /**
     * The arrays stay null if the context is null, so every getter then returns null.
     */
    public String[] PARAMS_QUERY_STAND_0 = null;
    public String[] PARAMS_ACTION_STAND_0 = null;

    public String[] PARAMS_QUERY_STAND_1 = null;
    public String[] PARAMS_ACTION_STAND_1 = null;

    public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;

    /**
     * False by default, so every lookup returns cabinet-0 tables until setMutiCabinet(true) is
     * called.
     */
    private boolean m_isMutiCabinet = false;

    public DriveParamsSyj(Context context) {
        m_context = context;
        init();
    }

    private void init() {
        if ( null == m_context ) {
            return;
        }
        // The cabinet-1 tables are the cabinet-0 ones. refreshData reloads them all from
        // resources.
        PARAMS_QUERY_WORK_STATUS_STAND = m_context.getResources().getStringArray(R.array.new_syaoj_status);
        PARAMS_QUERY_STAND_0 = m_context.getResources().getStringArray(R.array.new_syaoj_query);
        PARAMS_QUERY_STAND_1 = PARAMS_QUERY_STAND_0;
        PARAMS_ACTION_STAND_0 = m_context.getResources().getStringArray(R.array.new_syaoj_action);
        PARAMS_ACTION_STAND_1 = PARAMS_ACTION_STAND_0;
    }

    @Override
    public void refreshData() {
        init();
    }

    @Override
    public String[] getQueryParams(int iCabinetNo) {
        // Cabinet 1 gets the cabinet-1 table only in multi-cabinet mode. Any other number, or
        // single-cabinet mode, uses cabinet 0.
        if (m_isMutiCabinet) {
            if (iCabinetNo == 1) {
                return PARAMS_QUERY_STAND_1;
            } else {
                return PARAMS_QUERY_STAND_0;
            }
        } else {
            return PARAMS_QUERY_STAND_0;
        }
    }

    @Override
    public String[] getSetParams(int iCabinetNo) {
        // Returns the same query tables as getQueryParams, chosen the same way.
        if (m_isMutiCabinet) {
            if (iCabinetNo == 1) {
                return PARAMS_QUERY_STAND_1;
            } else {
                return PARAMS_QUERY_STAND_0;
            }
        } else {
            return PARAMS_QUERY_STAND_0;
        }
    }

    @Override
    public String[] getActions(int iCabinetNo) {
        // Cabinet 1 in multi-cabinet mode gets PARAMS_ACTION_STAND_1, which init points at the
        // cabinet-0 array.
        if (m_isMutiCabinet) {
            if (iCabinetNo == 1) {
                return PARAMS_ACTION_STAND_1;
            } else {
                return PARAMS_ACTION_STAND_0;
            }
        } else {
            return PARAMS_ACTION_STAND_0;
        }
    }

    @Override
    public String[] getWorkInfo(int iCabinetNo) {
        // One work-status table serves every cabinet; iCabinetNo is not used.
        return PARAMS_QUERY_WORK_STATUS_STAND;
    }

    @Override
    public void setMutiCabinet(boolean isMutiCabinet) {
        m_isMutiCabinet = isMutiCabinet;
    }


    @Override
    public boolean isMutiCabinet() {
        return m_isMutiCabinet;
    }

}
