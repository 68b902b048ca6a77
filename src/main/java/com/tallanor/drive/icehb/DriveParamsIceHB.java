/*
 * Provides the parameter and action name lists for this board. init fills the arrays once from the
 * constructor, the query and action lists from resources and the work-info list inline. Every
 * getter ignores drivesIndex, and getSetParams returns the same array as getQueryParams. The board
 * is always reported as single-cabinet.
 */
package com.tallanor.drive.icehb;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

public class DriveParamsIceHB implements IDriveParams {
    private Context m_context = null;
    public String[] PARAMS_QUERY_STAND_0 = null;
    public String[] PARAMS_ACTION_STAND_0 = null;
    public String[] PARAMS_QUERY_STAND_1 = null;
    public String[] PARAMS_ACTION_STAND_1 = null;
    public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;

    public DriveParamsIceHB(Context context) {
        m_context = context;
        init();
    }

    @Override
    public String[] getQueryParams(int drivesIndex) {
        return PARAMS_QUERY_STAND_0;
    }

    @Override
    public String[] getSetParams(int drivesIndex) {
        return PARAMS_QUERY_STAND_0;
    }

    @Override
    public String[] getActions(int drivesIndex) {
        return PARAMS_ACTION_STAND_0;
    }

    @Override
    public String[] getWorkInfo(int drivesIndex) {
        return PARAMS_QUERY_WORK_STATUS_STAND;
    }

    private void init() {
        // With a null context every array stays null, so each getter returns null.
        if (m_context == null) {
            return;
        }
        // Entries use the same "number~label" form as the error-code resource.
        PARAMS_QUERY_WORK_STATUS_STAND = new String[]{"2~机器全部有效货道情况", "3~IO扩展板版本", "30~主板ID", "31~IO扩展从板ID"};
        PARAMS_QUERY_STAND_0 = m_context.getResources().getStringArray(R.array.background_icehb_query_and_set);
        PARAMS_ACTION_STAND_0 = m_context.getResources().getStringArray(R.array.background_icehb_action);
    }

    @Override
    public boolean isMutiCabinet() {
        // Always false; setMutiCabinet below ignores its argument.
        return false;
    }

    @Override
    public void setMutiCabinet(boolean bMutiCabinet) {
    }

    @Override
    public void refreshData() {
    }
}
