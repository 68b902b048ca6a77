/*
 * Loads this board's parameter name lists from Android string resources at construction and serves
 * them through IDriveParams. The board id passed to each lookup is ignored, so every board shares
 * one query list, one action list and one work-status entry.
 */
package com.tallanor.drive.zqhf;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

public class DriveParamsZQHF implements IDriveParams {

    public  String[] PARAMS_QUERY_STAND_0 = null;
    public  String[] PARAMS_ACTION_STAND_0 = null;

    public  String[] PARAMS_QUERY_STAND_1 = null;
    public  String[] PARAMS_ACTION_STAND_1 = null;

    public  String[] PARAMS_QUERY_WORK_STATUS_STAND = null;
    /**
     * If null, init returns early and the board-id getters return null.
     */
    private Context m_context = null;
    public DriveParamsZQHF(Context context){
        m_context = context;
        // Resources are read here only; nothing in this class reloads them later.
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
        // Hands back the query array, so query and set offer the same parameter names.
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
        // A single resource string, wrapped so it fits the String[] return of getWorkInfo.
        PARAMS_QUERY_WORK_STATUS_STAND = new String[] { m_context.getResources().getString(R.string.query_drive_five_id) };

        PARAMS_QUERY_STAND_0 = m_context.getResources().getStringArray(R.array.background_zqhf_query_and_set);
        PARAMS_ACTION_STAND_0 = m_context.getResources().getStringArray(R.array.background_zqhf_action);
    }


}
