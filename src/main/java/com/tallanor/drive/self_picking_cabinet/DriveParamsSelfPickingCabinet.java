/*
 * Builds the labels for a self-picking cabinet's query, set and action parameters and its
 * work-status fields, joining string-array resources with generated per-floor entries. init fills
 * the arrays from the context; with a null context they stay null and the getters return null.
 * refreshData rebuilds them from the current resources, and every getter ignores driveType.
 */
package com.tallanor.drive.self_picking_cabinet;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

public class DriveParamsSelfPickingCabinet implements IDriveParams {

    private Context m_context = null;
    public String[] PARAMS_QUERY_STAND_0 = null;
    public String[] PARAMS_ACTION_STAND_0 = null;
    public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;
    private boolean m_isMutiCabinet = false;

    public DriveParamsSelfPickingCabinet(Context context) {
        this.m_context = context;
        init();
    }

    private void init() {
        if (m_context == null)
            return;

        String[] layer;

        // 60 floor heights (params 120..179) followed by 60 piece entries (params 40..99)
        layer = new String[60 * 2];
        for (int i = 0; i < layer.length; i++) {
            if(i < 60){
                layer[i] = i + 120 +m_context.getString(R.string.new_lift_floor) + (i + 1) + m_context.getString(R.string.new_lift_floor_height) + " 0~65000(-,R)";
            }else{
                layer[i] = (i - 60) + 40 +m_context.getString(R.string.new_self_pick_pice) + (i - 60 + 1) + " 0.01(-,R/W)";
            }
        }

        String[] base = m_context.getResources().getStringArray(R.array.background_self_pick_query_and_set);
        PARAMS_QUERY_STAND_0 = new String[base.length + layer.length];

        System.arraycopy(base, 0, PARAMS_QUERY_STAND_0, 0, base.length);
        System.arraycopy(layer, 0, PARAMS_QUERY_STAND_0, base.length, layer.length);

        String[] layerQuery;
        layerQuery = new String[60];
        for (int i = 0; i < layerQuery.length; i++) {
            // Entry i is "17~{", then i + 1, then the clear text, so the 60 appended actions are
            // numbered 1 to 60.
            layerQuery[i] = "17~{" + (i + 1)+ m_context.getString(R.string.new_self_pick_clear_tv);
        }

        base = m_context.getResources().getStringArray(R.array.background_self_pick_action);
        PARAMS_ACTION_STAND_0 = new String[base.length + layerQuery.length];
        System.arraycopy(base, 0, PARAMS_ACTION_STAND_0, 0, base.length);
        System.arraycopy(layerQuery, 0, PARAMS_ACTION_STAND_0, base.length, layerQuery.length);

        PARAMS_QUERY_WORK_STATUS_STAND = m_context.getResources().getStringArray(R.array.background_self_pick_work);
    }

    @Override
    public void refreshData() {
        init();
    }

    @Override
    public String[] getQueryParams(int driveType) {
        return PARAMS_QUERY_STAND_0;
    }

    @Override
    public String[] getSetParams(int driveType) {
        // The set labels are the same array object as the query labels.
        return PARAMS_QUERY_STAND_0;
    }

    @Override
    public String[] getActions(int driveType) {
        return PARAMS_ACTION_STAND_0;
    }

    @Override
    public String[] getWorkInfo(int driveType) {
        return PARAMS_QUERY_WORK_STATUS_STAND;
    }

    @Override
    public void setMutiCabinet(boolean m_isMutiCabinet) {
        this.m_isMutiCabinet = m_isMutiCabinet;
    }

    @Override
    public boolean isMutiCabinet() {
        return this.m_isMutiCabinet;
    }

}
